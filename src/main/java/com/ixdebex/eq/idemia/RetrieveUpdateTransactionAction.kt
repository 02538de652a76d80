/*
 * Function object that fetches an update transaction from the terminal. It reads the keyring id
 * and server URL from the service's storage each time it is invoked.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.Transaction

internal class RetrieveUpdateTransactionAction(private val service: IdemiaService)
    : (CcmidTerminalService, IdemiaCcmidAction<Transaction>) -> Unit {
    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<Transaction>) {
        terminal.retrieveUpdateTransaction(service.storage.keyringId, service.storage.serverUrl, callback)
    }
}
