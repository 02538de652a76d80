/*
 * Revokes a token by sending a form-encoded username, with the token as Bearer authorization,
 * through Volley. Any 2xx status is recorded during parsing and passed to the listener from
 * deliverResponse. The header map is fixed at construction from the token.
 */
package com.ixdebex.authentication

import com.ixdebex.provider.AuthProvider
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

class RevokeTokenRequest constructor(
    val method: Int,
    val uri: String,
    val token: String,
    val username: String,
) {
    var header: MutableMap<String, String> = getTokenHeader()
    private companion object {
        /**
         * One queue shared by all instances, built on first submit.
         */
        private val requestQueue: RequestQueue by lazy {
            Volley.newRequestQueue(AuthProvider.instance?.appContext)
        }
    }

    private fun <T> addToRequestQueue(req: Request<T>): Request<T> {
        return requestQueue.add(req)
    }

    private fun getTokenHeader(): MutableMap<String, String> {

        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        // The token given to the constructor is itself the bearer credential; the body names only
        // the user.
        headers["Authorization"] = "Bearer $token"
        return headers
    }

    fun submitRequest(
        tag: String = "",
        listener: Response.Listener<Int>,
        errorListener: Response.ErrorListener
    ) {
        // As in the token request, null is passed as the listener, and results reach listener only
        // through deliverResponse below.
        val request =
            object : StringRequest(
                method, uri, null, errorListener
            ) {
                override fun getHeaders(): MutableMap<String, String> {

                    return header
                }

                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["username"] = username
                    return params
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }

                // Set in parseNetworkResponse before Volley delivers, so deliverResponse sees it.
                // It stays null if parsing took the other branch, and then the listener is not
                // called.
                private var status: Int? = null

                override fun deliverResponse(response: String?) {
                    status?.let { listener.onResponse(it) }
                }

                override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                    if (response != null && response.statusCode in 200..299) {
                        val jsonString = response.data.toString(Charsets.UTF_8)
                        // listener gets only the status code, not the body.
                        status = response.statusCode
                        return Response.success(
                            jsonString,
                            HttpHeaderParser.parseCacheHeaders(response)
                        )
                    }
                    return super.parseNetworkResponse(response)
                }
            }

        // Zero retries means a single attempt with a 25000 ms timeout, so the backoff multiplier
        // never applies.
        request.retryPolicy = DefaultRetryPolicy(
            25000,
            0,
            1f
        )
        addToRequestQueue(request)
    }
}
