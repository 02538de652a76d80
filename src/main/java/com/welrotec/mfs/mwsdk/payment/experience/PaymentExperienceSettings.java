/*
 * Answers whether a payment experience is supported, and stores and loads the preferred
 * experience, all through ExperienceStore. The support check writes a start trace built from
 * decoded text, the current date and ExperienceStore.describeState(). It then resolves support by
 * experience kind, times the work against a limit derived from timeout, writes a result trace, and
 * reports unsupported when the limit is exceeded. Trace text comes from two private decoders:
 * decryptString uses KeyStream and the key fields, and decodeWords uses BlockCipher and cipherKey.
 * The static counters flowState and flowSeed are rewritten modulo 128 by most methods and persist
 * across calls.
 */
package com.welrotec.mfs.mwsdk.payment.experience;

import android.content.Context;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.WorkerThread;

import java.util.Date;

import util.sdk.core.experience.ExperienceStore;
import util.sdk.core.experience.LogTags;
import util.sdk.core.experience.TraceLog;
import util.sdk.crypto.strings.BlockCipher;
import util.sdk.crypto.strings.KeyStream;

public final class PaymentExperienceSettings {
    /**
     * Together with keyInt and keyChar, XORed into every character decryptString produces; set
     * only by initKeys.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    /**
     * Block key for decodeWords, which copies it before each use.
     */
    private static int[] cipherKey;
    // Control-flow state updated by every method.
    private static int flowState;
    private static final String TAG;
    /**
     * Paired with flowState: each update sets one counter to (other + constant) % 128, so both
     * stay within 0..127.
     */
    private static int flowSeed;

    static {
        flowSeed = 1;
        // Keys must exist before any decoder runs, so initKeys comes first in class
        // initialization.
        initKeys();
        TAG = PaymentExperienceSettings.class.getSimpleName();
        // flowState is still 0 here, so step is 123 and flowSeed becomes 123; 123 is odd, so the
        // block below is skipped.
        int step = flowState + 123;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 58 / 0;
        }
    }

    /**
     * Holds only static members and is never instantiated.
     */
    private PaymentExperienceSettings() {}

    /**
     * Verify if the passed {@link PaymentExperience} is supported.
     *
     * @param context    the application context
     * @param experience the payment experience to check the support
     * @return true if the Payment Experience is supported,
     *         false if the Payment Experience is not supported.
     */
    @WorkerThread
    public static boolean checkPaymentExperienceSupport(Context context, PaymentExperience experience) {
        int step = flowSeed + 79;
        flowState = step % 128;
        // Timeout 0 selects the default 120 second limit in the overload below.
        boolean supported = checkPaymentExperienceSupport(context, experience, 0);
        step = flowState + 37;
        flowSeed = step % 128;
        return supported;
    }

    /**
     * Verify if the passed payment experience is supported.
     *
     * @param context    the application context
     * @param experience the payment experience to check the support
     * @param timeout    0 for the default time limit of 120 seconds, otherwise the percentage by which
     *                   that limit is extended
     * @return true if the payment experience is supported and the check finished within the time limit
     */
    @WorkerThread
    public static boolean checkPaymentExperienceSupport(Context context, PaymentExperience experience, int timeout) {
        // The separator placed between the log parts. For any long-press timeout below 65536 ms
        // the shift gives 0, so the decoded length is 1.
        int[] separatorData = {1711045421, -1229493223};
        String separator = decodeWords(separatorData, (ViewConfiguration.getLongPressTimeout() >> 16) + 1).intern();
        // Taken before logging, so the measured time includes the trace writes and the store
        // lookup.
        long startTime = System.currentTimeMillis();
        // Ten parts joined by the separator into the first trace line; entries 0 to 7 are decoded
        // text whose lengths or keys come from platform expressions.
        String[] logParts = new String[10];
        logParts[0] = decryptString(ViewConfiguration.getLongPressTimeout() >> 16,
                (char) (TextUtils.indexOf("", '0', 0, 0) + 1), "", "", "").intern();
        logParts[1] = decryptString(0xabe2cd06 - TextUtils.indexOf("", "", 0, 0),
                (char) (0x4e3d - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), "", "", "").intern();
        int flingShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        logParts[2] = decryptString(flingShift + 0x6076f0f7,
                (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), "", "", "").intern();
        logParts[3] = decodeWords(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 15).intern();
        logParts[4] = decodeWords(new int[]{}, 10 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
        logParts[5] = decodeWords(new int[]{}, Color.red(0) + 11).intern();
        logParts[6] = decryptString(Color.blue(0), (char) (View.resolveSizeAndState(0, 0, 0) + 24471), "", "", "").intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        logParts[7] = decodeWords(new int[]{}, 13 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern();
        Date now = new Date();
        // Entries 8 and 9 record when the check ran and the store's state at that moment.
        logParts[8] = now.toString();
        logParts[9] = ExperienceStore.describeState();
        String logTag = LogTags.DEFAULT_TAG;
        // A single trace entry is written under the default tag, ending with one more decoded
        // suffix.
        TraceLog.write(context, logTag,
                logParts[0] + separator + logParts[1] + separator + logParts[2] + separator + logParts[3] + separator
                + logParts[4] + separator + logParts[5] + separator + logParts[6] + separator + logParts[7]
                + separator + logParts[8] + separator + logParts[9]
                + decodeWords(new int[]{}, -TextUtils.lastIndexOf("", '0', 0, 0)).intern());
        boolean supported;
        int step;
        // A null experience makes this switch throw NullPointerException.
        switch (experience) {
            case ONE_TAP_ENABLED:
                // ONE_TAP_ENABLED counts as supported only if the store, given this timeout and
                // 30, resolves to ONE_TAP_ENABLED too.
                if (new ExperienceStore().resolveSupportedExperience(context, timeout, 30) != PaymentExperience.ONE_TAP_ENABLED) {
                    step = flowState + 49;
                    flowSeed = step % 128;
                    supported = false;
                    break;
                }
                step = flowSeed + 79;
                flowState = step % 128;
                // one tap is available: falls through
            case ONE_TAP_REQUIRES_SDK_INITIALIZED:
            // These kinds are supported without consulting the store; every other constant is
            // unsupported.
            case TWO_TAP_ALWAYS:
                supported = true;
                break;
            default:
                supported = false;
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        double limitSeconds;
        // Limit in seconds. For a nonzero timeout, the parity of flowSeed + 41 picks the formula;
        // on the even branch, timeout 50 gives (0.5 + 1) * 120 = 180 s.
        if (timeout == 0) {
            limitSeconds = 120.0;
        } else {
            step = flowSeed + 41;
            flowState = step % 128;
            if (step % 2 != 0) {
                limitSeconds = 1.0 / (timeout - 100.0) * 120.0;
            } else {
                limitSeconds = (timeout / 100.0 + 1.0) * 120.0;
            }
        }
        // Default result text, replaced below only for a supported ONE_TAP_ENABLED check by one of
        // two decoded texts chosen by parity.
        String resultText = decodeWords(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 17).intern();
        if (supported) {
            step = flowState + 69;
            flowSeed = step % 128;
            if (experience == PaymentExperience.ONE_TAP_ENABLED) {
                step = flowState + 21;
                flowSeed = step % 128;
                if (step % 2 == 0) {
                    int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                    resultText = decryptString(longPressTimeout - 90,
                            (char) (16807371 / Color.rgb(1, 1, 0)), "", "", "").intern();
                } else {
                    int pressShift = ViewConfiguration.getLongPressTimeout() >> 16;
                    int black = Color.rgb(0, 0, 0);
                    resultText = decryptString(pressShift, (char) (black + 0x10075cb), "", "", "").intern();
                }
                step = flowState + 67;
                flowSeed = step % 128;
            }
        }
        // Second trace line: decoded prefix, elapsed milliseconds, the result text, then a decoded
        // suffix.
        TraceLog.write(context, logTag,
                decodeWords(new int[]{}, 15 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern() + elapsed + resultText
                + decryptString(-1439818106 - ExpandableListView.getPackedPositionChild(0L),
                (char) (3608 - (byte) KeyEvent.getModifierMetaStateMask()), "", "", "").intern());
        // A check that took longer than the time limit counts as unsupported.
        if (elapsed > limitSeconds * 1000.0) {
            // The limit is compared in milliseconds: at 120 s, an elapsed 120001 ms turns a
            // supported result into false.
            step = flowState + 21;
            flowSeed = step % 128;
            step = flowSeed + 21;
            flowState = step % 128;
            supported = false;
        }
        step = flowSeed + 107;
        flowState = step % 128;
        return supported;
    }

    /**
     * Define the preferred payment experience.
     *
     * @param context    the application context
     * @param experience the payment experience to set
     */
    public static void setPaymentExperience(Context context, PaymentExperience experience) {
        (new ExperienceStore()).storePaymentExperience(context, experience);
        // The store call's outcome is not reported back; only the counters change here.
        int step = flowState + 89;
        flowSeed = step % 128;
    }

    /**
     * Get the application Payment Experience
     *
     * @param context the application context
     * @return the payment experience
     */
    public static PaymentExperience getPaymentExperience(Context context) {
        // A fresh ExperienceStore reads the stored preference; nothing is cached in this class.
        PaymentExperience experience = (new ExperienceStore()).loadPaymentExperience(context);
        int step = flowSeed + 43;
        flowState = step % 128;
        if (step % 2 == 0) {
            return experience;
        }
        throw null;
    }

    // Decrypts an obfuscated string with a key stream.
    private static String decryptString(int seed, char key, String m1, String m2, String str) {
        // Output has the length of m2. m1 seeds the key stream, with its first char XORed with
        // key; str is the mode buffer, whose third char is offset by seed.
        int i;
        int step = flowSeed + 77;
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 61 / 0;
        }
        char[] user = (str != null) ? str.toCharArray() : null;
        char[] m = null;
        if (m2 != null) {
            step = flowSeed + 101;
            flowState = step % 128;
            m = m2.toCharArray();
        }
        char[] seedCopy = null;
        if (m1 != null) {
            step = flowSeed + 85;
            flowState = step % 128;
            if (step % 2 != 0) {
                m1.toCharArray();
                throw null;
            }
            seedCopy = m1.toCharArray();
        }
        // KeyStream.advance works on these local copies, not on arrays derived directly from the
        // arguments.
        char[] inputBuffer = seedCopy.clone();
        char[] modeBuffer = user.clone();
        inputBuffer[0] = (char) (seedCopy[0] ^ key);
        modeBuffer[2] = (char) (modeBuffer[2] + seed);
        int length = m.length;
        char[] outputBuffer = new char[length];
        // The stream advances once per output position before that position's character is
        // produced.
        for (i = 0; i < length; i++) {
            step = flowSeed + 107;
            flowState = step % 128;
            KeyStream.advance(inputBuffer, modeBuffer, i);
            // With keyLong and keyInt both 0, the fixed part of the mask is keyChar alone, so each
            // char is m2[i] ^ stream[(i + 3) % 4] ^ 0x78b1.
            outputBuffer[i] = (char) (m[i] ^ inputBuffer[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            step = flowSeed + 99;
            flowState = step % 128;
        }
        return new String(outputBuffer);
    }

    // Decodes a string packed as pairs of ints, two chars per int.
    private static String decodeWords(int[] input, int length) {
        // Reads input two ints per round, splits each int into its high and low 16-bit chars, and
        // decrypts the resulting four-char block. An odd input length would read past the end at
        // input[i + 1].
        int i;
        int step = flowState + 33;
        flowSeed = step % 128;
        char[] m = new char[4];
        char[] output = new char[input.length << 1];
        // decryptBlock receives a copy, so cipherKey itself is never passed out.
        int[] keyCopy = cipherKey.clone();
        for (i = 0; i < input.length; i += 2) {
            m[0] = (char) (input[i] >> 16);
            m[1] = (char) input[i];
            m[2] = (char) (input[i + 1] >> 16);
            m[3] = (char) input[i + 1];
            BlockCipher.decryptBlock(m, keyCopy, false);
            // i advances by 2 ints and each pair yields 4 chars, so the output offset is i * 2;
            // for example, i = 2 fills chars 4 to 7.
            output[(i * 2) + 0] = m[0];
            output[(i * 2) + 1] = m[1];
            output[(i * 2) + 2] = m[2];
            output[(i * 2) + 3] = m[3];
        }
        // Trims the output to the requested length, which must not exceed twice input.length.
        String result = new String(output, 0, length);
        step = flowState + 1;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Called from the static initializer before any decoding.
     */
    static void initKeys() {
        keyLong = 0L;
        keyInt = 0;
        keyChar = '\u78b1';
        cipherKey = new int[]{};
    }
}
