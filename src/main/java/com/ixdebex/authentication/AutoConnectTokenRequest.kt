/*
 * Exchanges a token for an "autoconnect" grant by sending a form-encoded body with the token,
 * client credentials and target id through Volley. The parsed AutoConnectTokenResp is stored on
 * the request object during parsing and handed to the listener from deliverResponse. As a result,
 * the listener fires only after a 200 or 201. Instances share one queue built on first submit from
 * AuthProvider's app context.
 */
package com.ixdebex.authentication

import com.ixdebex.authentication.models.AutoConnectTokenResp
import com.ixdebex.provider.AuthProvider
import org.json.JSONObject
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

class AutoConnectTokenRequest constructor(
    val method: Int,
    val uri: String,
    val token: String?,
    val clientId: String?,
    val clientSecret: String?,
    val targetId: String?,
) {
    /**
     * Holds only Content-Type; the credentials travel in the body built by getParams.
     */
    var header: MutableMap<String, String> = getTokenHeader()
    companion object {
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
        return headers
    }


    fun submitRequest(
        tag: String = "",
        listener: Response.Listener<AutoConnectTokenResp>,
        errorListener: Response.ErrorListener
    ) {
        // The listener slot is given null. The result parsed in parseNetworkResponse reaches
        // listener through deliverResponse, on the main thread.
        val request =
            object : StringRequest(
                method, uri, null, errorListener
            ) {
                override fun getHeaders(): MutableMap<String, String> {

                    return header
                }

                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["grant_type"] = "autoconnect"
                    // Volley calls this while building the body, so token, clientId, clientSecret
                    // and targetId must all be non-null by then or the !! throws.
                    params["token"] = token!!
                    params["client_id"] = clientId!!
                    params["client_secret"] = clientSecret!!
                    params["target_id"] = targetId!!
                    return params
                }

                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }

                // Written in parseNetworkResponse on a worker thread and read afterwards in
                // deliverResponse.
                private var parsedResult: AutoConnectTokenResp? = null

                override fun deliverResponse(response: String?) {
                    // A null parsedResult, as after a success code other than 200 or 201, means
                    // the listener is not called.
                    parsedResult?.let { listener.onResponse(it) }
                }

                override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                    if (response?.statusCode == 200 || response?.statusCode == 201) {
                        val jsonString = response.data.toString(Charsets.UTF_8)
                        // The HTTP status overwrites the status field of the parsed response.
                        parsedResult = AutoConnectTokenResp.map(JSONObject(jsonString)).copy(status = response.statusCode)
                        return Response.success(
                            jsonString,
                            HttpHeaderParser.parseCacheHeaders(response)
                        )
                    }
                    return super.parseNetworkResponse(response)
                }
            }

        // With Volley's DefaultRetryPolicy the first try waits 25000 ms. One retry with multiplier
        // 1 adds the current timeout to itself, so the retry waits 50000 ms.
        request.retryPolicy = DefaultRetryPolicy(
            25000,
            1,
            1f
        )

        addToRequestQueue(request)

    }
}
