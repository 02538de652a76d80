/*
 * Contract for delivering an authentication outcome: a success, an error, or a cancel that carries
 * no result.
 */
package com.ixdebex.connect.internal.services.authorize

import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult

interface AuthResultSink {
    fun emitSuccess(connectResult: ConnectResult<StepResponse, ConnectError>)
    fun emitError(connectResult: ConnectResult<StepResponse, ConnectError>)
    fun emitCancel()
}
