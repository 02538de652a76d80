/*
 * Runs once per posted task: it logs one pair of decoded strings, passes a second pair to
 * PayloadCodec.verifyPair, and then hands the stored code and data to onCPSActivationCodeAcquired
 * on paymentCallbacks.callback. Each string comes from the static decrypt method. decrypt expands
 * each pair of int words into four chars through 16 rounds keyed by a copy of activationKeyTable.
 * Its per-block values sit in shared static fields of BlockCipherState, which decrypt guards with
 * that class's lock.
 */
package util.enums;

import android.view.View;
import android.view.ViewConfiguration;

import util.codec.PayloadCodec;
import util.core.Logger;
import util.decode.BlockCipherState;

/**
 * Forwards the acquired CPS activation code and its data to the callback.
 */
public final class ActivationCodeTask implements Runnable {

    // Round keys for the runtime string decryption routine.
    public static int[] activationKeyTable = new int[]{};
    /**
     * Only run reads this holder, and only for its callback field; the fields are final, so a task
     * always reports to the holder it was built with.
     */
    public final PaymentCallbacks paymentCallbacks;
    public final String code;
    public final byte[] data;

    public ActivationCodeTask(final PaymentCallbacks paymentCallbacks,
                              final String code, final byte[] data) {
        this.paymentCallbacks = paymentCallbacks;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // These lengths come from platform calls on zero arguments. View.getDefaultSize(0, 0)
        // returns 0, giving length 22.
        Logger.log(decrypt(new int[]{}, View.getDefaultSize(0, 0) + 22).intern(),
                decrypt(new int[]{}, 27 - (android.os.Process.myTid() >> 22)).intern());
        final int[] encoded = new int[]{};
        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The zoom timeout is reduced to its sign, so a positive timeout gives 5 - 1 = 4.
        // MeasureSpec.makeMeasureSpec(0, 0) is 0, giving length 13.
        PayloadCodec.verifyPair(decrypt(encoded, 5 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(),
                decrypt(new int[]{}, View.MeasureSpec.makeMeasureSpec(0, 0) + 13).intern());
        // The callback fires only after both decoded pairs have been logged and checked, on the
        // thread that runs this task.
        this.paymentCallbacks.callback.onCPSActivationCodeAcquired(this.code, this.data);
    }

    /**
     * Reads words two at a time and writes four chars for each pair, so words.length must be even.
     * outputLength must not exceed 2 * words.length.
     */
    public static String decrypt(final int[] words, final int outputLength) {
        // cursor, left and right are static fields of BlockCipherState, so two concurrent calls
        // would overwrite each other's block without this lock.
        synchronized (BlockCipherState.lock) {
            final char[] block = new char[4];
            final char[] result = new char[words.length << 1];
            // Works on a clone, so the shared table is left unchanged. Each call starts from the
            // same key material.
            final int[] schedule = activationKeyTable.clone();
            BlockCipherState.cursor = 0;
            while (BlockCipherState.cursor < words.length) {
                // Each 32-bit word is split into its high and low 16 bits; the char casts keep
                // only those bits.
                block[0] = (char) (words[BlockCipherState.cursor] >> 16);
                block[1] = (char) words[BlockCipherState.cursor];
                block[2] = (char) (words[BlockCipherState.cursor + 1] >> 16);
                block[3] = (char) words[BlockCipherState.cursor + 1];
                // Both halves are unsigned chars, so (high << 16) + low rebuilds the original word
                // exactly.
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                BlockCipherState.expandKey(schedule);
                // Each of the 16 rounds XORs left with subkey i, XORs mix(left) into right, then
                // swaps the halves.
                for (int i = 0; i < 16; i++) {
                    BlockCipherState.left ^= schedule[i];
                    BlockCipherState.right = BlockCipherState.mix(BlockCipherState.left) ^ BlockCipherState.right;
                    final int tmp = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = tmp;
                }
                // Undo the final swap.
                final int tmp = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = tmp;
                // Subkeys 16 and 17 are applied after the rounds, so the schedule must hold at
                // least 18 entries.
                BlockCipherState.right ^= schedule[16];
                BlockCipherState.left ^= schedule[17];
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.expandKey(schedule);
                // Output is indexed at twice the word cursor. For example, cursor 2 writes
                // result[4] to result[7].
                result[BlockCipherState.cursor << 1] = block[0];
                result[(BlockCipherState.cursor << 1) + 1] = block[1];
                result[(BlockCipherState.cursor << 1) + 2] = block[2];
                result[(BlockCipherState.cursor << 1) + 3] = block[3];
                BlockCipherState.cursor += 2;
            }
            // Chars past outputLength are dropped.
            String decoded = new String(result, 0, outputLength);
            return decoded;
        }
    }
}
