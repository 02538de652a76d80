/*
 * Wraps a nullable provider name, serialized by Gson under the key providerName.
 */
package com.ixdebex.connect.internal.features.session.models.request

import com.google.gson.annotations.SerializedName

data class Idp(@SerializedName("providerName") val providerName: String? = null)
