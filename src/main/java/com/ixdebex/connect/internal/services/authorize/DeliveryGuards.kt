/*
 * Uses two atomic flags to record whether an authentication outcome has been delivered. Of the
 * deep link, error and UI-hidden paths, only the first to claim delivery gets true; reset re-arms
 * both flags.
 */
package com.ixdebex.connect.internal.services.authorize

import java.util.concurrent.atomic.AtomicBoolean

class DeliveryGuards {
    private val delivered = AtomicBoolean(false)
    private val deepLinkReceived = AtomicBoolean(false)

    fun reset() {
        delivered.set(false)
        deepLinkReceived.set(false)
    }

    fun onDeepLinkArrived(): Boolean {
        deepLinkReceived.set(true)

        return delivered.compareAndSet(false, true)
    }

    fun onError(): Boolean = delivered.compareAndSet(false, true)

    fun onUiHiddenBeforeResult(): Boolean {
        // onDeepLinkArrived sets deepLinkReceived before its compareAndSet. A hide that races with
        // an arriving deep link therefore backs off instead of claiming delivery as a cancel.
        if (deepLinkReceived.get()) return false
        return delivered.compareAndSet(false, true)
    }
}
