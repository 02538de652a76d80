/*
 * Passes a browser sign-in's outcome to the two callbacks it was built with. startAuthentication
 * opens the URL through AuthenticationActivity, and later onSuccess or onFailure hands the
 * response or exception to onResponse or onError.
 */
package com.ixdebex.connect.internal.services.webview

import android.content.Context
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.internal.utils.ConnectException

internal class AuthenticationSessionManager(
    private val context: Context,
    private val onResponse: (response: StepResponse) -> Unit,
    private val onError: (exception: ConnectException) -> Unit
) : PresumableManager() {
    fun startAuthentication(
        url: String
    ) {
        AuthenticationActivity.authenticateUsingBrowser(context, url)
    }

    override fun onSuccess(response: StepResponse) {
        onResponse(response)
    }

    override fun onFailure(exception: ConnectException) {
        onError(exception)
    }
}
