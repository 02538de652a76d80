/*
 * Carries one step's completion data for a session, as credentials or an encrypted payload, and
 * serializes every field to JSON under its property name.
 */
package com.ixdebex.authentication.models

import org.json.JSONObject

/// Session step complete request
data class SessionStepCompleteReq(
    val encrypted_password: String? = null,
    val session_id: String?,
    val step_type: String,
    val username: String? = null,
    val encrypted_data: String? = null
) {
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // org.json drops a key whose value is null, so only the inputs the step supplies appear.
        jsonObject.put("encrypted_password", encrypted_password)
        jsonObject.put("session_id", session_id)
        jsonObject.put("step_type", step_type)
        jsonObject.put("username", username)
        jsonObject.put("encrypted_data", encrypted_data)
        return jsonObject
    }
}
