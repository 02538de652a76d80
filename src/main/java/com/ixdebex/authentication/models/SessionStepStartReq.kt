/*
 * Names the session and step type to start, serialized as JSON.
 */
package com.ixdebex.authentication.models

import org.json.JSONObject

/// Session step start request
data class SessionStepStartReq(
    val session_id: String?,
    val step_type: String
) {

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // A null session ID drops this key.
        jsonObject.put("session_id", session_id)
        jsonObject.put("step_type", step_type)
        return jsonObject
    }
}
