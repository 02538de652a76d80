/*
 * Builds GET requests for the server public key set and for card ownership checks by passing an
 * ApiRequest to HttpRequestBuilder and then setting an optional traceparent header on the result.
 * The factory holds only the builder, so requests may be built in any order.
 */
package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.network.HttpMethod
import com.ixdebex.cardmanager.network.request.ApiRequest
import com.ixdebex.cardmanager.network.request.HttpRequest

internal class NetworkSecurityRequestFactory(
    private val httpRequestFactory: HttpRequestBuilder,
) {
    /**
     * Both requests carry the bearer token that HttpRequestBuilder adds.
     */
    fun serverPublicKeyRequest(traceparent: String?): HttpRequest =
        httpRequestFactory
            .fromApiRequest(
                ApiRequest(
                    path = GET_PUBLIC_KEY_ENDPOINT_V2,
                    method = HttpMethod.GET,
                ),
            ).also { httpRequest ->
                addTraceparent(httpRequest, traceparent)
            }

    /**
     * Builds the verify card ownership request.
     *
     * Path: GET /api/v1/cards/{cardId}/actions/verify-ownership
     */
    fun verifyOwnershipCardRequest(
        cardId: String,
        traceparent: String?,
    ): HttpRequest =
        httpRequestFactory
            .fromApiRequest(
                ApiRequest(
                    path = VERIFY_CARD_OWNERSHIP_ENDPOINT.format(cardId),
                    method = HttpMethod.GET,
                ),
            ).also { httpRequest ->
                addTraceparent(httpRequest, traceparent)
            }

    private fun addTraceparent(
        httpRequest: HttpRequest,
        traceparent: String?,
    ) {
        // A null traceparent leaves the headers untouched, while a non-null value is written under
        // the traceparent key.
        traceparent?.let { reference -> httpRequest.headers["traceparent"] = reference }
    }

    /**
     * The ownership path is filled in with String.format, so cardId "abc" yields
     * /api/v1/cards/abc/actions/verify-ownership, and cardId is inserted exactly as given, without
     * encoding.
     */
    companion object {
        private const val GET_PUBLIC_KEY_ENDPOINT_V2 = "/.well-known/security-configuration/jwks"

        /**
         * Endpoint format for verifying card ownership.
         * Placeholder: {cardId}.
         */
        private const val VERIFY_CARD_OWNERSHIP_ENDPOINT =
            "/api/v1/cards/%s/actions/verify-ownership"
    }
}
