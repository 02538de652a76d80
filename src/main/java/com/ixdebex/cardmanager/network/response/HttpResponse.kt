/*
 * Holds one parsed HTTP result, with a success flag and a signature reader derived from the status
 * code and headers.
 */
package com.ixdebex.cardmanager.network.response

import com.ixdebex.cardmanager.network.data.Signature
import com.ixdebex.cardmanager.utils.secondOrNull
import com.ixdebex.cardmanager.utils.substringBetween

internal data class HttpResponse(
    val responseCode: Int,
    val responseMessage: String? = null,
    val headers: Map<String, String> = mapOf(),
    val body: String? = null,
    val error: Throwable? = null
) {
    /**
     * Computed once at construction, so 204 gives true and 302 gives false; being a var, callers
     * can overwrite it.
     */
    var isSuccessful: Boolean = responseCode in SUCCESSFUL_STATUS_CODES
    /**
     * Each call splits the "signature" header on commas, passing the first and second parts
     * through substringBetween with a double quote; returns null when the header is absent.
     */
    var signature: () -> Signature? = {
        headers["signature"]?.split(",")?.toTypedArray()?.let { s ->
            Signature(
                s.first().substringBetween("\""),
                s.secondOrNull().substringBetween("\"")
            )
        }
    }

    companion object {
        val SUCCESSFUL_STATUS_CODES = 200..299
    }
}
