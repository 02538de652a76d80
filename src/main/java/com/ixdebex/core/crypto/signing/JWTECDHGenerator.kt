/*
 * Builds a compact JWT: a base64url header and payload joined by dots, followed by a signature.
 * createJWT sets the issue time, a one-hour expiry and a random nonce, and getJWT serialises them.
 * When the shared provider's custom JWT is defined, getJWT instead copies kid, typ, alg and fresh
 * timing and nonce claims into that object and serialises its maps with Gson. getASN1Signature
 * turns the JCA's DER signature into fixed-width r and s values, which are concatenated.
 */
package com.ixdebex.core.crypto.signing

import com.ixdebex.core.toUrlSafeBase64
import com.ixdebex.core.crypto.api.GeneratorKeySpec
import com.ixdebex.provider.CoreProvider
import java.security.PrivateKey
import java.security.Signature
import java.util.UUID
import com.google.gson.Gson

class JWTECDHGenerator constructor(private val generatorKeySpec: GeneratorKeySpec) : JWTGenerator {

    private fun getJWT(key: PrivateKey, header: JWTHeader, payload: JWTPayload): String {
        var strHeader = header.toJson().toString()
        var strPayload = payload.toJson().toString()

        // Stays null unless the custom branch runs, where it takes the custom payload map
        // serialised below.
        var valueCustomJWT:HashMap<String, Any>? = null

        if(CoreProvider.instance?.customJWT?.isCustomDefined() == true){
            val customJWTHeader = CoreProvider.instance?.customJWT?.headers
            valueCustomJWT = CoreProvider.instance?.customJWT?.payload

            // Times are epoch seconds; exp is one hour after iat, so iat 1000 gives exp 4600, and
            // nbf equals iat.
            val iat = System.currentTimeMillis() / 1000
            val exp = iat + 3600
            val nonce = UUID.randomUUID().toString()

            CoreProvider.instance?.customJWT?.also {
                it.setHeaderValue("kid", header.kid)
                it.setHeaderValue("typ", header.typ)
                it.setHeaderValue("alg", header.alg)
            }

            CoreProvider.instance?.customJWT?.also {
                // A value already present in the custom payload wins over the one passed in.
                val client_id = it.getPayloadValue("client_id") ?: payload.client_id
                val b_hash = it.getPayloadValue("b_hash") ?: payload.b_hash

                it.setPayloadValue("client_id", client_id)
                it.setPayloadValue("iat", iat)
                it.setPayloadValue("exp", exp)
                it.setPayloadValue("nbf", iat)
                it.setPayloadValue("nonce", nonce)
                b_hash?.let { value -> it.setPayloadValue("b_hash", value) }
            }

            strHeader = Gson().toJson(customJWTHeader).toString()
            strPayload = Gson().toJson(valueCustomJWT).toString()
        }

        val unsignedToken = "${toUrlSafeBase64(strHeader)}.${toUrlSafeBase64(strPayload)}"

        val signer = Signature.getInstance(generatorKeySpec.signAlgo.jcaName)
        signer.initSign(key)
        signer.update(unsignedToken.toByteArray(Charsets.UTF_8))
        val signature = signer.sign()
        // The JCA returns ECDSA signatures DER-encoded, while the JWT carries r and s as raw
        // fixed-width bytes.
        val ecdsaSignature = getASN1Signature(signature)
        val rs = ecdsaSignature.r + ecdsaSignature.s
        return "${unsignedToken}.${toUrlSafeBase64(rs)}"
    }

    override fun createJWT(privateKey: PrivateKey, kid: String, client_id: String, b_hash: String?): String {
        val iat = System.currentTimeMillis() / 1000
        val nonce = UUID.randomUUID().toString()
        return getJWT(
            privateKey,
            JWTHeader(kid, "JWT", generatorKeySpec.signType),
            JWTPayload(client_id, iat, nonce, iat, iat + 3600, b_hash)
        )
    }

    /**
     * Converts an ASN.1 DER encoded signature to an ECDSASignature.
     *
     * DER encoding:
     *
     *
     * 30 <length>
     * 02 <length> <vr>
     * 02 <length> <vs>
     *
     *
     * r and s might be prepended with 00 to indicate that they are positive integers
     *
     * @param derSignature an ASN.1 DER encoded array of bytes
     * @return the extracted ECDSASignature signature, or the unparsed input with an empty s if it cannot be split
     */
    fun getASN1Signature(derSignature: ByteArray): ECDSASignature {
        // Offset 3 skips the sequence tag, its one-byte length and the integer tag, landing on r's
        // length byte.
        var index = 3

        val sigLen = generatorKeySpec.signatureSize / 2

        val rLength = derSignature[index++]

        try {
            // A length above sigLen means a leading 00 sign byte, which is skipped: sigLen 32 and
            // rLength 33 copy 32 bytes from offset 5. Shorter values are zero-padded on the left.
            val sigR = padLeft(derSignature.copyOfRange(index + (if (rLength > sigLen) 1 else 0), index + rLength), sigLen)

            // Skips r's bytes and the 02 tag of s.
            index += rLength + 1
            val sLength = derSignature[index++]

            val sigS = padLeft(derSignature.copyOfRange(index + (if (sLength > sigLen) 1 else 0), index + sLength), sigLen)
            return ECDSASignature(sigR, sigS)
        } catch (ex: IndexOutOfBoundsException) {
            // Input too short to split yields the whole DER as r and an empty s.
            return ECDSASignature(derSignature, "".toByteArray())
        }
    }

    private fun padLeft(bytes: ByteArray, size: Int): ByteArray =
        if (bytes.size < size) ByteArray(size - bytes.size) + bytes else bytes
}
