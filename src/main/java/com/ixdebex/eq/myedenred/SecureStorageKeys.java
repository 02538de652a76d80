/*
 * Names the keys for secure-storage entries, with each constant's value spelled exactly like its
 * field name.
 */
package com.ixdebex.eq.myedenred;

public final class SecureStorageKeys {
    public static final String CountryPreferenceKey = "CountryPreferenceKey";
    public static final String DeviceId = "DeviceId";
    public static final String FcmPushToken = "FcmPushToken";
    public static final String HmsPushToken = "HmsPushToken";
    public static final String LoginToken = "LoginToken";
    public static final String LoginTokenExpiration = "LoginTokenExpiration";
    public static final String NotificationToken = "NotificationToken";
    public static final String RawNotificationToken = "RawNotificationToken";
    public static final String RefreshToken = "RefreshToken";
    public static final String UserId = "UserId";
    public static final String UserName = "UserName";

    /**
     * Companion has a private constructor and no members, so this instance is the only one that
     * can exist.
     */
    public static final SecureStorageKeys.Companion Companion = new SecureStorageKeys.Companion();

    public static final class Companion {
        private Companion() {

        }
    }
}
