/*
 * Reads an HttpURLConnection into an HttpResponse. Header values are joined, and the body comes
 * from the input stream or, if opening that throws, from the error stream. Either stream is
 * unwrapped with GZIP when Content-Encoding is exactly "gzip", then read fully and decoded as
 * UTF-8. The stream is closed before the response code and message are read into the result.
 */
package com.ixdebex.cardmanager.network.response

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

internal open class HttpResponseParser {

    fun parse(connection: HttpURLConnection): HttpResponse {
        // Each header's list of values becomes one string, e.g. two values "a" and "b" become "a,
        // b".
        val headers = connection.headerFields.entries.associate { (key, value) ->
            key to value.joinToString(", ")
        }

        // HttpURLConnection throws from getInputStream for error statuses such as 404, so the
        // error stream is used instead; it may be null, giving a null body.
        val inputStream = runCatching {
            getInputStream(connection)
        }.getOrElse {
            getErrorStream(connection)
        }

        // The finally block closes the stream even when reading throws; runCatching keeps a
        // failing close from replacing the body or the read's exception.
        val body = try {
            parseInputStream(inputStream)
        } finally {
            runCatching {
                inputStream?.close()
            }
        }

        return HttpResponse(
            responseCode = connection.responseCode,
            responseMessage = connection.responseMessage,
            headers = headers,
            body = body
        )
    }

    private fun getErrorStream(connection: HttpURLConnection): InputStream? =
        connection.errorStream?.let {
            if (connection.contentEncoding == "gzip") {
                GZIPInputStream(it)
            } else {
                it
            }
        }

    private fun getInputStream(connection: HttpURLConnection): InputStream? =
        connection.inputStream?.let {
            if (connection.contentEncoding == "gzip") {
                GZIPInputStream(it)
            } else {
                it
            }
        }

    /**
     * Reads 1024-byte chunks until read returns -1 and keeps the whole body in memory; a null
     * stream gives null and an empty stream gives "".
     */
    private fun parseInputStream(inputStream: InputStream?): String? {
        return inputStream?.let {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(BUFFER_SIZE)

            while (true) {
                val len: Int = it.read(buffer)
                if (len == EOF) {
                    break
                }
                byteArrayOutputStream.write(buffer, 0, len)
            }

            // Always decoded as UTF-8, whatever charset the Content-Type header names.
            String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8)
        }
    }

    companion object {
        private const val EOF = -1
        private const val BUFFER_SIZE = 0x400
    }
}
