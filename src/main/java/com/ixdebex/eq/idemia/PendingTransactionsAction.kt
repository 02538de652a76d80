/*
 * Function object that asks the terminal for pending transactions. It reads the keyring id and
 * server URL from the service's storage each time it is invoked, not when it is built.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.Transaction

internal class PendingTransactionsAction(private val service: IdemiaService)
    : (CcmidTerminalService, IdemiaCcmidAction<List<Transaction>>) -> Unit {
    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<List<Transaction>>) {
        terminal.retrievePendingTransactions(service.storage.keyringId, service.storage.serverUrl, callback)
    }
}
