/*
 * First step of a registration: invoking it validates scanned activation code data on the
 * terminal. The callback then receives a registration transaction, the type that the device-only
 * registration and activation actions take.
 */
package com.ixdebex.eq.idemia

import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.util.AcodeUtil
import morpho.ccmid.sdk.data.RegistrationTransaction

internal class RetrieveRegistrationTransactionAction(private val qrcode: AcodeUtil.QrCodeData) :
    (CcmidTerminalService, IdemiaCcmidAction<RegistrationTransaction>) -> Unit {
    override fun invoke(
        terminal: CcmidTerminalService,
        callback: IdemiaCcmidAction<RegistrationTransaction>
    ) {
        terminal.validateActivationCode(qrcode, callback)
    }
}
