/*
 * Function object that registers a pin-based factor of a caller-chosen terminal type, with no
 * service mapping of an app-level type.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.network.responses.IEnrolmentData
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

internal class RegisterPinFactorAction(private val transaction: Transaction,
                                       private val pin: String,
                                       private val authenticationFactorType: IAuthenticatorFactor.TYPE
) : (CcmidTerminalService, IdemiaCcmidAction<IEnrolmentData>) -> Unit {

    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<IEnrolmentData>) {
        // The pin is encoded as UTF-8 on each invoke, so "1234" becomes four bytes. Since pin is
        // non-null here, an empty string yields an empty array, never null.
        val authField = pin.toByteArray(Charsets.UTF_8)
        terminal.registerAuthenticatorFactor(
            transaction,
            authField,
            authenticationFactorType,
            null,
            callback
        )
    }

}
