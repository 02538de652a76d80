/*
 * Wraps one activation request as a function value: invoking it with a terminal service and a
 * callback hands the stored registration transaction to the terminal's activate call.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.network.responses.IEnrolmentData
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.RegistrationTransaction

internal class FinishRegistrationAction(private val transaction: RegistrationTransaction)
    : (CcmidTerminalService, IdemiaCcmidAction<IEnrolmentData>) -> Unit {
    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<IEnrolmentData>) {
        terminal.activate(transaction, callback)
    }
}
