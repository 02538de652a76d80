/*
 * Reply parsed by Gson; every field defaults to null, so JSON keys that are absent stay null.
 */
package com.ixdebex.connect.internal.features.token.models.response

import com.google.gson.annotations.SerializedName

internal data class AutoConnectTokenResp(
  var status: Int? = null,
  @SerializedName("expires_in") val expiresIn: Int? = null,
  @SerializedName("token_type") val tokenType: String? = null,
  @SerializedName("autoconnect_token") val autoconnectToken: String? = null,
  val error: String? = null,
  var requestId: String? = null,
) {
    fun isSuccess(): Boolean {
        // For example, 204 succeeds, while 302 or a null status fails.
        status?.let { return it in 200..299 }
        return false
    }
}
