/*
 * Checked exception whose message and throwable constructors also write an error log entry through
 * SdkLog.error, with the first argument produced at run time by decodeString. decodeString builds
 * text from a start value and a table of byte or short deltas. It keeps its cursor and previous
 * character in the static DeltaDecoderState fields, under that class's lock. The constructors
 * derive each decoder argument from Android platform calls at fixed inputs and intern the result.
 */
package com.welrotec.mfs.mwsdk.mobilegateway.exception;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import util.keys2.StackTraces;
import util.logging.SdkLog;
import util.strings.DeltaDecoderState;

/**
 * A class that inherits from the {@link java.lang.Exception} Java class. Provides the following constructor: {@link
 * MGConfigurationException#MGConfigurationException(String)} Provides the following constructor: {@link
 * MGConfigurationException#MGConfigurationException(Throwable)}
 */
public class MGConfigurationException extends java.lang.Exception  {

    public static short[] shortData;
    public static int keyOffset = -581668319;
    public static int charBase = -465729202;
    public static byte[] byteData = new byte[0];
    public static int keyBias = 86;

    // Rebuilds an obfuscated string from the byte or short key table.
    public static String decodeString(int charOffset, byte xorKey, short shiftValue, int lengthBias, int index) {
        // The lock is needed because the cursor fields are static and shared, so two threads
        // decoding at once would mix their positions and previous characters.
        synchronized (DeltaDecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            // Length is keyBias plus lengthBias. A sum of exactly -1, for example 86 plus -87,
            // means the length is read from the table slot at index + keyOffset instead.
            int length = keyBias + lengthBias;
            boolean useAltData = (length == -1);

            if (useAltData) {
                if ((byteData) != null)
                    length = (byte) ((byteData)[index + keyOffset] + keyBias);
                else
                    length = (short) ((shortData)[index + keyOffset] + keyBias);
            }

            // A length of zero or less skips the loop and returns an empty string.
            if (length > 0) {
                // Deltas are read backwards from index + keyOffset + length - 2, one slot later
                // when the first slot held the length, so length - 1 deltas follow the first
                // character.
                DeltaDecoderState.index = index + length - 2 + keyOffset + ((useAltData) ? 1 : 0);
                (DeltaDecoderState.current) = (char) (charOffset + charBase);
                // The first character comes from charOffset plus charBase, not from the table.
                builder.append(DeltaDecoderState.current);
                DeltaDecoderState.previous = DeltaDecoderState.current;
                DeltaDecoderState.position = 1;
                while (DeltaDecoderState.position < length) {
                    // Each later character is the previous one plus the table delta after adding
                    // shiftValue and xoring with xorKey. byteData is used whenever it is non-null,
                    // otherwise shortData.
                    if ((byteData) != null)
                        (DeltaDecoderState.current) = (char) ((DeltaDecoderState.previous) + ((byte) (((byteData)[DeltaDecoderState.index--]) + shiftValue) ^ xorKey));
                    else
                        (DeltaDecoderState.current) = (char) ((DeltaDecoderState.previous) + ((short) (((shortData)[DeltaDecoderState.index--]) + shiftValue) ^ xorKey));
                    builder.append(DeltaDecoderState.current);
                    DeltaDecoderState.previous = DeltaDecoderState.current;
                    DeltaDecoderState.position++;
                }
            }
            return builder.toString();
        }
    }


    /**
     * Constructor of {@link MGConfigurationException}.
     */
    public MGConfigurationException() {
        super();
    }

    /**
     * Constructor of {@link MGConfigurationException} that takes a message as an argument
     *
     * @param message : Stores the name of the exception message
     */
    public MGConfigurationException(final String message) {
        super(message);
        // View.getDefaultSize(0, 0) is 0 here, so charOffset is 465729279.
        int charOffset = View.getDefaultSize(0, 0) + 465729279;
        float maxVolume = AudioTrack.getMaxVolume();
        // xorKey is the sign of getMaxVolume minus 119. The timeouts shifted right by 16 are 0 for
        // any timeout below 65536 ms.
        SdkLog.error(decodeString(charOffset, (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 119), (short) (ViewConfiguration.getTapTimeout() >> 16), -87 - (ViewConfiguration.getLongPressTimeout() >> 16), 581668319 - TextUtils.getTrimmedLength("")).intern(), message);
    }

    /**
     * Constructor of {@link MGConfigurationException} that takes a throwable as an argument
     *
     * @param throwable : Stores the throwable message in the sdk
     */
    public MGConfigurationException(final Throwable throwable) {
        super(throwable);
        // Color.rgb(0, 0, 0) is opaque black, -16777216 as an int, so charOffset is 482506495 -
        // 16777216 = 465729279, the same as in the message constructor.
        int charOffset = Color.rgb(0, 0, 0) + 482506495;
        byte xorKey = (byte) ((ViewConfiguration.getTapTimeout() >> 16) - 118);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // This constructor logs the throwable's stack trace rather than a message.
        SdkLog.error(decodeString(charOffset, xorKey, (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), -86 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), 581668319 - TextUtils.getCapsMode("", 0, 0)).intern(), StackTraces.stackTraceOf(throwable));
    }

}
