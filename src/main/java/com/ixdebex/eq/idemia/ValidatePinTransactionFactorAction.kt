/*
 * Function object that validates a pin factor for a transaction. Its body matches the pin factor
 * action: pin bytes, the given terminal factor type, and a mode taken from a shared roaming
 * reference.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

import kotlin.jvm.internal.Ref

internal class ValidatePinTransactionFactorAction(private val transaction: Transaction,
                                                  private val pin: String,
                                                  private val idemiaAuthenticationFactor: IAuthenticatorFactor.TYPE,
                                                  private val isRoaming: Ref.BooleanRef
) : (CcmidTerminalService, IdemiaCcmidAction<Void>) -> Unit {

    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<Void>) {
        // Encoding runs on each invoke, so every call gets a fresh byte array. A pin of "1234"
        // gives four bytes.
        val authField = pin.toByteArray(Charsets.UTF_8)
        // A true value in the shared reference at invoke time selects VALIDATE_ROAMING, and false
        // selects NORMAL. Both value arguments before the callback are null.
        terminal.validateAuthenticationFactor(
            transaction,
            authField,
            idemiaAuthenticationFactor,
            if (isRoaming.element) ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_ROAMING
            else ICcmidBasicTerminalService.AuthenticationMode.NORMAL,
            null,
            null,
            callback
        )
    }
}
