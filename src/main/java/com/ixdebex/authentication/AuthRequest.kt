/*
 * Sends a signed JSON request through Volley and repackages successful responses for callers.
 * Construction builds the header map at once: it hashes the body when hashRequest is set, asks
 * AuthProvider's crypto wrapper for key parameters, and puts the resulting JWT in a Bearer header.
 * submitRequest wraps the body in a JsonObjectRequest that returns those headers. On 200 or 201
 * that request turns the raw body, status, tag and any server signature into AuthResult JSON. All
 * instances share one lazily built queue tied to AuthProvider's app context.
 */
package com.ixdebex.authentication

import com.ixdebex.authentication.models.ClientKey
import com.ixdebex.authentication.models.ServerSignature
import com.ixdebex.core.dropBitSign
import com.ixdebex.core.toHash
import com.ixdebex.core.toRawString
import com.ixdebex.core.toSdkBase64
import com.ixdebex.core.crypto.api.GeneratorKeySpec
import com.ixdebex.provider.AuthProvider
import org.json.JSONObject
import com.google.gson.Gson
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import java.security.NoSuchAlgorithmException

class AuthRequest constructor(
    val method: Int,
    val uri: String,
    val jsonObject: JSONObject,
    val hashRequest: Boolean = true,
) {
    /**
     * Built in the initializer after the constructor properties are set, so jsonObject and
     * hashRequest are already readable. getHeaders reads this field at send time, so entries
     * changed before then are the ones sent.
     */
    var header: MutableMap<String, String> = getAuthHeader()
    companion object {
        private val requestQueue: RequestQueue by lazy {
            Volley.newRequestQueue(AuthProvider.instance?.appContext)
        }
    }

    private fun <T> addToRequestQueue(req: Request<T>): Request<T> {
        return requestQueue.add(req)
    }

    private fun getAuthHeader(): MutableMap<String, String> {
        // A "language" entry in the body doubles as the Accept-language header, and its value is
        // cast to String.
        val language = jsonObject.has("language")
        val clientConfig = AuthProvider.instance?.clientConfig
        val clientKey = getClientKey(clientConfig?.clientId)
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        // Without both crv and genAlgo from the crypto wrapper there is no key, and the request
        // goes out with no Authorization header.
        if (clientKey != null) {
            headers["Authorization"] = "Bearer " + clientKey.jwt
        }
        if (language) {
            headers["Accept-language"] = jsonObject.get("language") as String
        }
        // Need to send SDK version in User-Agent for supporting
        // Encrypted data API
        if (AuthProvider.instance?.supportEncryptedData() == true ) {
            AuthProvider.instance?.sdkVersion?.let {
                headers["User-Agent"] = it
            }
        }
        return headers
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun getClientKey(clientId: String? = null): ClientKey? {
        // With hashRequest false, the key parameters are requested with a null hash.
        val hash = if(hashRequest) jsonObject.toRawString().toHash() else null
        val cryptoWrapper = AuthProvider.instance?.cryptoWrapper
        val keyWrapper = cryptoWrapper?.getKeyParameters(hash)
        val listOf =
            listOf(keyWrapper?.crv, keyWrapper?.genAlgo)
        // Both curve and algorithm must be present; a single null is enough to return null.
        val isKeyParametersAvailable =
            listOf.all { it != null }
        return if (isKeyParametersAvailable) {
            val (crv, genAlgo) = listOf
            // genAlgo fills both alg and kty, while x and y go through dropBitSign and then
            // toSdkBase64.
            ClientKey(
                jwt = keyWrapper!!.jwt,
                kid = keyWrapper.keyId,
                alg = genAlgo as String,
                crv = (crv as GeneratorKeySpec).genericName,
                kty = genAlgo,
                x = keyWrapper.x.dropBitSign().toSdkBase64(),
                y = keyWrapper.y.dropBitSign().toSdkBase64(),
                client_id = clientId
            )
        } else null
    }

    private fun getServerSignature(networkResponse: NetworkResponse?): ServerSignature? {
        // Returns null when there is no response or no "signature" header.
        val signature = networkResponse?.headers?.get("signature") ?: return null
        // The header value is wrapped in braces so Gson can read its fields as one JSON object.
        return Gson().fromJson<ServerSignature>(
            "{"+signature+"}",
            ServerSignature::class.java
        )
    }

    fun submitRequest(
        tag: String = "",
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val request =
            object : JsonObjectRequest(
                method, uri, jsonObject, listener, errorListener
            ) {
                override fun getHeaders(): MutableMap<String, String> {
                    return header
                }
                override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {

                    // get signature from header
                    var signature = getServerSignature(response);

                    // The listener gets a serialized AuthResult rather than the server's JSON, and
                    // AuthResult.map unpacks data back out. Gson writes data as a number array, so
                    // a body of "ok" becomes [111,107].
                    if (response?.statusCode == 200 || response?.statusCode == 201) {
                        val jsonString = Gson().toJson(
                            AuthResult(response.statusCode, data = response.data?:"".toByteArray(), message = tag, serverSignature = signature)
                        )
                        return Response.success(
                            JSONObject(jsonString),
                            HttpHeaderParser.parseCacheHeaders(response)
                        )
                    }
                    // Any other status falls back to JsonObjectRequest's own parsing of the body.
                    return super.parseNetworkResponse(response)
                }
            }

        request.retryPolicy = CustomRetryPolicy(
            2500,
            1,
            1f
        )
        if (request.retryPolicy is CustomRetryPolicy) {
            (request.retryPolicy as CustomRetryPolicy).checkEndpoint(uri)
        }

        // The first submit creates the request queue shared by all instances.
        addToRequestQueue(request)

    }
}
