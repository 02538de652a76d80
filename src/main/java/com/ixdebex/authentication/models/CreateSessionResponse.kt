/*
 * Models the server's reply to session creation, and map builds it from a JSONObject by letting
 * Gson fill the fields. When the reply holds a data byte array, map decodes it as UTF-8 JSON,
 * parses it again and returns that result instead, keeping the outer networkStatus.
 */
package com.ixdebex.authentication.models

import android.util.Log

import com.google.gson.JsonSyntaxException

import java.nio.charset.Charset

import org.json.JSONObject

import com.google.gson.Gson

data class CreateSessionResponse(
    val next_step: AuthenticationPipelineStepInfo?, val session_id: String?,
    var networkStatus:Int?,
    val data:ByteArray?,
    val error: String? = ""
    ) {

    companion object {
        fun map(resp: JSONObject): CreateSessionResponse {
            val response = Gson().fromJson(resp.toString(),CreateSessionResponse::class.java)
            // The payload may carry a nested, UTF-8 encoded response that replaces the outer one
            return if (response?.data != null) {
                    try {

                        val otpData = String(response.data, Charset.forName("UTF-8"))
                        val parsed = Gson().fromJson(otpData,CreateSessionResponse:: class.java)
                        parsed.networkStatus = response.networkStatus
                        parsed
                    } catch (e: JsonSyntaxException) {
                        // If the nested JSON is malformed, map only logs it, and the caller still
                        // gets the outer response with its data field intact.
                        Log.d("map",e.message?:"JsonSyntaxException")
                        response
                    }catch (e:IllegalStateException){
                        Log.d("map",e.message?:"IllegalStateException")
                        response
                    }
                }else {
                    response
                }
            }

    }
}
