/*
 * Reports setup completion. run logs a debug line and calls onSetupComplete on the stored
 * listener, skipping both when the listener is null. decode deciphers a string by shifting each
 * character, then optionally rotating and reversing the result. All of this runs under
 * CipherBuffer.lock, because the cursor and shift live in shared static fields.
 */
package util.crypto;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import util.cipher.CipherBuffer;
import util.logging.SdkLog;
import util.sdkinit.SetupListener;

/**
 * Callback runnable that reports setup completion to a listener.
 */
public final class SetupRunnable
        implements Runnable
{
    public static int callBase = 0;
    public static int callCount = 1;
    public final ServiceLocator serviceLocator;
    public final SetupListener  listener;





    public SetupRunnable(ServiceLocator locator, SetupListener listener)
    {
        super();
        serviceLocator = locator;
        this.listener = listener;
    }



    public static String decode(boolean flag, int olen, int ilen, int k, String s) {
    char[] orig = s != null ? s.toCharArray() : null;
    synchronized (CipherBuffer.lock) {
        char[] buf = new char[ilen];
        CipherBuffer.index = 0;
        // Each of the first ilen characters becomes c + k - decodeShift, wrapping within 16 bits.
        // orig must hold at least ilen characters.
        while (CipherBuffer.index < ilen) {
            CipherBuffer.current = orig[CipherBuffer.index];
            buf[CipherBuffer.index] = (char) (CipherBuffer.current + k);
            buf[CipherBuffer.index] -= decodeShift;
            CipherBuffer.index++;
        }
        if (olen > 0) {
            // Cyclically shift phrase by olen characters.
            CipherBuffer.shift = olen;
            // The result rotates left by olen. For example, with ilen 5 and olen 2, abcde becomes
            // cdeab, and the first two characters move to the end.
            char[] intermediate = new char[ilen];
            System.arraycopy(buf, 0, intermediate, 0, ilen);
            System.arraycopy(intermediate, 0, buf, ilen - CipherBuffer.shift, CipherBuffer.shift);
            System.arraycopy(intermediate, CipherBuffer.shift, buf, 0, ilen - CipherBuffer.shift);
        }
        if (flag) {
            // Reverse phrase character order.
            final char[] intermediate = new char[ilen];
            CipherBuffer.index = 0;
            while (CipherBuffer.index < ilen) {
                intermediate[CipherBuffer.index] = buf[ilen - CipherBuffer.index - 1];
                CipherBuffer.index++;
            }
            buf = intermediate;
        }
        return new String(buf);
    }
}
public static int decodeShift = 161;





    @Override
    public void run()
    {
    	// callBase is 0, so value is 41 and callCount becomes 41. Since 41 is odd, execution
    	// continues past this check.
    	int value = callBase + 41;
		callCount = value % 128;
		if (value % 2 == 0) {
			throw null;
		}
        if (listener != null)
        {
            // TextUtils.indexOf on an empty string finds nothing and returns -1, so shift is 2,
            // the rotation applied when decoding the tag.
            int shift = TextUtils.indexOf("", '0') + 3;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            String tag = decode(false, shift, 5 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 235, "").intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            SdkLog.debug(tag,
                         decode(true, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 7,
                                TextUtils.indexOf("", '0', 0, 0) + 11, View.resolveSizeAndState(0, 0, 0) + 229,
                                "").intern());
            // The callback runs on whatever thread executes this Runnable, after the debug line is
            // written.
            listener.onSetupComplete();
        }
        int next = callBase + 33;
        callCount = next % 128;
        int parity = next % 2;
    }
}
