/*
 * Checked exception whose message constructors log through SdkLog.error, with the log text
 * produced by decodeText. decodeText maps character pairs through cipherTable, which it treats as
 * a gridSize by gridSize grid, then xors every output character with a fixed mask. Its working
 * variables live in PairDecoderState and are guarded by that class's lock. The static initializer
 * must call initTables before it decodes prefixText and suffixText, because decodeText reads
 * cipherTable and gridSize. The two-argument constructor logs the message joined to the
 * throwable's stack trace by a decoded separator.
 */
package com.welrotec.mfs.mwsdk.mobilegateway.exception;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import util.keys2.StackTraces;
import util.logging.SdkLog;
import util.strings.PairDecoderState;

/**
 * A class that inherits from the {@link java.lang.Exception} Java class. Provides the following constructor: {@link
 * MGException#MGException(String)} Provides the following constructor: {@link MGException#MGException(String,
 * Throwable)}
 */
public class MGException extends java.lang.Exception  {


    /**
     * Grid read row by row: cell (row, column) is at index row * gridSize + column.
     */
    public static char[] cipherTable;
    public static final String prefixText;
    public static final String suffixText;
    /**
     * Side length of the grid, which initTables sets to 5.
     */
    public static char gridSize;
    public static int sessionIndex;
    /**
     * Counter advanced in the static initializer using arithmetic modulo 128.
     */
    public static int stateIndex = 1;

    // Decodes an obfuscated string by character pairs on the grid table.
    public static String decodeText(int length, String text, byte shift) {
        // A null text gives a null array, so callers must pass text holding at least length
        // characters.
        char[] chars = (text != null) ? text.toCharArray() : (char[]) null;
        synchronized (PairDecoderState.lock) {
            char[] table = cipherTable;
            char grid = gridSize;
            char[] out = new char[length];
            int evenLength = length;

            // For odd lengths the final unpaired character is decoded alone by subtracting shift,
            // and the pairs then cover the first length - 1 characters.
            if (length % 2 != 0) {
                evenLength = length - 1;
                out[evenLength] = (char) (chars[evenLength] - shift);
            }
            if (evenLength > 1) {
                PairDecoderState.position = 0;
                while (PairDecoderState.position < evenLength) {
                    PairDecoderState.first = chars[PairDecoderState.position];
                    PairDecoderState.second = chars[PairDecoderState.position + 1];

                    // A pair of equal characters is not looked up in the grid; both are only
                    // shifted down by shift.
                    if (PairDecoderState.first == PairDecoderState.second) {
                        out[PairDecoderState.position] = (char) (PairDecoderState.first - shift);
                        out[PairDecoderState.position + 1] = (char) (PairDecoderState.second - shift);
                    } else {
                        // A character's value gives its cell. With grid 5, the value 13 sits at
                        // row 2, column 3.
                        PairDecoderState.firstRow = PairDecoderState.first / grid;
                        PairDecoderState.firstColumn = PairDecoderState.first % grid;
                        PairDecoderState.secondRow = PairDecoderState.second / grid;
                        PairDecoderState.secondColumn = PairDecoderState.second % grid;

                        // Same column: each character takes the cell one row above, wrapping from
                        // row 0 to row grid - 1. Adding grid - 1 before the modulo keeps the row
                        // from going negative.
                        if (PairDecoderState.firstColumn == PairDecoderState.secondColumn) {
                            PairDecoderState.firstRow = (PairDecoderState.firstRow + grid - 1) % grid;
                            PairDecoderState.secondRow = (PairDecoderState.secondRow + grid - 1) % grid;
                            out[PairDecoderState.position] = table[PairDecoderState.firstRow * grid + PairDecoderState.firstColumn];
                            out[PairDecoderState.position + 1] = table[PairDecoderState.secondRow * grid + PairDecoderState.secondColumn];
                        } else if (PairDecoderState.firstRow == PairDecoderState.secondRow) {
                            PairDecoderState.firstColumn = (PairDecoderState.firstColumn + grid - 1) % grid;
                            PairDecoderState.secondColumn = (PairDecoderState.secondColumn + grid - 1) % grid;
                            out[PairDecoderState.position] = table[PairDecoderState.firstRow * grid + PairDecoderState.firstColumn];
                            out[PairDecoderState.position + 1] = table[PairDecoderState.secondRow * grid + PairDecoderState.secondColumn];
                        } else {
                            // Different row and column: each character keeps its own row and takes
                            // the other character's column, so cells (1,4) and (3,0) become (1,0)
                            // and (3,4).
                            out[PairDecoderState.position] = table[PairDecoderState.firstRow * grid + PairDecoderState.secondColumn];
                            out[PairDecoderState.position + 1] = table[PairDecoderState.secondRow * grid + PairDecoderState.firstColumn];
                        }
                    }
                    PairDecoderState.position += 2;
                }
            }
            // The mask applies to every character, including those decoded by plain subtraction.
            int k = 0;
            while (k < length) {
                out[k] = (char) (out[k] ^ 0x359a);
                k++;
            }
            return new String(out);
        }
    }


    static {
        // This call must come first, because the two decodeText calls below read the table and
        // grid size it sets.
        MGException.initTables();
        prefixText = decodeText(45 - (ViewConfiguration.getWindowTouchSlop() >> 8), "", (byte) (TextUtils.getOffsetBefore("", 0) + 26)).intern();
        suffixText = decodeText(android.os.Process.getGidForName("") + 11, "", (byte) ((android.os.Process.myTid() >> 22) + 87)).intern();
        // stateIndex 1 plus 19 gives 20, so sessionIndex becomes 20.
        int state = stateIndex + 19;
        MGException.sessionIndex = state % 128;
        if (state % 2 != 0) {
            try {
                throw null;
            } catch (final Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Sets the state that decodeText reads, so calling it again changes all later decoding.
     */
    public static void initTables() {
        MGException.cipherTable = new char[0];
        MGException.gridSize = (char) 5;
    }

    /**
     * Constructor of {@link MGException}.
     */
    public MGException() {
        super();
        return;
    }

    /**
     * Constructor of {@link MGException} that takes a message as an argument
     *
     * @param message : Stores the name of the exception message
     */
    public MGException(final String message) {
        super(message);
        // getTrimmedLength("") and Color.green(0) are both 0, so length is 3 and shift is 35. The
        // odd length gives one pair plus one character decoded by subtraction.
        SdkLog.error(decodeText(3 - TextUtils.getTrimmedLength(""), "", (byte) (35 - Color.green(0))).intern(), message);
    }

    /**
     * Constructor of {@link MGException} that takes 2 arguments, one message and a throwable object
     *
     * @param message   : Stores the string of the exception message
     * @param throwable : Stores the throwable of the exception in this sdk
     */
    public MGException(final String message, final Throwable throwable) {
        super(message, throwable);
        // lastIndexOf on an empty string is -1, so shift is again 35.
        // Gravity.getAbsoluteGravity(0, 0) is 0, so the separator has length 1 and is decoded only
        // by subtraction and the mask.
        SdkLog.error(decodeText(3 - (ViewConfiguration.getJumpTapTimeout() >> 16), "", (byte) (34 - TextUtils.lastIndexOf("", '0', 0))).intern(),
                message + decodeText(Gravity.getAbsoluteGravity(0, 0) + 1, "", (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 37)).intern() + StackTraces.stackTraceOf(throwable));
    }

}
