/*
 * Events the authentication view model emits: launch a URL, complete with a result, or cancel
 * without one.
 */
package com.ixdebex.connect.internal.services.authorize

import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult

internal sealed class AuthEvent {
    data class Launch(val url: String) : AuthEvent()
    data class Complete(val connectResult: ConnectResult<StepResponse, ConnectError>) : AuthEvent()
    object Cancel : AuthEvent()
}
