/*
 * Runs GET and POST calls with OkHttp and turns every outcome into a ConnectResult. Each call
 * joins the configured base URL with the endpoint and rejects a malformed URL before any I/O. It
 * then builds the client and request through the injected helpers, executes the call synchronously
 * and passes the response to handleResponse. That step checks content type, then signature, then
 * HTTP status, and parses the server's JSON error body on a non-2xx reply. Bad URLs, thrown
 * exceptions and bad signatures become InternalError with a numeric code, while unsupported
 * content types and non-2xx replies become ServerError.
 */
package com.ixdebex.connect.internal.services.network

import android.webkit.URLUtil
import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.services.network.helpers.ClientBuilderHelper
import com.ixdebex.connect.internal.services.network.helpers.ContentTypeChecker
import com.ixdebex.connect.internal.services.network.helpers.RequestBuilderHelper
import com.ixdebex.connect.internal.services.network.helpers.SignatureChecker
import com.ixdebex.connect.internal.services.network.helpers.getSupportId
import com.ixdebex.connect.internal.services.network.models.ContentType
import com.ixdebex.connect.internal.services.network.models.NetworkResponse
import com.ixdebex.connect.internal.services.network.models.ServerErrorDto
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class NetworkImpl(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : Network, KoinComponent {

    private val configuration: ConnectConfiguration by inject()
    private val logger: Logger by inject()
    private val gson: Gson by inject()
    private val clientBuilderHelper: ClientBuilderHelper by inject()
    private val requestBuilderHelper: RequestBuilderHelper by inject()
    private val signatureChecker: SignatureChecker by inject()

    /**
     * The logged tag is the interface's simple name, so log lines read "[Network]" rather than the
     * implementation's class name.
     */
    private val tag = Network::class.java.simpleName

    /**
     * Within this class, 1001, 1002 and 1006 reach callers inside InternalError; 1007 and 1008 are
     * only written to the log, because those paths return a ServerError instead.
     */
    companion object {
        const val ERR_INVALID_URL = 1001
        const val ERR_REQUEST_FAILURE = 1002
        const val ERR_INVALID_SIGNATURE = 1006
        const val ERR_PARSE_SERVER_ERROR = 1007
        const val ERR_UNSUPPORTED_CONTENT_TYPE = 1008

        const val REQUEST_ID = "x-request-id"
    }

    /**
     * OkHttp lets a response body be read only once, so it is read here into a string, and that
     * copy is what the later checks and parsing use.
     */
    private fun createNetworkResponse(response: Response): NetworkResponse {
        return NetworkResponse(
            status = response.code,
            data = response.body?.string(),
            xRequestId = response.headers[REQUEST_ID]
        )
    }

    private fun handleResponse(response: Response): ConnectResult<NetworkResponse, ConnectError> {
        val networkResponse = createNetworkResponse(response)

        // Content type is checked before signature and status. A reply in an unexpected format
        // therefore becomes a ServerError carrying the raw body text and a support id, even when
        // its status is 2xx.
        if (!ContentTypeChecker.isValid(response)) {
            val supportId = getSupportId(networkResponse.data.toString())
            logger.error(tag, ERR_UNSUPPORTED_CONTENT_TYPE, "Unsupported content type.")
            return ConnectResult.failure(
                ConnectError.ServerError(networkResponse.status, networkResponse.data.toString(), networkResponse.xRequestId, supportId)
            )
        }

        // The signature check receives the already-read body string, because the response stream
        // can no longer supply it.
        if (!signatureChecker.isValid(response, networkResponse.data.toString())) {
            logger.error(tag, ERR_INVALID_SIGNATURE, "Invalid request signature.")
            return ConnectResult.Failure(ConnectError.InternalError(ERR_INVALID_SIGNATURE))
        }

        // isSuccessful covers status 200 through 299; any other status, such as 404, goes through
        // parseServerError.
        if (response.isSuccessful) {
            return ConnectResult.Success(networkResponse)
        } else {
            return ConnectResult.Failure(
                parseServerError(networkResponse, networkResponse.status, networkResponse.xRequestId)
            )
        }
    }

    private fun parseServerError(
        networkResponse: NetworkResponse,
        statusCode: Int,
        requestId: String?
    ): ConnectError.ServerError {

        // Any exception from Gson, such as malformed JSON, is caught below and yields a
        // ServerError that keeps only the status and request id.
        try {
            val error = gson.fromJson(
                networkResponse.data,
                ServerErrorDto::class.java
            )
            return ConnectError.ServerError(
                statusCode,
                error?.error,
                requestId,
                null,
                error.absolute(),
                error.alternatives()
            )
        }catch (e: Exception){
            logger.error(tag, ERR_PARSE_SERVER_ERROR, "Unable to retrieve server error body. : ${e.localizedMessage}" )
            return ConnectError.ServerError(statusCode, null, requestId)
        }
    }

    /**
     * withContext moves the blocking execute call onto ioDispatcher, which defaults to
     * Dispatchers.IO.
     */
    override suspend fun get(
        endpoint: String,
        header: String?
    ): ConnectResult<NetworkResponse, ConnectError> = withContext(ioDispatcher) {
        val baseUrl = configuration.baseUrl + endpoint
        if (!URLUtil.isValidUrl(baseUrl)) {
            logger.error(tag, ERR_INVALID_URL, "Invalid request URL format - $baseUrl")
            return@withContext ConnectResult.failure(ConnectError.InternalError(ERR_INVALID_URL))
        }
        // GET hands the optional header to the client builder and creates the request from the URL
        // alone.
        val requestBuilder = requestBuilderHelper.build(baseUrl)
        val clientBuilder = clientBuilderHelper.build(header)

        try {
            // use closes the response once handleResponse returns. The catch also covers
            // exceptions thrown inside handleResponse, not only transport errors from execute.
            clientBuilder.build().newCall(requestBuilder.build()).execute().use { response ->
                return@withContext handleResponse(response)
            }
        } catch (e: Exception) {
            logger.error(tag, ERR_REQUEST_FAILURE, e.localizedMessage)
            return@withContext ConnectResult.Failure(ConnectError.InternalError(ERR_REQUEST_FAILURE))
        }
    }

    override suspend fun post(
        endpoint: String,
        body: String,
        traceParentId: String?,
        contentType: ContentType
    ): ConnectResult<NetworkResponse, ConnectError> = withContext(ioDispatcher) {
        val baseUrl = configuration.baseUrl + endpoint
        if (!URLUtil.isValidUrl(baseUrl)) {
            logger.error(tag, ERR_INVALID_URL, "Invalid request URL format - $baseUrl")
            return@withContext ConnectResult.failure(ConnectError.InternalError(ERR_INVALID_URL))
        }
        // POST gives the body to both builders: to the client builder with the trace parent id,
        // and to the request builder with the content type.
        val clientBuilder = clientBuilderHelper.build(traceParentId, body)
        val requestBuilder = requestBuilderHelper.build(baseUrl, contentType, body)

        try {
            clientBuilder.build().newCall(requestBuilder.build()).execute().use { response ->
                return@withContext handleResponse(response)
            }
        } catch (e: Exception) {
            logger.error(tag, ERR_REQUEST_FAILURE, e.localizedMessage)
            return@withContext ConnectResult.failure(ConnectError.InternalError(ERR_REQUEST_FAILURE))
        }
    }
}
