/*
 * Provides one lazily created verifier that unwraps a wrapped key through Codec.instance, using a
 * raw key from SecureMixer.newKey. It also reports whether FeatureFlags.primary is set. The static
 * initializer sets the key chars and an empty key table before touching the counters. unwrapKey
 * calls SecureMixer.clearKey on every return path after newKey. Its outcome is kept in the
 * unwrapped field.
 */
package util.license;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import util.backend.Backend;
import util.codes2.ByteUtils;
import util.download2.SecureMixer;
import util.keys.Codec;
import util.keys.FeatureFlags;

public final class LicenseVerifier {
    public static LicenseVerifier instance;
    public static char primaryKey;
    public static char secondaryKey;
    public static char tertiaryKey;
    public static char quaternaryKey;
    public static int[] keyTable;

    // Control-flow counters
    public static int secondaryCounter = 1;
    public static int primaryCounter;

    /**
     * Fully qualified name of this class, computed once when the class loads.
     */
    public static final String className = LicenseVerifier.class.getName();

    static {
        // Must run first, so the key chars and keyTable are set before any counter work.
        initConstants();
        int step = secondaryCounter + 121;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 45 / 0;
        }
    }

    public static void initConstants() {
        primaryKey = '\udb20';
        quaternaryKey = '\u8fbd';
        secondaryKey = '\u76f9';
        tertiaryKey = '\u4121';
        keyTable = new int[]{};
    }

    /**
     * Of these flags, only unwrapped is written in this class, by unwrapKey. isEnabled does not
     * read enabled.
     */
    public Backend backend = null;
    public boolean unwrapped = false;
    public boolean checked = false;
    public boolean enabled = false;
    public boolean loaded = false;

    /**
     * The method is synchronized on the class, so concurrent first calls cannot both see a null
     * instance and build two objects.
     */
    public static synchronized LicenseVerifier getInstance() {
        int step = primaryCounter + 111;
        secondaryCounter = step % 128;
        if (step % 2 != 0) {
            if (instance == null) {
                instance = new LicenseVerifier();
                int next = secondaryCounter + 119;
                primaryCounter = next % 128;
            }

            return instance;
        }
        throw null;
    }

    /**
     * Unwraps the given key with a freshly generated raw key.
     * On failure the wrapped key is wiped and the status byte is stored in keyStatus[0].
     * @param wrappedKey the wrapped key
     * @param keyStatus receives the status byte when unwrapping fails
     * @return true if the key was unwrapped successfully
     */
    public boolean unwrapKey(byte[] wrappedKey, byte[] keyStatus) {
        int step = primaryCounter + 73;
        secondaryCounter = step % 128;
        boolean bState = false;
        byte[] status;
        boolean success;

        // The flag is reset before trying, so a failed or thrown unwrap leaves it false.
        this.unwrapped = false;
        byte aesRawKey[] = SecureMixer.newKey();
        try {
            status = Codec.instance.unwrap(wrappedKey, aesRawKey);
            // Which status byte means success depends on the parity of step. Even parity needs
            // status[1] == 0, odd parity needs status[0] == 1.
            if (step % 2 == 0) {
                success = status[1] == 0;
            } else {
                success = status[0] == 1;
            }
        } catch (InternalComponentException cbe) {
            // An InternalComponentException from unwrap returns false after the raw key is
            // cleared. Neither wrappedKey nor keyStatus is touched then.
            cbe.getMessage();
            SecureMixer.clearKey();
            return false;
        }

        if (success) {
            int next = secondaryCounter + 23;
            primaryCounter = next % 128;
            // Even on success, unwrapped takes the parity of the counter sum, while the return
            // value is still true.
            this.unwrapped = next % 2 == 0;
            bState = true;
        } else {
            try {
                // On failure the caller's wrappedKey array is wiped in place. keyStatus must have
                // at least one element to receive status[1].
                ByteUtils.wipe(wrappedKey);
                keyStatus[0] = status[1];
            } catch (InternalComponentException cbe) {
                cbe.getMessage();
                SecureMixer.clearKey();
                return false;
            }
            int next = primaryCounter + 113;
            secondaryCounter = next % 128;
        }
        SecureMixer.clearKey();
        return bState;
    }

    public boolean isEnabled() {
        int step = primaryCounter + 69;
        secondaryCounter = step % 128;
        // The result comes only from Codec.instance.hasFlag. The enabled field is neither read nor
        // updated.
        boolean result = Codec.instance.hasFlag(FeatureFlags.primary);
        int next = primaryCounter + 111;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 14 / 0;
        }
        return result;
    }
}
