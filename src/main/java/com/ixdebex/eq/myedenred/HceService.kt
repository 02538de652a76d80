package com.ixdebex.eq.myedenred

import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import tshsdk.CipherState

/**
 * The contactless card the phone plays to a payment terminal: each command of the reader goes to the
 * payment SDK, which answers it.
 */
class HceService : HostApduService() {

    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray =
        CipherState.getInstance().processCommandApdu(commandApdu)

    override fun onDeactivated(reason: Int) {
        CipherState.getInstance().onDeactivated(reason)
    }
}
