/*
 * Builds the HTTP request for each card operation. It fills a path template with the card id, adds
 * query parameters or a Gson JSON body, and passes the result to HttpRequestBuilder for the base
 * URL and standard headers. It then adds headers to the returned request: the ownership proof and
 * traceparent on every request, and the client public key only on the card info, status and PIN
 * reads. Proof and key are read from the global CardProvider instance, and each is skipped without
 * error when any link in that chain is null.
 */
package com.ixdebex.cardmanagerv2

import android.net.Uri
import com.ixdebex.cardmanager.client.models.CardState
import com.ixdebex.cardmanager.internal.features.api.models.SetCardStateRequest
import com.ixdebex.cardmanager.internal.features.api.models.SetCardStateWithActivationCodeRequest
import com.ixdebex.cardmanager.network.HttpMethod
import com.ixdebex.cardmanager.network.request.ApiRequest
import com.ixdebex.cardmanager.network.request.HttpRequest
import com.ixdebex.cardmanager.provider.CardProvider
import com.ixdebex.cardmanagerv2.cryptography.toBase64
import com.ixdebex.cardmanagerv2.models.PinChangeRequest
import java.util.Objects
import com.google.gson.Gson
import com.google.gson.JsonElement

class NetworkRequestFactory(private val httpRequestFactory: HttpRequestBuilder) {

    /**
     * Writes into the request's header map in place; the expression yields the proof or null,
     * which every caller ignores.
     */
    private fun addHeaderProof(request: HttpRequest) =
        CardProvider.instance?.instanceBuilder?.internalConfig?.applicationConfiguration?.signedProof?.apply {
            request.headers.put("x-ownership-proof", this)
        }

    private fun addClientKey(request: HttpRequest) =
        CardProvider.instance?.cryptoWrapper?.getClientPublicKey()?.apply {
            request.headers.put("X-Recipient-PublicKey", this.toBase64())
        }

    /**
     * A null traceparent adds nothing, so callers can pass the optional trace id straight through.
     */
    private fun addTraceparent(request: HttpRequest, traceparent: String?) {
        traceparent?.let { request.headers.put("traceparent", it) }
    }

    /**
     * This when is an expression with no else branch, so a new CardState fails to compile until it
     * is mapped here.
     */
    private fun url(state: CardState) = when (state) {
        CardState.Blocked -> getFeaturePath(EndpointPath.SET_BLOCK)
        CardState.Activated -> getFeaturePath(EndpointPath.SET_ACTIVATE)
        CardState.Unblocked -> getFeaturePath(EndpointPath.SET_UNBLOCK)
    }

    fun setCardStateRequest(
        state: CardState,
        cardId: String,
        productRef: String?,
        activationCode: String?,
        traceparent: String?,
    ): HttpRequest {

        // Only activation with a non-null code sends the activation-code body; blocking,
        // unblocking and activation without a code all send the plain SetCardStateRequest. For
        // example, Activated with code "1234" takes the else branch.
        val json: JsonElement =
            if (state == CardState.Blocked || state == CardState.Unblocked || activationCode == null) {
                Gson().toJsonTree(SetCardStateRequest(productRef), SetCardStateRequest::class.java)
            } else {
                Gson().toJsonTree(
                    SetCardStateWithActivationCodeRequest(productRef, activationCode),
                    SetCardStateWithActivationCodeRequest::class.java
                )
            }

        // The template's %s becomes cardId, so SET_BLOCK with card "c1" gives
        // /api/v2/cards/c1/actions/block; state changes are always POST.
        val request = httpRequestFactory.fromApiRequest(
            ApiRequest(
                path = String.format(url(state), cardId),
                method = HttpMethod.POST,
                body = json.toString()
            )
        )
        // Unlike the read requests, state changes carry no client public key.
        addHeaderProof(request)
        addTraceparent(request, traceparent)
        return request
    }

    private fun getStatusUrl(cardId: String, productRef: String?): String {
        // The status lookup asks only for basic info. productRef goes under the query key
        // "product_ref", as for card info and PIN.
        val queryParams = mutableMapOf(
            "includePaymentInfo" to "false",
            "includeBasicInfo" to "true"
        )
        productRef?.let { queryParams["product_ref"] = it.toString() }
        // This uses the same path as card info and differs only in the query; card "c1" with no
        // productRef gives /api/v2/cards/c1?includePaymentInfo=false&includeBasicInfo=true.
        return buildUri(String.format(getFeaturePath(EndpointPath.CARD_INFO), cardId), queryParams).toString()
    }

    fun getCardInfoRequest(
        cardId: String,
        productRef: String?,
        dynamicCVC: Boolean?,
        traceparent: String?
    ): HttpRequest {
        val urlString = String.format(getFeaturePath(EndpointPath.CARD_INFO), cardId)
        val queryParams: MutableMap<String, String> = mutableMapOf()
        productRef?.let { queryParams["product_ref"] = it }
        // Each option is added only when non-null, so dynamicCVC true adds
        // generate_dynamic_security_code=true, and with no options the URL has no query string.
        dynamicCVC?.let { queryParams["generate_dynamic_security_code"] = it.toString() }

        // The built Uri stays a relative path plus query, which HttpRequestBuilder then appends to
        // the base URL.
        val url = Objects.requireNonNull(buildUri(urlString, queryParams).toString())
        val request = httpRequestFactory.fromApiRequest(ApiRequest(url, HttpMethod.GET))
        addClientKey(request)
        addHeaderProof(request)
        addTraceparent(request, traceparent)
        return request
    }

    /**
     * Applies the same header steps as getCardInfoRequest, through also on the built request.
     */
    fun getCardStatusRequest(cardId: String, productRef: String?, traceparent: String?): HttpRequest =
        httpRequestFactory.fromApiRequest(ApiRequest(getStatusUrl(cardId, productRef), HttpMethod.GET)).also {
            addClientKey(it)
            addHeaderProof(it)
            addTraceparent(it, traceparent)
        }

    /**
     * GET_PIN has the same path as CHANGE_PIN, so only the HTTP method tells the two calls apart.
     */
    fun getPinRequest(cardId: String, productRef: String?, traceparent: String?): HttpRequest {
        val urlString = String.format(getFeaturePath(EndpointPath.GET_PIN), cardId)
        val queryParams: MutableMap<String, String> = mutableMapOf()
        productRef?.let { queryParams["product_ref"] = it }
        val url = Objects.requireNonNull(buildUri(urlString, queryParams).toString())
        val request = httpRequestFactory.fromApiRequest(ApiRequest(url, HttpMethod.GET))
        addClientKey(request)
        addHeaderProof(request)
        addTraceparent(request, traceparent)
        return request
    }

    /**
     * PIN change is a PUT whose JSON body holds encryptedPayload and productRef; Gson leaves out
     * null fields by default, so a null productRef is not sent.
     */
    fun changePinRequest(cardId: String, encryptedPayload: String, productRef: String?, traceparent: String?): HttpRequest {
        val json = Gson().toJsonTree(PinChangeRequest(encryptedPayload, productRef), PinChangeRequest::class.java)
        val request = httpRequestFactory.fromApiRequest(
            ApiRequest(String.format(getFeaturePath(EndpointPath.CHANGE_PIN), cardId), HttpMethod.PUT, json.toString())
        )
        addHeaderProof(request)
        addTraceparent(request, traceparent)
        return request
    }

    /**
     * appendQueryParameter percent-encodes keys and values, and parameters keep the map's
     * insertion order.
     */
    private fun buildUri(baseUri: String, queryParams: Map<String, String>): Uri =
        Uri.parse(baseUri).buildUpon().also {
            for ((key, value) in queryParams) it.appendQueryParameter(key, value)
        }.build()
}
