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

import util.nd.e
import util.q4.h
import util.q4.i
import util.q4.j
import util.q4.k
import util.r4.g
import util.r4.q

internal class InstanceRegisterRequest {

    private val requestQueue: j by lazy {
        q.a(AuthProvider.getInstance()?.appContext)
    }
    private var keyParameters: KeyParameters
    private var clientConfig: ClientConfig
    var header: MutableMap<String, String>


    init {
        // Construction throws if the provider, its crypto wrapper, the key parameters or the
        // client config is missing, so no request is built without them.
        keyParameters = AuthProvider.getInstance()?.cryptoWrapper?.getKeyParameters(null)?:throw IllegalStateException("Invalid parameters")
        clientConfig = AuthProvider.getInstance()?.clientConfig ?:throw IllegalStateException("Invalid parameters")
        // Built once here, so the bearer token is the jwt held at construction; getHeaders hands
        // back this same map.
        header = getAuthHeader()
    }

    private fun <T> addToRequestQueue(request: i<T>): i<T> {
        return requestQueue.a(request)
    }

    private fun getAuthHeader(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Authorization"] = "Bearer ${keyParameters.jwt}"
        return headers
    }


    fun submitRequest(
        tag: String = "",
        listener: k.b<JSONObject>,
        errorListener: k.a,
    ) {
        val registerRequest = RegisterRequest(
            keyType = keyParameters.crv?.genericName ?: "",
            keyId = keyParameters.keyId,
            genAlgo = keyParameters.genAlgo ?: "",
            xValue = dropBitSign(keyParameters.x).toSdkBase64(),
            yValue = dropBitSign(keyParameters.y).toSdkBase64(),
            clientId = clientConfig.clientId
        )
        // POST request
        val request = object : util.r4.k(
            1,
            EndPoints.getPath(EndPointType.Register),
            registerRequest.toJson(),
            listener,
            errorListener
        ) {

            override fun parseNetworkResponse(response: h?): k<JSONObject> {
                // Both 200 and 201 count as success; any other status, or no response, goes to the
                // default parsing.
                return if (response?.a == 200 || response?.a == 201) {
                    val statusCode = response.a
                    // An absent body becomes an empty array, so AuthResult always gets data.
                    val data = response.b ?: "".toByteArray()
                    val result = e().r(AuthResult(statusCode, data = data, tag = tag))

                    k.c(JSONObject(result), g.e(response))
                } else {
                    super.parseNetworkResponse(response)
                }
            }

            override fun getHeaders(): MutableMap<String, String> {
                return header
            }
        }
        request.setRetryPolicy(CustomRetryPolicy(2500, 1, 1f))

        addToRequestQueue(request)
    }


}
