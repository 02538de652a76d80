/*
 * Holds the Android context, the mutable verification values and a logging flag, which
 * InternalConfiguration reads through.
 */
package com.ixdebex.cardmanager.internal.configuration

import android.content.Context

class ApplicationConfiguration(
    val context: Context,
    var verifiedToken: String? = null,
    var verifiedCardId: String? = null,
    var signedProof: String? = null,
    var isEnabledLog: Boolean = false
)
