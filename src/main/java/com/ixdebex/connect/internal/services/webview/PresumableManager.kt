/*
 * Declares the success and failure callbacks that WebAuthProvider calls on the current sign-in's
 * manager.
 */
package com.ixdebex.connect.internal.services.webview

import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.internal.utils.ConnectException

internal abstract class PresumableManager {
    abstract fun onSuccess(response: StepResponse)

    abstract fun onFailure(exception: ConnectException)
}
