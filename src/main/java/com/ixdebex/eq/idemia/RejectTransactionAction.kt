/*
 * Function object that cancels the given transaction on the terminal. The callback is typed on
 * Void, so no result value is expected.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.Transaction

internal class RejectTransactionAction(private val transaction: Transaction)
    : (CcmidTerminalService, IdemiaCcmidAction<Void>) -> Unit {
    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<Void>) {
        terminal.cancelTransaction(transaction, callback)
    }
}
