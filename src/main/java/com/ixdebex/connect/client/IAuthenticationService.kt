/*
 * Callback-based authentication contract in which each method delivers its result through its
 * final lambda instead of returning it. AuthProvider stores an ApiService as this type after a
 * successful key exchange.
 */
package com.ixdebex.connect.client

import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.step.StepRequest

interface IAuthenticationService {
    fun startSession(request: StartSessionRequest, onStarted: (StartSessionResponse) -> Unit)
    /**
     * idToken is optional and defaults to null, as it does in refreshToken.
     */
    fun completeSession(receiptId: String, idToken: String? = null, onCompleted: (CompleteSessionResponse) -> Unit)
    fun refreshToken(refreshToken: String, idToken: String? = null, onRefreshToken: (RefreshTokenResponse) -> Unit)
    /**
     * Unlike the other methods, the logout callback receives a nullable String rather than a
     * response object.
     */
    fun logout(refreshToken: String, language: String? = null, onLogout: (String?) -> Unit)
    fun startStep(startStepRequest: StepRequest, onStepReady: (StepResponse) -> Unit)
    fun completeStep(stepRequest: StepRequest, onCompleted: (CompleteSessionResponse) -> Unit)
    fun skipStep(skipRequest: StepRequest, onSkipped: (CompleteSessionResponse) -> Unit)
    /**
     * Only cms is optional here, and the result arrives as an AutoConnectResponse.
     */
    fun getAutoConnectToken(username: String, password: String, pub: String, msi: String, cms: String? = null, onLogin: (AutoConnectResponse) -> Unit)
}
