package com.ixdebex.core.crypto.models

import com.ixdebex.core.crypto.api.GeneratorKeySpec
import com.ixdebex.provider.CoreProvider
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.Jwts
import java.security.PrivateKey
import java.util.UUID

class CustomJWT {

    private val claim = hashMapOf<String, Any?>()
    private val header = hashMapOf<String, Any?>()

    private val builder: JwtBuilder = Jwts.builder()

    /**
     * Clears both maps, so isCustomDefined returns false afterwards.
     */
    fun disable() {
        header.clear()
        claim.clear()
    }

    fun getHeaderValue(name: String): Any? {
        return header[name]
    }

    fun getHeaders(): HashMap<String, Any?> {
        return header
    }

    fun getJWT(
        signingKey: PrivateKey,
        kid: String,
        client_id: String,
        bHash: String?,
        generatorKeySpec: GeneratorKeySpec
    ): String {

        // Values come from copies of the CoreProvider's customJWT maps, not this instance's own, so
        // one token's values don't stay for the next. When either map is null, its fields below
        // are skipped.
        val headers = CoreProvider.instance?.customJWT?.getHeaders()?.let { HashMap(it) }
        val payloads = CoreProvider.instance?.customJWT?.getPayload()?.let { HashMap(it) }

        val currentTime = System.currentTimeMillis() / 1000
        // Times are epoch seconds, so an iat of 1000 gives an exp of 4600, one hour later.
        val expire = currentTime + 3600
        val nonce = UUID.randomUUID().toString()

        headers?.apply {
            this["kid"] = kid
            this["typ"] = "JWT"
            this["alg"] = generatorKeySpec.signType
        }

        payloads?.apply {
            // A client_id or b_hash already set by the caller wins over the argument. kid, typ and
            // alg are always overwritten.
            this["client_id"] = this["client_id"] ?: client_id
            this["iat"] = currentTime
            this["exp"] = expire
            this["nbf"] = currentTime
            this["nonce"] = nonce
            // With neither a stored nor a passed b_hash, the claim is left null, as in the built-in token.
            this["b_hash"] = this["b_hash"] ?: bHash
        }

        headers?.keys?.forEach {
            builder.setHeaderParam(it, headers[it])
        }

        payloads?.keys?.forEach {
            builder.claim(it, payloads[it])
        }

        builder.signWith(generatorKeySpec.signAlgo, signingKey)

        return builder.compact()
    }

    fun getPayload(): HashMap<String, Any?> {
        return claim
    }

    fun getPayloadValue(name: String): Any? {
        return claim[name]
    }

    fun isCustomDefined(): Boolean {
        return claim.size > 0 || header.size > 0
    }

    fun setHeaderValue(name: String, value: Any) {
        header[name] = value
    }

    fun setPayloadValue(name: String, value: Any) {
        claim[name] = value
    }
}
