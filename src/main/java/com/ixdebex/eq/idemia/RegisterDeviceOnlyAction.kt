/*
 * Function object that registers the device itself as a factor on a registration transaction. It
 * sends no secret bytes and uses the DEVICE_ONLY type, so it needs no pin or prompt input.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.network.responses.IEnrolmentData
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.RegistrationTransaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

internal class RegisterDeviceOnlyAction(private val transaction: RegistrationTransaction)
    : (CcmidTerminalService, IdemiaCcmidAction<IEnrolmentData>) -> Unit {

    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<IEnrolmentData>) {
        // Both the auth field and the fourth argument are null for this factor type.
        terminal.registerAuthenticatorFactor(
            transaction,
            null,
            IAuthenticatorFactor.TYPE.DEVICE_ONLY,
            null,
            callback
        )
    }
}
