/*
 * Holds a key's JSON Web Key fields plus a jwt and an optional client_id, and serializes only the
 * public elliptic-curve part for sending. Only crv, kid, kty, x, y and client_id reach the output
 * of toJson; the other fields, including alg and use, are carried but not read there.
 */
package com.ixdebex.authentication.models

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class ClientKey(
    val alg: String? = null,
    val crv: String,
    val d: Any? = null,
    val dp: Any? = null,
    val dq: Any? = null,
    val e: Any? = null,
    val k: Any? = null,
    val kid: String,
    val kty: String,
    val n: Any? = null,
    val oth: Any? = null,
    val p: Any? = null,
    val q: Any? = null,
    val qi: Any? = null,
    val use: Any? = null,
    val x: String,
    val x5c: List<Any?>? = null,
    val x5t: Any? = null,
    val x5tS256: Any? = null,
    val x5u: Any? = null,
    val y: String,
    val jwt: String,
    val client_id: String? = null,
){
    /** Builds the request body carrying this key as an ES256 signing public key. */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // key_ops lists verify as the only allowed operation for the exported public key.
        val keyOps = JSONArray().apply { put("verify") }
        val publicKey = JSONObject().apply {
            put("crv", crv)
            put("kid", kid)
            put("kty", kty)
            put("alg", "ES256")
            put("use", "sig")
            put("ext", true)
            put("key_ops", keyOps)
            put("x", x)
            put("y", y)
        }
        // A null client_id leaves that key out, since org.json's put removes a key given null.
        return JSONObject().apply {
            put("public_key", publicKey)
            put("client_id", client_id)
        }
    }
}
