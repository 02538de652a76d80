/*
 * Builds a registration body that wraps an EC public key as a JWK object with fixed alg, use, ext
 * and key_ops values, placed beside an optional client_id.
 */
package com.ixdebex.authentication.models

import androidx.annotation.Keep
import org.json.JSONArray
import org.json.JSONObject

@Keep
internal data class RegisterRequest(
    val crv: String,
    val kid: String,
    val kty: String,
    val x: String,
    val y: String,
    val client_id: String? = null
) {
    fun toJson(): JSONObject? {
        val seg: JSONArray = JSONArray().apply {
            put("deriveKey")
        }

        val jObj = JSONObject()
        jObj.put("crv", crv)
        jObj.put("kid", kid)
        jObj.put("kty", kty)
        jObj.put("alg", "ES256")
        jObj.put("use", "sig")
        jObj.put("ext", true)
        jObj.put("key_ops", seg)
        jObj.put("x", x)
        jObj.put("y", y)

        // client_id sits beside public_key, not inside it; under Android's org.json, a null
        // client_id leaves that key out.
        return JSONObject().apply {
            put("public_key", jObj)
            put("client_id", client_id)
        }
    }


}
