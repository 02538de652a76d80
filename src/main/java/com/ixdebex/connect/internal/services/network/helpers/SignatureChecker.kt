/*
 * Checks a response body against the signature carried in its signature header. The header is
 * parsed into SignatureInfo and passed with the body to Security for verification. A missing
 * header is logged and accepted. A header without the expected fields, or one that fails to parse,
 * is logged with an error code and rejected.
 */
package com.ixdebex.connect.internal.services.network.helpers

import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.network.Network
import com.ixdebex.connect.internal.services.network.models.SignatureInfo
import com.ixdebex.connect.internal.services.security.Security
import com.google.gson.Gson
import okhttp3.Response
import org.koin.core.component.KoinComponent

internal class SignatureChecker(
    val logger: Logger,
    val security: Security,
) : KoinComponent {

    /**
     * Messages are logged under the Network class name rather than this class's name.
     */
    private val tag = Network::class.java.simpleName

    /**
     * The header is treated as the members of a JSON object without its braces, so it is wrapped
     * in braces and parsed as one object; the keyId and signature check is only a substring test
     * on the raw text.
     */
    private fun getSignatureInfo(header: String): SignatureInfo? {
        return try {
            if (header.contains("keyId") && header.contains("signature"))
                Gson().fromJson(
                    "{$header}",
                    SignatureInfo::class.java
                )
            else {
                logger.error(tag, 1015, "Could not extract keyId and signature.")
                null
            }
        } catch (e: Exception) {
            logger.error(tag, 1025, "Could not parse signature info : ${e.localizedMessage}")
            null
        }
    }

    fun isValid(response: Response, responseBody: String): Boolean {
        val signatureHeader = response.header(SIGNATURE_HEADER)
        if (signatureHeader == null) {
            logger.info(tag, "no signature header present in the request $response.")
            // Only responses that carry the header are verified; all others pass.
            return true
        }
        val signatureInfo = getSignatureInfo(signatureHeader)
        return if (signatureInfo != null) {
            security.verifySignature(responseBody, signatureInfo)
        } else {
            false
        }
    }

    companion object {
        const val SIGNATURE_HEADER = "signature"
    }
}
