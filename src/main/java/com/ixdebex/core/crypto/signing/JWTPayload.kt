/*
 * Carries the claims of a generated JWT, with times in epoch seconds. toJson writes each claim
 * under its own key.
 */
package com.ixdebex.core.crypto.signing

import org.json.JSONException
import org.json.JSONObject

data class JWTPayload constructor(
        val client_id: String,
        val iat: Long,
        val nonce: String,
        val nbf: Long,
        val exp: Long,
        val b_hash: String?
){

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val payloadJson = JSONObject()
        payloadJson.put("client_id", client_id)
        payloadJson.put("iat", iat)
        payloadJson.put("exp", exp)
        payloadJson.put("nbf", nbf)
        payloadJson.put("nonce", nonce)
        // A null b_hash leaves the key out, since org.json's put removes the mapping for a null
        // value.
        payloadJson.put("b_hash", b_hash)
        return payloadJson
    }
}
