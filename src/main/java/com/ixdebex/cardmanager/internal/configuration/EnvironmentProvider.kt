/*
 * Read-only view of endpoints, access token, context and verification values, which
 * InternalConfiguration fills by delegating to its holders.
 */
package com.ixdebex.cardmanager.internal.configuration

import android.content.Context

import com.ixdebex.cardmanager.client.models.AccessToken

internal interface EnvironmentProvider {
    val basePciUrl: String
    val baseNoPciUrl: String
    val accessToken: AccessToken
    val context: Context
    val verifiedToken: String?
    val verifiedCardId: String?
    val signedProof: String?
}
