/*
 * Carries the parameters for creating a session and turns them into a JSON body. fromClientConfig
 * fills every field except access_token and reason from a ClientConfig, so those two stay null on
 * that path.
 */
package com.ixdebex.authentication.models

import com.ixdebex.core.crypto.models.ClientConfig
import org.json.JSONArray
import org.json.JSONObject

data class CreateSessionRequest(
    val access_token: String? = null,
    val client_id: String?,
    val code_challenge: String? = null,
    val code_challenge_method: String? = null,
    val reason: String? = null,
    val redirect_uri: String? = null,
    val scopes: List<String>? = null,
    val tenant: String? = null,
    var language: String? = null,
){
    /**
     * Null fields are left out, because org.json's put removes a key given null. scopes is still
     * always written: a null scopes list gives an empty array.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        val array = JSONArray()
        scopes?.forEach { array.put(it) }
        json.put("access_token", access_token)
        json.put("client_id", client_id)
        json.put("code_challenge", code_challenge)
        json.put("code_challenge_method", code_challenge_method)
        json.put("reason", reason)
        json.put("redirect_uri", redirect_uri)
        json.put("scopes", array)
        json.put("tenant", tenant)
        json.put("language", language)
        return json
    }

    companion object {
        /**
         * access_token and reason stay null here, so toJson leaves them out of its output.
         */
        fun fromClientConfig(clientConfig: ClientConfig): CreateSessionRequest {
            return CreateSessionRequest(
                client_id = clientConfig.clientId,
                code_challenge = clientConfig.code_challenge,
                code_challenge_method = clientConfig.code_challenge_method,
                redirect_uri = clientConfig.redirect_uri,
                scopes = clientConfig.scopes,
                tenant = clientConfig.tenant,
                language = clientConfig.language,
            )
        }
    }
}
