/*
 * Hands a Response2 to its consumers. A Callback2 receives it through a task posted with cb.post,
 * which logs a pair of decoded tags and then calls onComplete, and a ResultBox receives it
 * directly through setResult. decryptString builds those tags from encoded chars by shifting each
 * char, rotating the buffer and reversing it, and it keeps its cursor in CipherBuffer's static
 * fields under CipherBuffer.lock. opSeq and opSeqB are counters that the methods step modulo 128.
 */
package util.results;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import util.callback.Callback2;
import util.callback.Response2;
import util.cipher.CipherBuffer;
import util.logging.Logger;
import util.impl.ResultBox;

public abstract class ResultDispatch
{
    public static int baseCode;

    public static int opSeq = 1;
    public static int opSeqB;

    public static final String TAG;

    static {
        // Runs before TAG is set and before any method can call decryptString, so baseCode already
        // holds 46 when decryptString subtracts it.
        initConstants();

        String name = ResultDispatch.class.getName();
        int state = opSeq;
        opSeqB = (state + 89) % 128;
        int parity = opSeqB % 2;

        TAG = name;
    }

    public static void initConstants()
    {
        baseCode = 46;
    }

    public static void notifyComplete(Callback2 cb, Response2 rs)
    {
        int state = opSeq;
        opSeqB = (state + 103) % 128;
        int parity = opSeqB % 2;

        String keyTag = decryptString(
                true,
                2 - (byte) KeyEvent.getModifierMetaStateMask(),
                4 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                120 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                ""
        ).intern();

        String valueTag = decryptString(
                true,
                8 + MotionEvent.axisFromString(""),
                9 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                114 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                ""
        ).intern();

        // The log call comes before onComplete, so the tags are written even if the callback then
        // throws.
        Logger.log(keyTag, valueTag);
        cb.onComplete(rs);

        state = opSeqB + 31;
        opSeq = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    public static void dispatchResult(Callback2 cb, ResultBox box, Response2 rs)
    {
        int state = opSeq + 107;
        opSeqB = state % 128;

        if (state % 2 != 0) {
            throw null;
        }

        // The callback is reached only through post, so onComplete runs later, while the box below
        // is filled at once on the calling thread. Either target may be null and is then skipped.
        if (cb != null) {
            cb.post(() -> notifyComplete(cb, rs));
            state = opSeqB;
            opSeq = (state + 45) % 128;
        }

        if (box != null) {
            box.setResult(rs);
        }
    }

    public static void dispatchDirect(ResultBox box, Response2 rs)
    {
        int state = opSeq;
        opSeqB = (state + 21) % 128;

        if (box != null) {
            state += 39;
            opSeqB = state % 128;
            box.setResult(rs);
        }
    }

    // Shifts each char, rotates the buffer by `shift` and optionally reverses it.
    public static String decryptString(boolean reverse, int shift, int length, int keyOffset, String encoded)
    {
        // encoded must hold at least length chars. A shorter string, or null when length is above
        // zero, makes the first loop throw.
        char[] encodedChars = encoded != null
                ? encoded.toCharArray()
                : null;

        // The lock guards the shared CipherBuffer fields used as loop index and scratch, so two
        // threads cannot interleave their cursors.
        synchronized (CipherBuffer.lock)
        {
            char[] plain = new char[length];
            CipherBuffer.index = 0;

            while (CipherBuffer.index < length) {
                CipherBuffer.current = encodedChars[CipherBuffer.index];
                // Each char becomes encoded + keyOffset - baseCode, wrapped to 16 bits by the char
                // cast: with keyOffset 50 and baseCode 46, 'a' (97) becomes 101, which is 'e'.
                plain[CipherBuffer.index] = (char)(CipherBuffer.current + keyOffset);
                plain[CipherBuffer.index] -= baseCode;
                CipherBuffer.index++;
            }

            if (shift > 0) {
                CipherBuffer.shift = shift;
                char[] temp = new char[length];

                System.arraycopy(plain, 0, temp, 0, length);
                // Rotates left by shift: the first shift chars go to the end and the rest move to
                // the front, so abcd with shift 1 becomes bcda. A shift above length makes
                // arraycopy throw.
                System.arraycopy(temp, 0, plain, length - CipherBuffer.shift, CipherBuffer.shift);
                System.arraycopy(temp, CipherBuffer.shift, plain, 0, length - CipherBuffer.shift);
            }

            if (reverse) {
                char[] reversed = new char[length];
                CipherBuffer.index = 0;

                while (CipherBuffer.index < length) {
                    // Reversal runs after the rotation, so bcda becomes adcb.
                    reversed[CipherBuffer.index] = plain[(length - CipherBuffer.index) - 1];
                    CipherBuffer.index++;
                }

                plain = reversed;
            }

            return new String(plain);
        }
    }
}
