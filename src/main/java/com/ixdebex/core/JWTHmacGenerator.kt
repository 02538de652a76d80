/*
 * Builds an HMAC-signed JWT by hand. Gson serializes the header and payload, each is URL-safe
 * Base64 encoded and the two are joined with a dot, and that text is MACed with the spec's JCA
 * algorithm. The encoded MAC is then appended as the third part. createJWT fills the claims with
 * fresh times and a random UUID and hands them to getJWT.
 */
package com.ixdebex.core

import com.ixdebex.core.crypto.api.GeneratorKeySpec
import com.ixdebex.core.crypto.signing.JWTGenerator
import com.ixdebex.core.crypto.signing.JWTHeader
import com.ixdebex.core.crypto.signing.JWTPayload

import java.security.PrivateKey
import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import com.google.gson.Gson

class JWTHmacGenerator(private val generatorKeySpec: GeneratorKeySpec) : JWTGenerator {

    private fun getJWT(key: PrivateKey, header: JWTHeader, payload: JWTPayload): String {
        val gson = Gson()

        val head: String = gson.toJson(header).toString()
        val body: String = gson.toJson(payload).toString()

        val headerEncoded = head.toUrlSafeBase64()
        val bodyEncoded = body.toUrlSafeBase64()

        // The MAC covers exactly this "header.payload" text, so a verifier must rebuild it from
        // the same encoded parts.
        val string = "${headerEncoded}.${bodyEncoded}"

        val algo = generatorKeySpec.signAlgo.jcaName

        val mac = Mac.getInstance(algo)
        // The private key's encoded bytes serve as the HMAC secret; a key whose encoded form is
        // null makes SecretKeySpec throw.
        val secretKey = SecretKeySpec(key.encoded, algo)
        mac.init(secretKey)
        val doFinal = mac.doFinal(string.toByteArray())

        return "$string.${doFinal.toUrlSafeBase64()}"
    }

    override fun createJWT(privateKey: PrivateKey, kid: String, client_id: String, bHash: String?): String {
        val currentTimeSec = System.currentTimeMillis() / 1000
        val oneHour: Long = 3600
        val uuid = UUID.randomUUID().toString()

        val header = JWTHeader(kid, "JWT", generatorKeySpec.signType)
        // Timestamps are seconds: with a current time of 1700000000 the later value is 1700003600.
        val payload = JWTPayload(client_id, currentTimeSec, uuid, currentTimeSec, currentTimeSec + oneHour, bHash)

        return getJWT(privateKey, header, payload)
    }
}
