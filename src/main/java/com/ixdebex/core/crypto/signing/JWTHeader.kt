/*
 * Holds the JWT header fields and writes them into a JSON object under kid, typ and alg, which the
 * generator serialises and base64url-encodes.
 */
package com.ixdebex.core.crypto.signing

import org.json.JSONException
import org.json.JSONObject

data class JWTHeader constructor(val kid: String, val typ: String, val alg: String) {

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val payloadJson = JSONObject()
        payloadJson.put("kid", kid)
        payloadJson.put("typ", typ)
        payloadJson.put("alg", alg)
        return payloadJson
    }
}
