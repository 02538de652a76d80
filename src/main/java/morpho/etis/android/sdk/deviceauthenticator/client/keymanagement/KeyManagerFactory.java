/*
 * Chooses the key manager for a keystore domain and remembers the platform keystore choice per
 * domain in preferences.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.keymanagement;

import android.content.Context;
import android.os.Build;

import java.security.KeyStoreException;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

public final class KeyManagerFactory {

  private KeyManagerFactory() {
  }

  public static BaseKeyManager getInstance(Context context, String keystoreDomain, boolean preferAndroidKeyManager)
      throws DeviceAuthenticatorException {
    try {
      String type = Utils.getPref("keystoreType", context, keystoreDomain);
      // With no stored type, the platform keystore is used only when it is preferred and the API
      // level is 24 (N) or higher, and only that choice is stored. The compat path stores nothing,
      // so a later call may still pick the platform keystore. Any other stored value picks the
      // compat manager.
      if(type == null) {
        if(preferAndroidKeyManager && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          BaseKeyManager bkm = new AndroidKeyManager(context, keystoreDomain);
          Utils.putPref("keystoreType", "AndroidKeyStore", context, keystoreDomain);
          return bkm;
        } else {
          return new CompatKeyManager(context, keystoreDomain);
        }
      } else if (type.equalsIgnoreCase("AndroidKeyStore")) {
        return new AndroidKeyManager(context, keystoreDomain);
      } else {
        return new CompatKeyManager(context, keystoreDomain);
      }
    } catch (KeyStoreException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }
}
