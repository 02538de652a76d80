/*
 * Turns raw HTTP response bodies into typed Response envelopes for card info and PIN info by
 * running Gson inside a suspendCancellableCoroutine that resumes once with the parsed object. Each
 * call builds its own Gson and TypeToken, so the parser keeps no state and its methods may be
 * called in any order.
 */
package com.ixdebex.cardmanagerv2

import com.ixdebex.cardmanager.network.data.Response
import com.ixdebex.cardmanager.network.response.HttpResponse
import com.ixdebex.cardmanagerv2.models.GeCardInfoResponse
import com.ixdebex.cardmanagerv2.models.GetPinInfoResponse
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.Gson

internal class NetworkResponseParser {

    suspend fun parseGetCardInfo(httpResponse: HttpResponse): Response<GeCardInfoResponse> =
        suspendCancellableCoroutine { continuation ->
            val responseType = object : TypeToken<Response<GeCardInfoResponse>>() {}.type
            val response: Response<GeCardInfoResponse> =
                Gson().fromJson(httpResponse.body, responseType)

            continuation.resume(response)
        }

    suspend fun parseGetPinResponse(httpResponse: HttpResponse): Response<GetPinInfoResponse> =
        suspendCancellableCoroutine { continuation ->
            val responseType = object : TypeToken<Response<GetPinInfoResponse>>() {}.type
            val response: Response<GetPinInfoResponse> =
                Gson().fromJson(httpResponse.body, responseType)
            continuation.resume(response)
        }
}
