package morpho.ccmid.android.sdk.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

/** Signs with a device key kept in the Android key store under an alias (SHA256withRSA). */
public class EncryptionUtil {
    private Signature signature;

    public void initializeSignature(String alias) throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        PrivateKey key = (PrivateKey) keyStore.getKey(alias, null);
        if (key == null) {
            throw new java.security.KeyStoreException("No key for " + alias);
        }
        signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
    }

    public Signature getSignature() {
        return signature;
    }
}
