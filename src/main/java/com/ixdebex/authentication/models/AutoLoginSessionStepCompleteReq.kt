/*
 * Builds the JSON body for a step-complete request, using keys that match the property names.
 */
package com.ixdebex.authentication.models

import org.json.JSONObject

data class AutoLoginSessionStepCompleteReq(
    val session_id: String?,
    val step_type: String?,
    val transactionId: String?
){
    fun toJson(): JSONObject {
        return  JSONObject().apply {
            // Putting null removes the key, so null fields are left out.
            put("session_id", session_id)
            put("step_type", step_type)
            put("transactionId", transactionId)
        }
    }
}
