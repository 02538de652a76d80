/*
 * Runs once per posted task: it logs one decoded pair, checks a second pair through
 * PayloadCodec.verifyPair, and then passes the stored payload and supplier to callback.onSuccess.
 * decrypt works exactly like SecureWalletTask.decrypt but uses this class's four key chars.
 */
package util.enums;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import util.auth.Payload;
import util.callback.RequestCallback;
import util.codec.PayloadCodec;
import util.core.Logger;
import util.decode.DecodeState;
import util.wallet.Supplier;

/**
 * Forwards the success payload to the callback.
 */
public final class SuccessCallbackTask implements Runnable {

    // Key for the string decryption routine.
    public static char successKeyE = '\ua921';
    /**
     * The four chars are this class's round keys. E and F update the first half of each pair, and
     * G and H update the second.
     */
    public static char successKeyF = '\uaeaa';
    public static char successKeyG = '\ud3ec';
    public static char successKeyH = '\u4b42';

    /**
     * run never reads handler; only callback, payload and supplier are used.
     */
    public final SecondaryHandler handler;
    public final RequestCallback callback;
    public final Payload payload;
    public final Supplier supplier;

    public SuccessCallbackTask(final SecondaryHandler handler,
                               final RequestCallback callback,
                               final Payload payload,
                               final Supplier supplier) {
        this.handler = handler;
        this.callback = callback;
        this.payload = payload;
        this.supplier = supplier;
    }

    @Override
    public void run() {
        // TextUtils.indexOf on an empty string returns -1, giving length 23. The scroll bar size
        // shifted right by 8 adds 0 to 9 for any size below 256.
        Logger.log(decrypt("", 22 - TextUtils.indexOf("", '0', 0, 0))
                        .intern(),
                decrypt("", (ViewConfiguration.getScrollBarSize() >> 8) + 9)
                        .intern());
        final float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign term is 0 and the length is 4. Color.blue(0) is 0,
        // giving 15.
        PayloadCodec.verifyPair(decrypt("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 4)
                        .intern(),
                decrypt("", 15 - Color.blue(0))
                        .intern());
        // Runs only after verifyPair returns, so an exception thrown there skips onSuccess.
        this.callback.onSuccess(this.payload, this.supplier);
    }

    /**
     * The input length must be even and at least outputLength. Each pair of chars is put through
     * 16 rounds in reverse order of the update steps.
     */
    public static String decrypt(String s, final int outputLength) {
        if (s != null) s = new String(s.toCharArray());
        // This lock is shared with SecureWalletTask.decrypt through DecodeState.cursor; without
        // it, interleaved calls would skip or repeat pairs.
        synchronized (DecodeState.lock) {
            final char[] chars = s.toCharArray();
            final char[] result = new char[chars.length];
            DecodeState.cursor = 0;
            final char[] block = new char[2];
            while (DecodeState.cursor < chars.length) {
                block[0] = chars[DecodeState.cursor];
                block[1] = chars[DecodeState.cursor + 1];
                int sum = 58224;
                final int delta = 40503;
                for (int round = 0; round < 16; round++) {
                    // The char arithmetic wraps at 16 bits, so each subtraction stays within 0 to
                    // 65535.
                    block[1] -= (char) (((block[0] << 4) + successKeyG) ^
                            (block[0] + sum) ^ ((block[0] >>> 5) + successKeyH));
                    block[0] -= (char) (((block[1] << 4) + successKeyE) ^
                            (block[1] + sum) ^ ((block[1] >>> 5) + successKeyF));
                    sum -= delta;
                }
                result[DecodeState.cursor] = block[0];
                result[DecodeState.cursor + 1] = block[1];
                DecodeState.cursor += 2;
            }
            // Output chars past outputLength are dropped.
            String decoded = new String(result, 0, outputLength);
            return decoded;
        }
    }
}
