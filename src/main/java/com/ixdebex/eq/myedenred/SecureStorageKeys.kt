/*
 * Key names for secure storage entries. Saved values are found only under these exact strings, so
 * renaming a constant loses access to data already stored.
 */
package com.ixdebex.eq.myedenred

class SecureStorageKeys {
    companion object {
        const val FcmPushToken = "FcmPushToken";
        const val HmsPushToken = "HmsPushToken";
        const val NotificationToken = "NotificationToken";
        const val RawNotificationToken = "RawNotificationToken";
        const val UserName = "UserName";
        const val LoginToken = "LoginToken";
        const val LoginTokenExpiration = "LoginTokenExpiration";
        const val DeviceId = "DeviceId";
        const val RefreshToken = "RefreshToken";
        const val CountryPreferenceKey = "CountryPreferenceKey";
        const val UserId = "UserId";
    }
}
