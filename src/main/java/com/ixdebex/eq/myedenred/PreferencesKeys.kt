/*
 * String constants used as preference keys; stored values are found only under these exact
 * strings.
 */
package com.ixdebex.eq.myedenred

class PreferencesKeys {
    companion object {
        const val MigrationShemaVersion: String = "MigrationShemaVersion"
        const val NotificationRegistrationNeedToBeSend = "NotificationRegistrationNeedToBeSend"
        const val XamarinDatabaseRemoved = "XamarinDatabaseRemoved"
    }
}
