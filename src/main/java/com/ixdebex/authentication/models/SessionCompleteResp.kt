/*
 * Holds an authorization code and an optional error; only the code goes into the JSON, and the
 * error is never written.
 */
package com.ixdebex.authentication.models

import org.json.JSONException
import org.json.JSONObject

/// Session complete response
data class SessionCompleteResp(
    val authorization_code: String?,
    val error: String? = null
) {

    @Throws(JSONException::class)
    fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        jsonObject.put("authorization_code", authorization_code)
        return jsonObject
    }
}
