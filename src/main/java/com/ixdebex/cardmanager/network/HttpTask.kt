/*
 * Runs one HttpRequest over HttpURLConnection on the given dispatcher and hands the connection to
 * HttpResponseParser. Any exception during setup, sending or parsing is logged and returned inside
 * an HttpResponse instead of being thrown.
 */
package com.ixdebex.cardmanager.network

import android.util.Log

import com.ixdebex.cardmanager.network.request.HttpRequest
import com.ixdebex.cardmanager.network.response.HttpResponse
import com.ixdebex.cardmanager.network.response.HttpResponseParser

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class HttpTask(
    private val dispatcher: CoroutineDispatcher,
    private val httpResponseParser: HttpResponseParser
) {

    suspend fun run(request: HttpRequest): HttpResponse = withContext(dispatcher) {
        kotlin.runCatching {

            val conn = request.url.openConnection() as HttpURLConnection

            conn.requestMethod = request.method.name
            conn.useCaches = false
            conn.connectTimeout = CONNECT_TIMEOUT_MS
            conn.readTimeout = READ_TIMEOUT_MS
            conn.instanceFollowRedirects = true

            request.headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }

            // A body is written only for POST and PUT with a non-null body; GET, or a null body,
            // sends no body.
            if (request.method == HttpMethod.POST || request.method == HttpMethod.PUT) {
                request.body?.let { body ->
                    conn.doOutput = true
                    // This is set after the caller's headers, so it replaces any Content-Type they
                    // gave.
                    conn.setRequestProperty("Content-Type", "application/json")
                    // Opening the output stream already connects, so the connect() below then has
                    // no effect; the body is encoded as UTF-8.
                    conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                }
            }

            conn.connect()

            httpResponseParser.parse(conn)

        }.getOrElse { ex ->
            Log.e(TAG, "HTTP request failed", ex)
            HttpResponse(
                responseCode = ex.hashCode(),
                error = ex
            )
        }
    }

    companion object {
        private val TAG = HttpTask::class.simpleName

        private const val CONNECT_TIMEOUT_MS = 15_000
        private const val READ_TIMEOUT_MS = 15_000
    }
}
