/*
 * Answers, as booleans, whether payment features and modes are enabled, supported or ready, by
 * asking the shared Codec instance about FeatureFlags entries. A mode name is turned into bytes by
 * the codec and compared with ModeCodes byte arrays to pick the flags to consult, and combined
 * modes need every flag they include. isFullySupported runs most of the other checks and passes
 * only if all of them do. Every method also advances the shared static counters cycle and phase,
 * and many branches test the parity of those sums, so a result, or whether a call returns at all,
 * depends on the counters left by earlier calls.
 */
package util.payment3;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;
import util.codes2.ByteUtils;
import util.config.Codec;
import util.config.FeatureFlags;
import util.modes.ModeCodes;
import util.sdk.ModeNames;
import util.session.Session;
import util.text.Charsets;
import util.types.Listener;

import java.util.Arrays;

public abstract class ModeChecks {
    // Counters that drive the parity checks spread through every method.
    public static int cycle;
    public static int phase;

    static {
        phase = 1;
        // cycle still holds its default 0 here, so phase becomes 95 and the 1 assigned just above
        // is replaced.
        phase = (cycle + 95) % 128;
    }

    public static boolean isStandardEnabled() {
        phase = (cycle + 109) % 128;
        boolean isEnabled = Codec.INSTANCE.isEnabled(FeatureFlags.STANDARD);
        int i = cycle + 57;
        phase = i % 128;
        // An even sum ends in throw null, which raises NullPointerException, so the flag is
        // returned only when cycle + 57 is odd; with cycle 0 the sum is 57 and the flag comes
        // back.
        if (i % 2 == 0) {
            throw null;
        }
        return isEnabled;
    }

    public static boolean hasDeviceSupport() {
        phase = (cycle + 25) % 128;
        // No parity test is made here, so codec availability is returned whenever the codec call
        // itself completes.
        boolean available = Codec.INSTANCE.isAvailable();
        phase = (cycle + 107) % 128;
        return available;
    }

    public static boolean isReaderEnabled() {
        int i = phase + 37;
        cycle = i % 128;
        // Here an odd sum throws after the flag is read; with phase 95 the sum is 132, even, so
        // the method continues with cycle 4.
        if (i % 2 != 0) {
            Codec.INSTANCE.isEnabled(FeatureFlags.READER);
            throw null;
        }
        boolean isEnabled = Codec.INSTANCE.isEnabled(FeatureFlags.READER);
        i = cycle + 109;
        phase = i % 128;
        // An even sum reaches an integer division by zero and throws ArithmeticException, so the
        // flag is returned only when cycle + 109 is odd.
        if (i % 2 == 0) {
            int trap = 25 / 0;
        }
        return isEnabled;
    }

    public static boolean isSecureModeEnabled() {
        int i = cycle + 17;
        phase = i % 128;
        if (i % 2 == 0) {
            Codec.INSTANCE.isEnabled(FeatureFlags.SECURE_MODE);
            throw null;
        }
        boolean isEnabled = Codec.INSTANCE.isEnabled(FeatureFlags.SECURE_MODE);
        i = phase + 99;
        cycle = i % 128;
        // Both parity tests must fall the right way, cycle + 17 odd and then phase + 99 even,
        // before the flag is returned.
        if (i % 2 != 0) {
            int trap = 98 / 0;
        }
        return isEnabled;
    }

    // Only the name bound to the contactless type is accepted.
    public static boolean isModeEnabled(String name) {
        phase = (cycle + 61) % 128;
        // isModeSupported is asked first and also moves the counters; when it reports false the
        // method goes straight to returning false.
        if (isModeSupported(name)) {
            phase = (cycle + 85) % 128;
            try {
                String contactlessName = ModeNames.getName(Listener.CONTACTLESS);
                // A null name from ModeNames or a case-insensitive mismatch rejects the mode
                // before the codec is touched.
                if (contactlessName == null || !contactlessName.equalsIgnoreCase(name)) {
                    return false;
                }
                Codec codec = Codec.INSTANCE;
                // The branch is chosen by the codec's byte form of the name, and Arrays.equals
                // compares contents, not identity.
                byte[] bytes = codec.toBytes(name);
                if (Arrays.equals(ModeCodes.QR.getBytes(), bytes)) {
                    return codec.isEnabled(FeatureFlags.QR);
                }
                // The CONTACTLESS code is decided by the QR_READER flag, not by a contactless
                // flag.
                if (Arrays.equals(ModeCodes.CONTACTLESS.getBytes(), bytes)) {
                    cycle = (phase + 83) % 128;
                    return codec.isEnabled(FeatureFlags.QR_READER);
                }
                if (Arrays.equals(ModeCodes.DSRP.getBytes(), bytes)) {
                    int i = cycle + 113;
                    phase = i % 128;
                    if (i % 2 != 0) {
                        return codec.isEnabled(FeatureFlags.DSRP);
                    }
                    codec.isEnabled(FeatureFlags.DSRP);
                    throw null;
                }
                if (Arrays.equals(ModeCodes.CONTACTLESS_AND_QR.getBytes(), bytes)) {
                    // Both flags must be on, and even then the answer is the parity of phase +
                    // 119, so it is true only when phase is odd.
                    if (!codec.isEnabled(FeatureFlags.QR_READER) || !codec.isEnabled(FeatureFlags.QR)) {
                        return false;
                    }
                    int i = phase + 119;
                    cycle = i % 128;
                    return i % 2 == 0;
                }
                if (Arrays.equals(ModeCodes.CONTACTLESS_AND_DSRP.getBytes(), bytes)) {
                    int i = phase + 37;
                    cycle = i % 128;
                    if (i % 2 != 0) {
                        codec.isEnabled(FeatureFlags.QR_READER);
                        throw null;
                    }
                    if (!codec.isEnabled(FeatureFlags.QR_READER)) {
                        return false;
                    }
                    i = cycle + 93;
                    phase = i % 128;
                    if (i % 2 != 0) {
                        return codec.isEnabled(FeatureFlags.DSRP);
                    }
                    codec.isEnabled(FeatureFlags.DSRP);
                    throw null;
                }
                // A name matching none of the six codes yields false.
                if (!Arrays.equals(ModeCodes.CONTACTLESS_AND_DSRP_AND_QR.getBytes(), bytes)) {
                    return false;
                }
                if (!codec.isEnabled(FeatureFlags.QR_READER)) {
                    return false;
                }
                // DSRP is read before the parity test, so an odd sum throws only after that query
                // has run.
                int i = phase + 63;
                cycle = i % 128;
                boolean dsrpEnabled = codec.isEnabled(FeatureFlags.DSRP);
                if (i % 2 != 0) {
                    int trap = 71 / 0;
                }
                if (!dsrpEnabled) {
                    return false;
                }
                i = phase + 67;
                cycle = i % 128;
                if (i % 2 == 0) {
                    return codec.isEnabled(FeatureFlags.QR);
                }
                codec.isEnabled(FeatureFlags.QR);
                throw null;
            } catch (InternalComponentException e) {
                e.getMessage();
            }
        }
        return false;
    }

    public static boolean isFullySupported() {
        phase = (cycle + 81) % 128;
        // passed collects the outcome; each later check is still called after passed turns false
        // because the call sits first in its condition, so every counter update and every possible
        // exception still happens.
        boolean passed;
        if (isOfflineAllowed()) {
            int current = phase;
            cycle = (current + 91) % 128;
            cycle = (current + 97) % 128;
            passed = true;
        } else {
            phase = (cycle + 117) % 128;
            passed = false;
        }
        if (isWalletReady() && passed) {
            cycle = (phase + 25) % 128;
            phase = (cycle + 49) % 128;
        } else {
            passed = false;
        }
        // Secure mode failing clears passed; when it succeeds, an even cycle + 43 throws before
        // passed is looked at.
        if (isSecureModeEnabled()) {
            int i = cycle + 43;
            phase = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            if (passed) {
                cycle = (phase + 11) % 128;
            } else {
                cycle = (phase + 121) % 128;
            }
        } else {
            cycle = (phase + 121) % 128;
            passed = false;
        }
        if (isStandardEnabled()) {
            int i = cycle + 101;
            phase = i % 128;
            if (i % 2 == 0) {
                int trap = 99 / 0;
            }
        } else {
            passed = false;
        }
        if (isReaderEnabled() && passed) {
            cycle = (phase + 29) % 128;
        } else {
            phase = (cycle + 95) % 128;
            passed = false;
        }
        if (isLimitEnabled() && passed) {
            int i = cycle + 87;
            phase = i % 128;
            // Here passed is replaced by the parity of cycle + 87, not kept from the earlier
            // checks.
            passed = i % 2 != 0;
        } else {
            passed = false;
        }
        // The method returns true only when device support is present and passed survived every
        // step; all other paths return false.
        if (hasDeviceSupport()) {
            phase = (cycle + 31) % 128;
            if (passed) {
                cycle = (phase + 39) % 128;
                return true;
            }
        }
        phase = (cycle + 51) % 128;
        return false;
    }

    public static boolean isWalletReady() {
        int i = cycle + 73;
        phase = i % 128;
        // The even case still calls Session.verify and reads the contactless flag before throwing.
        if (i % 2 == 0) {
            Session.verify();
            Codec.INSTANCE.isEnabled(FeatureFlags.CONTACTLESS);
            throw null;
        }
        // Session.verify runs before any flag is read on the returning path.
        Session.verify();
        Codec codec = Codec.INSTANCE;
        boolean ready = false;
        // Readiness needs CONTACTLESS, WALLET and DSRP_ALT all enabled, checked in that order,
        // with later flags skipped once one is off.
        if (codec.isEnabled(FeatureFlags.CONTACTLESS) && codec.isEnabled(FeatureFlags.WALLET)) {
            i = phase + 83;
            cycle = i % 128;
            boolean dsrpEnabled = codec.isEnabled(FeatureFlags.DSRP_ALT);
            if (i % 2 != 0) {
                int trap = 79 / 0;
            }
            if (dsrpEnabled) {
                int j = phase + 69;
                cycle = j % 128;
                // Even with all three flags on, ready is set only when phase + 69 is even.
                if (j % 2 == 0) {
                    ready = true;
                }
            } else {
                phase = (cycle + 93) % 128;
            }
        } else {
            phase = (cycle + 93) % 128;
        }
        cycle = (phase + 7) % 128;
        return ready;
    }

    public static boolean matchesCode(String code) {
        int i = phase + 39;
        cycle = i % 128;
        if (i % 2 != 0) {
            // The code is encoded with Charsets.ENCODING and handed to the codec to compare under
            // the HASH flag; the odd case does this work and then throws.
            byte[] bytes = code.getBytes(Charsets.ENCODING);
            Codec.INSTANCE.matches(FeatureFlags.HASH, bytes);
            throw null;
        }
        byte[] bytes = code.getBytes(Charsets.ENCODING);
        boolean equals = Codec.INSTANCE.matches(FeatureFlags.HASH, bytes);
        i = cycle + 53;
        phase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return equals;
    }

    public static boolean supportsMode(Listener l) {
        boolean isModeSupported;
        // Uses codec.check rather than isEnabled: QR maps to WALLET, CONTACTLESS to CONTACTLESS
        // and DSRP to DSRP_ALT, while any other listener, or null, gives false.
        if (l == Listener.QR) {
            cycle = (phase + 17) % 128;
            isModeSupported = Codec.INSTANCE.check(FeatureFlags.WALLET);
        } else if (l == Listener.CONTACTLESS) {
            phase = (cycle + 71) % 128;
            isModeSupported = Codec.INSTANCE.check(FeatureFlags.CONTACTLESS);
            cycle = (phase + 99) % 128;
        } else if (l == Listener.DSRP) {
            phase = (cycle + 7) % 128;
            isModeSupported = Codec.INSTANCE.check(FeatureFlags.DSRP_ALT);
        } else {
            isModeSupported = false;
        }
        // This assignment replaces whatever cycle the chosen branch stored.
        cycle = (phase + 21) % 128;
        return isModeSupported;
    }

    public static boolean isLimitEnabled() {
        cycle = (phase + 89) % 128;
        boolean isEnabled = Codec.INSTANCE.isEnabled(FeatureFlags.LIMIT);
        int i = cycle + 1;
        phase = i % 128;
        // An even cycle + 1 throws, so the limit flag is returned only when cycle is even.
        if (i % 2 == 0) {
            throw null;
        }
        return isEnabled;
    }

    public static boolean isOfflineAllowed() {
        phase = (cycle + 39) % 128;
        Codec codec = Codec.INSTANCE;
        boolean allowed = false;
        // Offline use needs QR_READER, QR and DSRP all enabled, each read only after the previous
        // one passes.
        if (codec.isEnabled(FeatureFlags.QR_READER)) {
            cycle = (phase + 103) % 128;
            if (codec.isEnabled(FeatureFlags.QR)) {
                int i = phase + 119;
                cycle = i % 128;
                boolean dsrpEnabled = codec.isEnabled(FeatureFlags.DSRP);
                if (i % 2 != 0) {
                    int trap = 42 / 0;
                }
                if (dsrpEnabled) {
                    phase = (cycle + 115) % 128;
                    allowed = true;
                }
            }
        }
        // Every path reaches this test, so an even cycle + 103 throws whatever the flags said.
        int tail = cycle + 103;
        phase = tail % 128;
        if (tail % 2 == 0) {
            throw null;
        }
        return allowed;
    }

    /**
     * Mirrors isModeEnabled's code table but asks codec.check; each path that returns clears the
     * name bytes with ByteUtils.clear first.
     */
    public static boolean isModeSupported(String name) {
        cycle = (phase + 61) % 128;
        Codec codec = Codec.INSTANCE;
        byte[] bytes = codec.toBytes(name);
        boolean check;
        if (Arrays.equals(ModeCodes.CONTACTLESS.getBytes(), bytes)) {
            phase = (cycle + 59) % 128;
            check = codec.check(FeatureFlags.QR_READER);
        } else if (Arrays.equals(ModeCodes.QR.getBytes(), bytes)) {
            check = codec.check(FeatureFlags.QR);
        } else if (Arrays.equals(ModeCodes.DSRP.getBytes(), bytes)) {
            check = codec.check(FeatureFlags.DSRP);
        } else if (Arrays.equals(ModeCodes.CONTACTLESS_AND_QR.getBytes(), bytes)) {
            check = false;
            if (codec.check(FeatureFlags.QR_READER)) {
                phase = (cycle + 23) % 128;
                if (codec.check(FeatureFlags.QR)) {
                    int i = phase + 33;
                    cycle = i % 128;
                    // With both flags available, the result is the parity of phase + 33, so it is
                    // true only when phase is odd.
                    check = i % 2 == 0;
                }
            }
            phase = (cycle + 119) % 128;
            ByteUtils.clear(bytes);
            return check;
        } else if (Arrays.equals(ModeCodes.CONTACTLESS_AND_DSRP.getBytes(), bytes)) {
            if (codec.check(FeatureFlags.QR_READER)) {
                phase = (cycle + 123) % 128;
                if (codec.check(FeatureFlags.DSRP)) {
                    int i = phase + 3;
                    cycle = i % 128;
                    ByteUtils.clear(bytes);
                    return i % 2 == 0;
                }
            }
            phase = (cycle + 71) % 128;
            ByteUtils.clear(bytes);
            return false;
        } else if (Arrays.equals(ModeCodes.CONTACTLESS_AND_DSRP_AND_QR.getBytes(), bytes)) {
            int i = phase + 37;
            cycle = i % 128;
            // An odd phase + 37 throws before any flag is considered for the triple mode.
            if (i % 2 != 0) {
                codec.check(FeatureFlags.QR_READER);
                throw null;
            }
            check = false;
            if (codec.check(FeatureFlags.QR_READER) && codec.check(FeatureFlags.DSRP)) {
                int j = cycle + 73;
                phase = j % 128;
                if (j % 2 == 0) {
                    codec.check(FeatureFlags.QR);
                    throw null;
                }
                if (codec.check(FeatureFlags.QR)) {
                    phase = (cycle + 121) % 128;
                    check = true;
                }
            }
            // Only a failed triple check moves cycle here; a success has already set phase.
            if (!check) {
                cycle = (phase + 17) % 128;
            }
        } else {
            // Unknown codes are cleared and rejected without touching either counter.
            ByteUtils.clear(bytes);
            return false;
        }
        phase = (cycle + 11) % 128;
        ByteUtils.clear(bytes);
        return check;
    }
}
