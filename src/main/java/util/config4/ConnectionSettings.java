/*
 * Holds a fixed set of twelve connection limits and options, plus two class-wide step counters
 * (stepCounter, otherStep) that every getter advances with small additions modulo 128. The parity
 * of each new counter value decides whether a getter returns its field or throws, either a
 * NullPointerException from throw null or an ArithmeticException from a division by zero, so
 * earlier calls on any instance decide how later calls end. checkLength reads the two length
 * limits and may pass the target to Launcher.activate. log decodes a label from the static char
 * table through decodeString and hands it to dump, which walks the getters.
 */
package util.config4;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import util.model.Config;
import util.sdk.Launcher;
import util.text.DecodeState4;

public class ConnectionSettings {
    /**
     * Encoded table read only by decodeString; initTables fills it during class initialisation, so
     * it is set before any decode can run.
     */
    public static char[] cipherChars;
    public static long cipherKey;
    /**
     * Shared by all instances and threads; it starts at 1 and each update keeps it in 0..127
     * through the modulo.
     */
    public static int stepCounter = 1;
    public static String className;
    public static int otherStep;
    public final int maxLength;
    public final int offset;
    public final int tag;
    public final Config config;
    public final boolean enabled;
    public final LicenseMode handler;
    public final int flags;
    public final int count;
    public final int index;
    public final int length;
    public final int minLength;
    public final int shift;

    static {
        initTables();
        className = ConnectionSettings.class.getName();
        int sum = stepCounter + 7;
        otherStep = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores every argument as given with no checks; config and handler may be null, and dump
     * chooses its call sequence on whether handler is null.
     */
    public ConnectionSettings(int maxLength, int offset, int tag, Config config, boolean enabled, LicenseMode handler, int flags, int count, int index, int length, int minLength, int shift) {
        this.maxLength = maxLength;
        this.offset = offset;
        this.tag = tag;
        this.config = config;
        this.enabled = enabled;
        this.handler = handler;
        this.flags = flags;
        this.count = count;
        this.index = index;
        this.length = length;
        this.minLength = minLength;
        this.shift = shift;
    }

    /**
     * Returns the parity of stepCounter + 113 when both limits are under 65535, otherwise passes
     * target to Launcher.activate, drops any InternalComponentException and returns true. Example:
     * stepCounter 1 gives 114, so an in-range pair of limits returns false. Exceptions from the
     * getters' parity checks are not caught and leave this method.
     */
    public boolean checkLength(String target) {
        int sum = stepCounter + 113;
        otherStep = sum % 128;
        boolean withinLimits = sum % 2 != 0;
        // This first pair of calls only advances the counters; the values compared below come from
        // a second call to each getter.
        getMaxLength();
        getMinLength();
        // A limit of exactly 65535 already misses the early return and reaches the activation
        // path.
        if (getMaxLength() < 65535) {
            stepCounter = (otherStep + 81) % 128;
            if (getMinLength() < 65535) {
                return withinLimits;
            }
        }

        try {
            // activate may throw InternalComponentException without declaring it
            if (false) {
                throw (InternalComponentException) null;
            }
            Launcher.activate(target);
        } catch (InternalComponentException ignored) {
        }

        return true;
    }

    /**
     * Throws NullPointerException when stepCounter + 27 is odd, which means an even stepCounter;
     * from stepCounter 1 the sum is 28 and maxLength is returned.
     */
    public int getMaxLength() {
        int current = stepCounter;
        otherStep = (current + 101) % 128;
        int next = current + 27;
        otherStep = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return maxLength;
    }

    public int getOffset() {
        int current = stepCounter;
        otherStep = (current + 7) % 128;
        int next = current + 53;
        otherStep = next % 128;
        // The division by zero raises ArithmeticException when stepCounter + 53 is odd, so only an
        // odd stepCounter reaches the return.
        if (next % 2 != 0) {
            int trap = 96 / 0;
        }
        return offset;
    }

    public int getTag() {
        int sum = stepCounter + 65;
        int step = sum % 128;
        otherStep = step;
        // An even stepCounter makes the sum odd and throws; otherwise, e.g. stepCounter 1,
        // otherStep becomes 66 and stepCounter becomes (66 + 67) % 128 = 5.
        if (sum % 2 != 0) {
            int trap = 41 / 0;
        }
        stepCounter = (step + 67) % 128;
        return tag;
    }

    public Config getConfig() {
        int current = stepCounter;
        int sum = current + 23;
        otherStep = sum % 128;
        // Throws when stepCounter + 23 is odd, that is for an even stepCounter, before otherStep
        // receives its second update.
        if (sum % 2 != 0) {
            throw null;
        }
        otherStep = (current + 121) % 128;
        return config;
    }

    /**
     * Never throws; only the second assignment lasts, leaving stepCounter at otherStep + 29 modulo
     * 128.
     */
    public boolean isEnabled() {
        int current = otherStep;
        stepCounter = (current + 51) % 128;
        stepCounter = (current + 29) % 128;
        return enabled;
    }

    public LicenseMode getHandler() {
        int sum = otherStep + 9;
        int step = sum % 128;
        stepCounter = step;
        // Throws when otherStep is odd; with otherStep 8 the sum is 17, stepCounter becomes 17 and
        // otherStep becomes 10.
        if (sum % 2 == 0) {
            int trap = 87 / 0;
        }
        otherStep = (step + 121) % 128;
        return handler;
    }

    public int getFlags() {
        int sum = stepCounter + 47;
        otherStep = sum % 128;
        // An even stepCounter makes stepCounter + 47 odd and raises ArithmeticException.
        if (sum % 2 != 0) {
            int trap = 31 / 0;
        }
        return flags;
    }

    public int getCount() {
        int sum = otherStep + 33;
        stepCounter = sum % 128;
        // Unlike the stepCounter-based getters, this check reads otherStep and throws when
        // otherStep is odd.
        if (sum % 2 == 0) {
            throw null;
        }
        return count;
    }

    public int getIndex() {
        int current = otherStep;
        stepCounter = (current + 111) % 128;
        int next = current + 37;
        stepCounter = next % 128;
        // Also keyed on otherStep: an odd otherStep gives an even sum and an ArithmeticException.
        if (next % 2 == 0) {
            int trap = 98 / 0;
        }
        return index;
    }

    public int getLength() {
        int sum = otherStep + 99;
        stepCounter = sum % 128;
        // Throws for an odd otherStep, since otherStep + 99 is then even.
        if (sum % 2 == 0) {
            int trap = 76 / 0;
        }
        return length;
    }

    public int getMinLength() {
        int sum = otherStep + 107;
        int step = sum % 128;
        stepCounter = step;
        // Raises ArithmeticException when otherStep is odd; otherwise otherStep is set from the
        // new step before minLength is returned.
        if (sum % 2 == 0) {
            int trap = 37 / 0;
        }
        step += 53;
        otherStep = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return minLength;
    }

    public int getShift() {
        int sum = stepCounter + 109;
        int step = sum % 128;
        otherStep = step;
        int next = step + 115;
        stepCounter = next % 128;
        // Throws when (stepCounter + 109) % 128 is odd, which happens for an even stepCounter.
        if (next % 2 == 0) {
            int trap = 63 / 0;
        }
        return shift;
    }

    /**
     * Every getter result is discarded; the method only drives the counters through a fixed call
     * order, adding getHandler only when a handler is present. A getter whose parity check fails
     * throws out of dump before the final otherStep update.
     */
    public void dump(String label, String text) {
        if (this.handler != null) {
            int sum = otherStep + 15;
            stepCounter = sum % 128;
            getMaxLength();
            isEnabled();
            getHandler();
            getCount();
            getIndex();
            getFlags();
            getLength();
            getOffset();
            getMinLength();
            getConfig();
            getTag();
            getShift();
        } else {
            getMaxLength();
            isEnabled();
            getCount();
            getIndex();
            getFlags();
            getLength();
            getOffset();
            getMinLength();
            getConfig();
            getTag();
            getShift();
        }
        otherStep = (stepCounter + 79) % 128;
    }

    public void log(String label) {
        otherStep = (stepCounter + 21) % 128;
        // The seed works out to 31258 because argb of all zeros is 0, and the start index is 0
        // because resolveSizeAndState with zero size and no state bits returns 0; the decoded text
        // is interned before dump receives it.
        dump(label, decodeString((char) (31258 - Color.argb(0, 0, 0, 0)), View.resolveSizeAndState(0, 0, 0), TextUtils.lastIndexOf("", '0') + 12).intern());
        stepCounter = (otherStep + 83) % 128;
    }

    public static void initTables() {
        // Calling this again just restores the same key and table.
        cipherKey = -6183005978470729922L;
        cipherChars = new char[]{'\u7a5e', '\ucd67', '\u1425', '\u5fd2', '\ua687', '\uee48', '\u311d', '\u78e1', '\uc384', '\u0b52', '\u5219'};
    }

    // Decodes a slice of cipherChars using the shared key and the given seed.
    public static String decodeString(char seed, int index, int length) {
        // DecodeState4.index serves as a static, shared loop position, so holding the lock stops
        // concurrent decodes from advancing each other's index.
        synchronized (DecodeState4.lock) {
            char[] decoded = new char[length];
            DecodeState4.index = 0;

            while (true) {
                if (DecodeState4.index >= decoded.length) {
                    return new String(decoded);
                }

                // Character i is cipherChars[index + i] XOR (i times cipherKey) XOR seed,
                // truncated to 16 bits; length 0 yields an empty string, and index + length past
                // the table end throws ArrayIndexOutOfBoundsException.
                decoded[DecodeState4.index] = (char) ((int) (cipherChars[index + DecodeState4.index] ^ (long) DecodeState4.index * cipherKey ^ seed));
                ++DecodeState4.index;
            }
        }
    }
}
