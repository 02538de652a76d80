/*
 * Builds the JSON body that completes a device session step, and the provider's encryption support
 * decides which credential field is sent.
 */
package com.ixdebex.authentication.models

import com.ixdebex.provider.AuthProvider

import org.json.JSONObject

data class DeviceSessionStepCompleteReq(
    val session_id: String?,
    val step_type: String,
    val challenge_id:String?=null,
    val encrypted_data: String?=null
) {
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("session_id", session_id)
            put("step_type", step_type)
           // If no provider instance exists, the check is not false, so the else branch sends
           // encrypted_data.
           if(AuthProvider.getInstance()?.supportEncryptedData()==false) {
               put("challenge_id", challenge_id)
           }else{
               put("encrypted_data", encrypted_data)
           }
        }
    }

}
