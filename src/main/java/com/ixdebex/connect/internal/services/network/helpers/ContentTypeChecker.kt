/*
 * Accepts a response whose Content-Type mentions json or is absent or empty; for example,
 * application/json passes and text/html fails.
 */
package com.ixdebex.connect.internal.services.network.helpers

import okhttp3.Response

object ContentTypeChecker {
    const val CONTENT_TYPE = "Content-Type"

    fun isValid(response: Response): Boolean {
        val header = response.header(CONTENT_TYPE)
        return header != null && header.contains("json") || header == null || header.isEmpty()
    }
}
