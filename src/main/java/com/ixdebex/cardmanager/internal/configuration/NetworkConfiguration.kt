/*
 * Holds the access token, both base URLs and an optional, mutable JWT.
 */
package com.ixdebex.cardmanager.internal.configuration

import com.ixdebex.cardmanager.client.models.AccessToken

class NetworkConfiguration(
    val accessToken: AccessToken,
    val basePciUrl: String,
    val baseNoPciUrl: String,
    var jwt: String? = null
)
