/*
 * Function object that validates a biometric factor in normal authentication mode. It passes no
 * secret bytes, only the signature from the biometric prompt's crypto object.
 */
package com.ixdebex.eq.idemia

import androidx.biometric.BiometricPrompt

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

internal class ValidateBiometricFactorAction(private val transaction: Transaction,
                                             private val idemiaAuthenticationFactor: IAuthenticatorFactor.TYPE,
                                             private val data: BiometricPrompt.AuthenticationResult?
) : (CcmidTerminalService, IdemiaCcmidAction<Void>) -> Unit {

    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<Void>) {
        // If the result, its crypto object or its signature is null, the safe calls yield null.
        // The terminal then receives null in the signature position, and no exception is thrown
        // here.
        terminal.validateAuthenticationFactor(
            transaction,
            null,
            idemiaAuthenticationFactor,
            ICcmidBasicTerminalService.AuthenticationMode.NORMAL,
            data?.cryptoObject?.signature,
            null,
            callback
        )
    }
}
