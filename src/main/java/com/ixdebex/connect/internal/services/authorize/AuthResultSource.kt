/*
 * Lets callers register a handler for an authentication result, as AuthBrowser does before it
 * launches the activity.
 */
package com.ixdebex.connect.internal.services.authorize

import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult

interface AuthResultSource {
    fun listenOnce(onResult: (ConnectResult<StepResponse, ConnectError>) -> Unit)
}
