/*
 * Turns a JSON token response into typed fields with Gson, matching JSON keys to property names
 * exactly.
 */
package com.ixdebex.authentication.models

import com.google.gson.Gson
import org.json.JSONObject

data class AutoConnectTokenResp(
    val expires_in: Int?,
    val token_type: String?,
    val autoconnect_token: String?,
    val status: Int?
) {
    companion object {
        fun map(resp: JSONObject): AutoConnectTokenResp {
            // Re-serializes the JSONObject to a string so Gson can parse it.
            return Gson().fromJson(resp.toString(), AutoConnectTokenResp::class.java) as AutoConnectTokenResp
        }
    }
}
