/*
 * Pipeline result holding a required but nullable next step; every other field, including the
 * status, OTPs and error, defaults to null.
 */
package com.ixdebex.authentication.models

data class PipelineResponse(
    val next_step: com.ixdebex.authentication.models.AuthenticationPipelineStepInfo?,
    val networkStatus:Int? = null,
    val device_verification_id: String? = null,
    val encrypted_data:String? = null,
    val phone_number:String? = null,
    val phone_otp:String? = null,
    val email_otp:String? = null,
    val error:String? = null
) {

}
