/*
 * Forwards each call to the shared `AuthProvider` instance and hands every typed result to the
 * caller's callback as a string-keyed map. The class holds no state of its own. Every method looks
 * up `AuthProvider.getInstance()` anew and passes its arguments through unchanged. The session and
 * step methods go through its `authService`. Each result is converted by the matching `toMap`
 * extension before the callback runs.
 */
package com.ixdebex.authenticationsdk

import com.ixdebex.connect.client.AuthProvider
import com.ixdebex.connect.client.ClientConfig
import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.step.StepRequest

class SdkService {
    
    /**
     * Whatever `wipeData` reports is converted with the `toMap` that matches its type before
     * reaching `onResetSdk`.
     */
    fun reset(onResetSdk: (Map<String, Any?>) -> Unit) = AuthProvider.getInstance().wipeData { onResetSdk(it.toMap()) }
    
    /**
     * `locale` may be null and is passed on as is, so the provider decides what a missing locale
     * means.
     */
    fun initialize(
        clientConfig: ClientConfig,
        locale: String?,
        onInitialized: (Map<String, Any?>) -> Unit,
    ) = AuthProvider.getInstance().initialize(clientConfig, locale) {
    onInitialized(it.toMap())
}
    fun startSession(
        request: StartSessionRequest,
        callback: (Map<String, Any?>) -> Unit
    ) = AuthProvider.getInstance().authService.startSession(request) { callback(it.toMap()) }

    /**
     * `code` is nullable and forwarded untouched, so completing a session without a code is left
     * to `authService` to accept or reject.
     */
    fun completeSession(
        sessionId: String,
        code: String?,
        callback: (Map<String, Any?>) -> Unit
    ) = AuthProvider.getInstance().authService.completeSession(sessionId, code) { callback(it.toMap()) }

    /**
     * Starting, completing and skipping a step all take the same `StepRequest` type, so only the
     * method chosen tells `authService` which action to perform.
     */
    fun startStep(
        request: StepRequest,
        callback: (Map<String, Any?>) -> Unit
    ) = AuthProvider.getInstance().authService.startStep(request) { callback(it.toMap()) }

    fun completeStep(
        request: StepRequest,
        callback: (Map<String, Any?>) -> Unit
    ) = AuthProvider.getInstance().authService.completeStep(request) { callback(it.toMap()) }

    fun skipStep(
        request: StepRequest,
        callback: (Map<String, Any?>) -> Unit
    ) = AuthProvider.getInstance().authService.skipStep(request) { callback(it.toMap()) }

    /**
     * `scope` may be null and is forwarded unchanged alongside the refresh token.
     */
    fun refreshToken(
        refreshToken: String,
        scope: String?,
        callback: (Map<String, Any?>) -> Unit
    ) = AuthProvider.getInstance().authService.refreshToken(refreshToken, scope) { callback(it.toMap()) }

    /**
     * `tokenTypeHint` is optional and passed through as given.
     */
    fun logout(
        token: String,
        tokenTypeHint: String?,
        callback: (Map<String, Any?>) -> Unit
    ) = AuthProvider.getInstance().authService.logout(token, tokenTypeHint) { callback(it.toMap()) }
}
