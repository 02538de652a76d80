/*
 * Sends GET and POST requests to the configured base URL through OkHttp and reports each outcome
 * asynchronously as a NetworkResponse passed to a completion callback. Both methods write URL and
 * method into one shared request builder, then build a client from the shared client builder. POST
 * also adds an authorization interceptor whose JWT is derived from the exact body text. Transport
 * failures arrive with status 0, while every HTTP reply, 4xx and 5xx included, arrives with its
 * code and body, so callers must test isSuccessful. checkSignature is separate from HTTP and
 * checks a message against the stored server key.
 */
package com.ixdebex.connect.core.network

import com.ixdebex.connect.client.ClientConfig
import com.ixdebex.connect.core.network.interceptors.AuthorizationInterceptor
import com.ixdebex.connect.core.network.interceptors.InternalInterceptors
import com.ixdebex.connect.core.network.interceptors.RetryInterceptor
import com.ixdebex.connect.core.network.models.SignatureInfo
import com.ixdebex.connect.core.security.ECKeyGenerator
import com.ixdebex.connect.core.security.SafeStore
import com.ixdebex.connect.core.security.toSdkBigInteger
import com.ixdebex.connect.core.security.urlSafeBase64toStandardBase64
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import util.rb.d
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class NetworkService(private val clientConfig: ClientConfig) {
    companion object {
        /**
         * All three timeouts are counted in seconds, because the builder below applies them with
         * TimeUnit.SECONDS.
         */
        const val CONNECT_TIMEOUT = 30L
        const val READ_TIMEOUT = 30L
        const val WRITE_TIMEOUT = 30L
    }

    private val gson = d()

    /**
     * This builder is public and mutable, and every get and post builds its client from it when
     * called, so interceptors or timeouts changed here affect all later requests.
     */
    var okHttpClientBuilder = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(RetryInterceptor(1))
        .addInterceptor(InternalInterceptors(clientConfig))
    /**
     * One builder is shared by every call, and each call overwrites its URL and method before
     * building.
     */
    private var requestBuilder: Request.Builder = Request.Builder()

    /**
     * A new ECKeyGenerator is made per call; the result is null when getParameters yields null,
     * and post then hands that null to AuthorizationInterceptor.
     */
    private fun jwtToken(msg: String): String? {
        return ECKeyGenerator().getParameters(msg, clientConfig.clientId)?.jwt
    }

    /**
     * checkSignature verify message signature
     */
    fun checkSignature(msg: String?, signature: SignatureInfo, onCompletion: (Any?) -> Unit) {
        // With no stored server key the callback gets false; otherwise it gets whatever
        // verifySignature returns, synchronously on the caller's thread. A null msg is checked as
        // the text "null".
        SafeStore().getServerKey()?.let { serverKey ->
            onCompletion(
                ECKeyGenerator().verifySignature(
                    msg.toString(),
                    signature,
                    urlSafeBase64toStandardBase64(serverKey.x).toSdkBigInteger(),
                    urlSafeBase64toStandardBase64(serverKey.y).toSdkBigInteger()
                )
            )
        } ?: onCompletion(false)
    }

    /**
     * Get with url
     */
    fun get(endpoint: String, completion: (Any?) -> Unit) {
        requestBuilder.url(clientConfig.baseUrl + endpoint).get()
        val httpClient: OkHttpClient = okHttpClientBuilder
            .build()
        // enqueue returns at once, and OkHttp runs these callbacks on its own threads, so
        // completion must not assume it runs on the caller's thread.
        httpClient.newCall(requestBuilder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Status 0 marks a transport failure, because real HTTP codes start at 100.
                completion(NetworkResponse(status = 0, error = e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body
                val data = NetworkResponse(
                    status = response.code, data = responseBody?.string()
                )
                completion(data)
            }
        })
    }

    /**
     * Post with data (JSON Object)
     */
    @Suppress("UNCHECKED_CAST")
    fun post(
        endpoint: String,
        data: String,
        contentType: ContentType = ContentType.APPLICATION_JSON,
        completion: (Any?) -> Unit
    ) {
        requestBuilder.url(clientConfig.baseUrl + endpoint)
        when (contentType) {
            ContentType.APPLICATION_JSON -> {
                requestBuilder.post(data.toRequestBody(ContentType.APPLICATION_JSON.value.toMediaTypeOrNull()))
            }

            else -> {
                val builder = FormBody.Builder()
                // Form posts require data to parse as an object; a primitive is sent as its own
                // text (an integer stays an integer), any other value as JSON.
                val obj = com.google.gson.JsonParser.parseString(data).asJsonObject
                // For example, {"a":1,"b":{"c":2},"n":null} sends a=1, b={"c":2} and n=null,
                // because JsonNull is not a primitive and so goes through toString.
                for ((key, value) in obj.entrySet()) {
                    builder.add(key, if (value.isJsonPrimitive) value.asString else value.toString())
                }
                requestBuilder.post(builder.build())
            }
        }
        val httpClient: OkHttpClient = okHttpClientBuilder
            .build()
            .newBuilder()
            .addInterceptor(AuthorizationInterceptor(jwtToken(data)))
            .build()
        httpClient.newCall(requestBuilder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                completion(NetworkResponse(status = 0, error = e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body
                val json = responseBody?.string()
                val data = NetworkResponse(
                    status = response.code, data = json
                )
                completion(data)
            }
        })
    }
}
