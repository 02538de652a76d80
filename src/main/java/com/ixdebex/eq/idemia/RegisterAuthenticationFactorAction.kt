/*
 * Function object that registers an authentication factor on a transaction. Before the call, the
 * service converts the app's own factor type into the terminal's factor type.
 */
package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel

import morpho.ccmid.android.sdk.network.responses.IEnrolmentData
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.sdk.data.Transaction

internal class RegisterAuthenticationFactorAction(private val transaction: Transaction,
                                                  private val pin: String?,
                                                  private val service: IdemiaService,
                                                  private val authenticationFactorType: DataModel.AuthenticationFactor.AuthenticationFactorType
) : (CcmidTerminalService, IdemiaCcmidAction<IEnrolmentData>) -> Unit {

    override fun invoke(terminal: CcmidTerminalService, callback: IdemiaCcmidAction<IEnrolmentData>) {
        // A null pin stays null rather than becoming an empty array. A non-null pin such as "1234"
        // is sent as its UTF-8 bytes, four bytes here. The fourth argument is always null.
        terminal.registerAuthenticatorFactor(
            transaction,
            pin?.toByteArray(Charsets.UTF_8),
            service.toIdemiaAuthenticationFactorType(authenticationFactorType),
            null,
            callback
        )
    }

}
