/*
 * Function object that validates a reset code on a transaction. It always uses the PUK_SRP factor
 * type and VALIDATE_RESET mode, so callers supply only the transaction and the code.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.service.ICcmidBasicTerminalService
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

internal class ValidatePukFactorAction(private val transaction: Transaction,
                                       private val code: String
) : (CcmidTerminalService, IdemiaCcmidAction<Void>) -> Unit {

    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<Void>) {
        // The code goes as UTF-8 bytes, so "12345678" is eight bytes. The two arguments before the
        // callback are null.
        terminal.validateAuthenticationFactor(
            transaction,
            code.toByteArray(Charsets.UTF_8),
            IAuthenticatorFactor.TYPE.PUK_SRP,
            ICcmidBasicTerminalService.AuthenticationMode.VALIDATE_RESET,
            null,
            null,
            callback
        )
    }
}
