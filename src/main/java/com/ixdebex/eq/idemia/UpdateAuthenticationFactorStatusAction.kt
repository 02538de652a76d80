/*
 * Function object that changes the status of one authentication factor on a transaction. The
 * factor type is already in terminal form, while the service converts the app-level status.
 */
package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor

internal class UpdateAuthenticationFactorStatusAction(private val transaction: Transaction,
                                                      private val idemiaAuthenticationFactor: IAuthenticatorFactor.TYPE,
                                                      private val service: IdemiaService,
                                                      private val statusType: DataModel.StatusType
) : (CcmidTerminalService, IdemiaCcmidAction<Void>) -> Unit {

    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<Void>) {
        // The status is mapped when invoke runs, not at construction, so it uses the service's
        // conversion at that moment. The fourth argument is always null.
        terminal.updateAuthenticatorFactorStatus(
            transaction,
            idemiaAuthenticationFactor,
            service.toIdemiaStatusCode(statusType),
            null,
            callback
        )
    }

}
