/*
 * Turns an HttpResponse into a CardManagerException, or null when the status code is in the
 * success range. A blank body yields an exception built from the status code and message.
 * Otherwise the body is read as a JSON Response and its first meta message supplies the code and
 * text. If that parsing throws, an HTML body gives a "Server error" text, with the support ID
 * found by getSupportId when there is one; any other body gives a fixed parse-failure text.
 */
package com.ixdebex.cardmanager.network.response

import com.ixdebex.cardmanager.network.data.Response
import com.ixdebex.cardmanager.utils.exception.CardManagerException
import com.google.gson.Gson

internal open class HttpErrorParser {
    /**
     * Returns the first capture group, the run of lowercase hex digits and hyphens after the
     * phrase, or null when nothing matches; runCatching also turns any thrown exception into null.
     */
    private fun getSupportId(response: String): String? {
        return Regex("Your support ID is ([a-f0-9\\-]+)").let { regex ->
            runCatching {
                regex.find(response)?.groupValues?.get(1)
            }.getOrNull()
        }
    }

    fun parseError(tag: String, httpResponse: HttpResponse): CardManagerException? {
        // if successful request return null
        if (httpResponse.isSuccessful) {
            return null
        }

        // if no response body return http error and response message
        if (httpResponse.body.isNullOrBlank()) {
            return CardManagerException(tag, httpResponse.responseCode.toString(), httpResponse.responseMessage)
        }

        // A body that parses but has no meta or messages still succeeds here, giving an exception
        // whose code and text are null rather than the fallbacks below.
        val firstMessage = runCatching {
            val body = Gson().fromJson(httpResponse.body, Response::class.java)
            val message = body.meta?.messages?.firstOrNull()
            return@runCatching CardManagerException(tag, message?.code, message?.text)
        }

        if (firstMessage.isFailure) {
            // Looks up the exact key "Content-Type" in the headers map.
            val contentType = httpResponse.headers["Content-Type"]

            if (contentType != null && contentType.contains("text/html")) {
                val supportId = getSupportId(httpResponse.body)
                return CardManagerException(tag, httpResponse.responseCode.toString(), if (supportId == null) "Server error" else "Server error, your support ID is $supportId")
            }

            return CardManagerException(tag, httpResponse.responseCode.toString(), "failed to parse serer error")
        }

        // Only reached on success, so this is the exception built from the first message.
        return firstMessage.getOrNull()
    }
}
