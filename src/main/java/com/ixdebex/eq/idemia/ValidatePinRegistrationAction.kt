/*
 * Function object that validates a pin during registration, always in VALIDATE_ROAMING mode. The
 * pin actions that take a roaming reference pick their mode instead.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

internal class ValidatePinRegistrationAction(private val transaction: Transaction,
                                             private val pin: String,
                                             private val authenticationFactorType: IAuthenticatorFactor.TYPE
) : (CcmidTerminalService, IdemiaCcmidAction<Void>) -> Unit {

    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<Void>) {
        // The pin is sent as UTF-8 bytes, so "0000" becomes four bytes. The mode here never
        // depends on any flag.
        terminal.validateAuthenticationFactor(
            transaction,
            pin.toByteArray(Charsets.UTF_8),
            authenticationFactorType,
            ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_ROAMING,
            null,
            callback
        )
    }

}
