/*
 * Declares cryptographic operations: building a JWT and reading its claims, encrypting and
 * decrypting strings, looking up a public key by keyId, checking signatures and exporting a key as
 * a JWK.
 */
package com.ixdebex.connect.internal.services.security

import com.ixdebex.connect.internal.features.initialize.models.response.JsonWebKey
import com.ixdebex.connect.internal.features.token.models.response.JwtClaims
import com.ixdebex.connect.internal.services.network.models.SignatureInfo
import java.security.PublicKey

internal interface Security {

    /**
     * Every method except verifySignature returns a nullable result, so callers must handle null.
     */
    fun generateJwt(format: String): String?

    fun encrypt(data: String): String?
    fun decrypt(data: String): String?

    fun signingKey(keyId: String?): PublicKey?
    fun verifySignature(signature: String, signatureInfo: SignatureInfo): Boolean
    fun getJwtClaims(jwt: String?): JwtClaims?

    fun keyToJwk(): JsonWebKey?
}
