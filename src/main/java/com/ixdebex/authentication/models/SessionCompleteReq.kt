/*
 * Pairs a redirect URI with a session ID and serializes both to JSON.
 */
package com.ixdebex.authentication.models

import org.json.JSONObject

/// Session complete request
data class SessionCompleteReq(
    val redirect_uri: String?,
    val session_id: String?
) {
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // A null value leaves its key out of the object.
        jsonObject.put("redirect_uri", redirect_uri)
        jsonObject.put("session_id", session_id)
        return jsonObject
    }
}
