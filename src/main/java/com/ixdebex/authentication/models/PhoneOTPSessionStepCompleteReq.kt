/*
 * Serializes an OTP session step, sending either encrypted_data or encrypted_otp depending on a
 * flag read from AuthProvider each time toJson runs.
 */
package com.ixdebex.authentication.models

import com.ixdebex.provider.AuthProvider
import org.json.JSONObject

internal data class PhoneOTPSessionStepCompleteReq(
    val session_id:String?,
    val step_type:String,
    val encrypted_otp:String? = null,
    val encrypted_data:String? = null
){

   fun toJson(): JSONObject {
       val jsonObject = JSONObject()
       jsonObject.put("session_id",session_id)
       jsonObject.put("step_type",step_type)

       val isSupportEncryptedData = AuthProvider.instance?.supportEncryptedData()


       // A null AuthProvider instance yields null, not true, so encrypted_otp is sent; the two
       // fields are never included together.
       if(isSupportEncryptedData == true)
           jsonObject.put("encrypted_data",encrypted_data)
       else
           jsonObject.put("encrypted_otp",encrypted_otp)
       return jsonObject
   }
}
