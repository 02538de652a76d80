/*
 * Runs once per posted task: it logs two decoded strings, checks two more through
 * PayloadCodec.verifyPair, and then passes the stored code to onComplete. decrypt builds a
 * keystream from two 4-char seed strings. Each step multiplies a state char by 32718, adds a
 * carry, and splits the result into a new state char and a new carry. Each keystream char is XORed
 * with the input and the three static key fields. The shared cursor and last value live in
 * KeystreamState under its lock.
 */
package util.enums;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.codec.PayloadCodec;
import util.core.Logger;
import util.decode.KeystreamState;

/**
 * Forwards the completion code to the callback.
 */
public final class CompletionTask implements Runnable {
    // Keystream constants for the string decryption routine.
    public static long completionKeySeed = 9002767800182167182L;
    /**
     * Along with completionKeySeed and completionKeyE, this is XORed into every output char; as a
     * static int it starts at 0.
     */
    public static int completionKeyD;
    public static char completionKeyE;

    /**
     * run uses this only to reach its callback; onComplete receives the code unchanged.
     */
    public final PaymentCallbacks paymentCallbacks;
    public final String code;

    public CompletionTask(final PaymentCallbacks paymentCallbacks, final String code) {
        this.paymentCallbacks = paymentCallbacks;
        this.code = code;
    }

    @Override
    public void run() {
        Logger.log(decrypt("", TextUtils.getOffsetAfter("", 0),
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16), "", "")
                        .intern(),
                decrypt("", ViewConfiguration.getMinimumFlingVelocity() >> 16,
                        (char) Drawable.resolveOpacity(0, 0), "", "").intern());
        // ExpandableListView.getPackedPositionChild(0L) returns -1, so steps is -1 - (-1) = 0.
        // View.combineMeasuredStates(0, 0) is 0, so seed is 31263.
        PayloadCodec.verifyPair(decrypt("", -1 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (31263 - View.combineMeasuredStates(0, 0)), "", "")
                        .intern(),
                decrypt("", -1231682318 - View.MeasureSpec.getSize(0),
                        (char) Drawable.resolveOpacity(0, 0), "", "").intern());
        this.paymentCallbacks.callback.onComplete(this.code);
    }

    /**
     * stateSeed and mixSeed need at least four chars, because lanes are picked by cursor % 4 and
     * mix[2] is written directly. All three strings must be non-null by the time the lock is
     * taken.
     */
    public static String decrypt(String mixSeed, final int steps, char seed, String stateSeed, String data) {
        if (mixSeed != null) mixSeed = new String(mixSeed.toCharArray());
        if (stateSeed != null) stateSeed = new String(stateSeed.toCharArray());
        if (data != null) data = new String(data.toCharArray());
        synchronized (KeystreamState.lock) {
            final char[] stateChars = stateSeed.toCharArray();
            final char[] mixChars = mixSeed.toCharArray();
            final char[] buf = data.toCharArray();
            // Clones are changed as the keystream advances, so the arrays taken from the arguments
            // keep their starting values.
            final char[] state = stateChars.clone();
            final char[] mix = mixChars.clone();
            // seed perturbs the first state lane and steps is added to the third carry lane. Both
            // are added in 16-bit char arithmetic, so they wrap.
            state[0] ^= seed;
            mix[2] += steps;
            final char[] out = new char[buf.length];
            KeystreamState.cursor = 0;
            while (KeystreamState.cursor < buf.length) {
                // Lanes rotate with the cursor. For cursor 5, the state lane is 1, halfA is 3 and
                // halfB is 0.
                final int halfA = (KeystreamState.cursor + 2) % 4;
                final int halfB = (KeystreamState.cursor + 3) % 4;
                int value = 32718 * state[KeystreamState.cursor % 4] + mix[halfA];
                // The remainder modulo 65535 becomes the new state char. The quotient computed
                // next becomes the carry for lane halfB.
                KeystreamState.lastValue = (char) (value % 65535);
                mix[halfB] = (char) ((32718 * state[halfB] + (int) mix[halfA]) / 65535);
                state[halfB] = KeystreamState.lastValue;
                value = KeystreamState.lastValue;
                // The char cast keeps only the low 16 bits of the XOR, so only the low 16 bits of
                // completionKeySeed affect the output.
                out[KeystreamState.cursor] = (char) (int) (value ^ buf[KeystreamState.cursor]
                        ^ completionKeySeed ^ completionKeyD ^ completionKeyE);
                KeystreamState.cursor++;
            }
            String decoded = new String(out);
            return decoded;
        }
    }
}
