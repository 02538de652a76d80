/*
 * Provider names compared by string value against getPreferredNotificationService's result.
 */
package com.ixdebex.eq.myedenred

class PushNotificationProviders {
    companion object {
        const val NONE = "none"
        const val GMS = "gms"
        const val HMS = "hms"
    }
}
