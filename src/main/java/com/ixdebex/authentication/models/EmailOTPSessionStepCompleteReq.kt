/*
 * Builds the JSON body that completes an email OTP session step, sending either encrypted_data or
 * encrypted_otp.
 */
package com.ixdebex.authentication.models

import com.ixdebex.provider.AuthProvider

import org.json.JSONObject

data class EmailOTPSessionStepCompleteReq(
    val session_id: String?,
    val step_type: String,
    val encrypted_otp: String? = null,
    val encrypted_data: String? = null
) {
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("session_id", session_id)
            put("step_type", step_type)
            // Only an explicit true picks encrypted_data, so a missing provider sends
            // encrypted_otp, which is the reverse of the device request.
            if(AuthProvider.getInstance()?.supportEncryptedData()==true) {
                put("encrypted_data", encrypted_data)
            }else{
                put("encrypted_otp", encrypted_otp)
            }
        }
    }

}
