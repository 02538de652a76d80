/*
 * Picks the DeviceAuthenticator implementation for an id. A stored "keystoreType" preference
 * decides first. Without one, the caller's preference on API level 24 or higher selects the
 * Android keystore and records that choice, so later calls for the same id reuse it. Every other
 * path yields RsaKeyStore, and a KeyStoreException from either constructor is rethrown wrapped.
 */
package util.keystore;

import android.content.Context;
import android.os.Build;

import java.security.KeyStoreException;

import lombok.SneakyThrows;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;

public abstract class KeyStoreFactory {

    //region PublicMethods
    @SneakyThrows
    public static DeviceAuthenticator create(Context context, String id,
            boolean preferAndroidKeyStore) {
        try {
            String keyStoreType = Utils.getPref("keystoreType", context, id);
            if (keyStoreType != null) {
                if (keyStoreType.equalsIgnoreCase("AndroidKeyStore")) {
                    return new AndroidKeyStoreAuthenticator(context, id);
                }
                // Any stored value other than "AndroidKeyStore" (case ignored) selects
                // RsaKeyStore.
                return new RsaKeyStore(context, id);
            } else {
                if (preferAndroidKeyStore && Build.VERSION.SDK_INT >= 24) {
                    AndroidKeyStoreAuthenticator androidKeyStore = new AndroidKeyStoreAuthenticator(context, id);
                    // The preference is written only after the constructor returned, so a failed
                    // construction records nothing; the RsaKeyStore fallback is never recorded.
                    Utils.putPref("keystoreType", "AndroidKeyStore", context, id);
                    return androidKeyStore;
                }
                return new RsaKeyStore(context, id);
            }
        } catch (KeyStoreException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }
    //endregion //region /PublicMethods

} // class
