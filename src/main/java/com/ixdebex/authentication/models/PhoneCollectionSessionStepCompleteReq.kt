/*
 * Serializes a phone-number session step into a JSONObject; with Android's org.json, a null
 * session_id or phone_number leaves that key out.
 */
package com.ixdebex.authentication.models

import org.json.JSONObject

internal data class PhoneCollectionSessionStepCompleteReq(
    val session_id:String?,
    val step_type:String,
    val phone_number:String?
){

   fun toJson(): JSONObject {
       val jsonObject = JSONObject()
       jsonObject.put("session_id",session_id)
       jsonObject.put("step_type",step_type)
       jsonObject.put("phone_number",phone_number)
       return jsonObject
   }
}
