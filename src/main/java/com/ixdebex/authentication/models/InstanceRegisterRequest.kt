/*
 * Registers this client's public key with the server through Volley. The constructor reads key
 * parameters and client config from the AuthProvider singleton and fixes the bearer header.
 * submitRequest packs the key coordinates and client id into a RegisterRequest body and posts it
 * to the Register endpoint on a shared queue. It reports through the given listeners and rewraps
 * 200 and 201 replies before delivering them.
 */
package com.ixdebex.authentication.models

import com.ixdebex.authentication.AuthResult
import com.ixdebex.authentication.CustomRetryPolicy
import com.ixdebex.authentication.EndPointType
import com.ixdebex.authentication.EndPoints
import com.ixdebex.core.dropBitSign
import com.ixdebex.core.toSdkBase64
import com.ixdebex.core.crypto.models.ClientConfig
import com.ixdebex.core.crypto.models.KeyParameters
import com.ixdebex.provider.AuthProvider

import java.util.HashMap

import org.json.JSONObject

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson

internal class InstanceRegisterRequest {

    companion object {
        /**
         * The queue is created on first use and shared by every instance, so it takes the context
         * of whichever provider exists at that moment.
         */
        private val requestQueue: RequestQueue by lazy {
            Volley.newRequestQueue(AuthProvider.getInstance()?.appContext)
        }
    }
    private var keyParameters: KeyParameters
    private var clientConfig: ClientConfig
    var header: MutableMap<String, String>


    init {
        // The constructor throws IllegalStateException if the provider, its crypto wrapper, the
        // key parameters or the client config is missing. keyParameters must be set before
        // getAuthHeader reads its jwt.
        keyParameters = AuthProvider.getInstance()?.cryptoWrapper?.getKeyParameters(null)?:throw IllegalStateException("Invalid parameters")
        clientConfig = AuthProvider.getInstance()?.clientConfig ?:throw IllegalStateException("Invalid parameters")
        header = getAuthHeader()
    }

    private fun <T> addToRequestQueue(request: Request<T>): Request<T> {
        return requestQueue.add(request)
    }

    private fun getAuthHeader(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Authorization"] = "Bearer ${keyParameters.jwt}"
        return headers
    }


    fun submitRequest(
        tag: String = "",
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener,
    ) {
        // A null curve or generation algorithm is sent as an empty string rather than left out.
        val registerRequest = RegisterRequest(
            crv = keyParameters.crv?.genericName ?: "",
            kid = keyParameters.keyId,
            kty = keyParameters.genAlgo ?: "",
            x = keyParameters.x.dropBitSign().toSdkBase64(),
            y = keyParameters.y.dropBitSign().toSdkBase64(),
            client_id = clientConfig.clientId
        )
        // POST request
        val request = object : JsonObjectRequest(
            1,
            EndPoints.getPath(EndPointType.Register),
            registerRequest.toJson(),
            listener,
            errorListener
        ) {

            override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
                // For 200 or 201, the listener gets a Gson-serialized AuthResult holding the
                // status code, the raw body bytes and the tag as its message, not the parsed
                // server body.
                return if (response?.statusCode == 200 || response?.statusCode == 201) {
                    val statusCode = response.statusCode
                    val data = response.data ?: "".toByteArray()
                    val result = Gson().toJson(AuthResult(statusCode, data = data, message = tag))

                    Response.success(JSONObject(result), HttpHeaderParser.parseCacheHeaders(response))
                } else {
                    // Other status codes go through Volley's default JSON parsing of the body.
                    super.parseNetworkResponse(response)
                }
            }

            // Returns the map built at construction, so any later change to header reaches every
            // request this instance sends.
            override fun getHeaders(): MutableMap<String, String> {
                return header
            }
        }
        request.setRetryPolicy(CustomRetryPolicy(2500, 1, 1f))

        addToRequestQueue(request)
    }


}
