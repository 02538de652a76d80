/*
 * Decodes security-related HTTP bodies with Gson. One method reads a bare JSON array of server
 * public keys and reduces it to a single chosen key, and the other reads a signed proof wrapped in
 * the Response envelope. Each parse runs inside suspendCancellableCoroutine and resumes once with
 * its result. The class and parseServerPublicKeyResponse are open, so a subclass can replace key
 * parsing.
 */
package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.internal.features.security.data.response.SignedProofData
import com.ixdebex.cardmanager.network.data.Response
import com.ixdebex.cardmanager.network.response.HttpResponse
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.Gson

internal open class NetworkSecurityResponseParser {
    /**
     * Picks the first key that uses RS256, is of type RSA or has a modulus;
     * otherwise falls back to the first key.
     */
    private fun List<ServerPublicKey>.findKey(): ServerPublicKey? =
        firstOrNull {
            // For keys [{kty: EC}, {alg: rs256}], the second key wins because the alg match
            // ignores case. For [{kty: EC}] alone, the fallback returns that EC key.
            it.alg.equals("RS256", true) || it.kty.equals("RSA", true) || it.n != null
        } ?: firstOrNull()

    open suspend fun parseServerPublicKeyResponse(httpResponse: HttpResponse): ServerPublicKey? =
        suspendCancellableCoroutine { continuation ->
            val listType = object : TypeToken<List<ServerPublicKey>>() {}.type
            val keys: List<ServerPublicKey> = Gson().fromJson(httpResponse.body, listType)
            if (keys.isNotEmpty()) {
                continuation.resume(keys.findKey())
            } else {
                continuation.resume(null)
            }
        }

    /**
     * Parses the signed proof response using the [Response] envelope.
     */
    suspend fun parseSignedProofResponse(httpResponse: HttpResponse): Response<SignedProofData> =
        suspendCancellableCoroutine { continuation ->
            val responseType = object : TypeToken<Response<SignedProofData>>() {}.type
            val response: Response<SignedProofData> =
                Gson().fromJson(httpResponse.body, responseType)
            continuation.resume(response)
        }
}
