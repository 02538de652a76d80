/*
 * Exchanges an authorization code for a token by sending a form-encoded request through a shared
 * Volley queue. The body combines the code passed in with the client id, redirect URI and code
 * verifier from the provider's client config. For a 200 or 201 response, the body is parsed to a
 * JSONObject and stored on the request, and deliverResponse later hands it to the listener.
 */
package com.ixdebex.authentication

import android.util.Base64
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.ixdebex.core.crypto.models.ClientConfig
import com.ixdebex.provider.AuthProvider
import org.json.JSONObject

class TokenRequest(
    val method: Int,
    val uri: String,
    val authorizationCode: String,
) {

    /**
     * Captured at construction, but only redirect_uri is read from it; the other params re-read
     * the provider when the body is built.
     */
    private val clientConfig: ClientConfig? = AuthProvider.instance?.clientConfig
    /**
     * Built once at construction; since it is a var, it can be replaced before submitRequest.
     */
    var header = getTokenHeader()

    companion object {
        // Created on first use, then shared by every TokenRequest.
        private val requestQueue: RequestQueue by lazy {
            Volley.newRequestQueue(
                AuthProvider.instance?.appContext
            )
        }
    }
    private fun <T> addToRequestQueue(req: Request<T>): Request<T> = requestQueue.add(req)

    private fun getTokenHeader(): Map<String, String> {
        // A null client id still yields bytes, because toString turns it into the text null.
        val refreshHeader = AuthProvider.instance?.clientConfig?.clientId.toString().toByteArray()
        val encodedRefreshHeader: String = Base64.encodeToString(refreshHeader, Base64.NO_WRAP)

        return HashMap<String, String>().apply {
            this["Content-Type"] = "application/x-www-form-urlencoded"
            this["Authorization"] = encodedRefreshHeader
        }
    }

    fun submitRequest(
        tag: String = "",
        listener: Response.Listener<JSONObject?>,
        errorListener: Response.ErrorListener
    ) {

        val stringRequest =
            object : StringRequest(method, uri, null, errorListener) {
                override fun getHeaders(): Map<String, String> = header
                // Each !! throws NullPointerException if the provider, its config or that field is
                // null when Volley builds the body.
                override fun getParams(): Map<String, String> =
                    HashMap<String, String>().apply {
                        this["client_id"] =
                            AuthProvider.instance?.clientConfig?.clientId!!
                        this["grant_type"] = "authorization_code"
                        this["redirect_uri"] = clientConfig?.redirect_uri!!
                        this["code_verifier"] = AuthProvider.instance?.clientConfig?.codeVerifier!!
                        this["code"] = authorizationCode
                    }

                override fun getBodyContentType(): String = "application/x-www-form-urlencoded; charset=UTF-8"

                private var parsedResult: JSONObject? = null

                // Ignores the string and forwards only the stored JSON, so a response with another
                // status never reaches the listener.
                override fun deliverResponse(response: String?) {
                    parsedResult?.let { listener.onResponse(it) }
                }

                // A 200 or 201 body is also handed to the listener as JSON
                override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                    // Elvis binds tighter than ||, so this is true only for status 200 or 201; a
                    // null response gives false.
                    val arrayRes = response?.statusCode?.equals(200)
                        ?: false || response?.statusCode?.equals(201) ?: false
                    if (response != null && arrayRes) {
                        val jsonString =
                            String(response.data, Charsets.UTF_8)
                        // Throws JSONException if the body is not a JSON object.
                        val result = JSONObject(jsonString)
                        parsedResult = result
                        return Response.success(
                            jsonString,
                            HttpHeaderParser.parseCacheHeaders(response)
                        )
                    }
                    return super.parseNetworkResponse(response)
                }

            }.apply {
                // 25 second timeout, no retries, backoff multiplier 1.
                retryPolicy = DefaultRetryPolicy(
                    25000,
                    0,
                    1f
                )
            }
        addToRequestQueue(stringRequest)
    }
}
