/*
 * Wraps the ERConnect client singleton in suspend methods that need a Context only for initialize.
 * Every other call except reset dereferences ERConnect.instance with !!, so instance must exist
 * before they run or they throw NullPointerException. Most methods pass their arguments straight
 * through; reset alone changes the result shape before returning it.
 */
package com.ixdebex.authenticationsdk

import android.content.Context
import com.ixdebex.connect.client.ERConnect
import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.step.StepRequest
import com.ixdebex.connect.client.utils.ConnectConfiguration

internal class ERConnectService(
    private val context: Context
) {
    suspend fun initialize(
        configuration: ConnectConfiguration,
        sdkClientKey: String?
    ) = ERConnect.initialize(context, configuration, sdkClientKey)

    suspend fun startWebAuth(clientToken: String) = ERConnect.instance!!.startWebAuth(clientToken)
    suspend fun startSession(startSessionRequest: StartSessionRequest) = ERConnect.instance!!.startSession(startSessionRequest)
    suspend fun startStep(stepRequest: StepRequest) = ERConnect.instance!!.startStep(stepRequest)
    suspend fun completeStep(stepRequest: StepRequest) = ERConnect.instance!!.completeStep(stepRequest)
    suspend fun skipStep(stepRequest: StepRequest) = ERConnect.instance!!.skipStep(stepRequest)
    suspend fun completeSession(sessionId: String, traceParentId: String?) = ERConnect.instance!!.completeSession(sessionId, traceParentId)
    /**
     * Maps onto the client's autoconnect call; subjectTokenType may be null while the other three
     * strings are required.
     */
    suspend fun getAutoconnectToken(ixdebexToken: String, issuedTokenType: String, subjectToken: String, subjectTokenType: String?) = ERConnect.instance!!.autoconnect(ixdebexToken, issuedTokenType, subjectToken, subjectTokenType)
    suspend fun refreshToken(refreshToken: String, traceParentId: String?) = ERConnect.instance!!.refreshToken(refreshToken, traceParentId)
    /**
     * Unlike the other methods, this does not touch instance, so it does not need it to exist.
     * wipeData's result is converted with a toMap extension before it reaches onResetSdk.
     */
    fun reset(onResetSdk: (result: HashMap<String, Any?>) -> Unit) {
        ERConnect.wipeData {
            onResetSdk(it.toMap())
        }
    }
    suspend fun logout(externalAuthenticationToken: String, stepId: String?) = ERConnect.instance!!.logout(externalAuthenticationToken, stepId)
    suspend fun userInfo(externalAuthenticationToken: String) = ERConnect.instance!!.userInfo(externalAuthenticationToken)
}
