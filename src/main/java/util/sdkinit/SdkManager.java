/*
 * Exposes a lazily created singleton that reports and tears down SDK setup state by delegating to
 * the ServiceLocator singleton. Each shown public method first builds two strings with
 * decodeString from keyTable and keySeed, then passes them to PayloadCodec.verifyPair before doing
 * its own work. getState returns ServiceLocator's init state. release releases ServiceLocator and
 * then resets CacheInitializer. The static counters pairIndex and sequenceIndex are rewritten by
 * each call and shared by all callers.
 */
package util.sdkinit;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import util.codec.PayloadCodec;
import util.crypto.CacheInitializer;
import util.crypto.ServiceLocator;
import util.decode.DecodeState2;

public final class SdkManager {
    public static long keySeed;
    public static char[] keyTable;
    public static int pairIndex = 1;
    public static SdkManager instance = null;
    public static int sequenceIndex;
    public static final String className = SdkManager.class.getName();

    static {
        // keyTable and keySeed must be set before any decodeString call, so they are filled in
        // when the class loads.
        initKeys();
        // The counters stay within 0 to 127 because every update takes its result modulo 128.
        int i = (sequenceIndex + 9) % 128;
        pairIndex = i;
        int i2 = i % 2;
    }

    public static void initKeys() {
        keySeed = -6380826734338128231L;

        keyTable = new char[0];
    }

    // XOR-decodes a slice of the key table into a string.
    public static String decodeString(char xorKey, int startOffset, int length) {
        // The loop counter is the shared DecodeState2.index, so the lock stops concurrent decodes
        // from advancing each other's counter.
        synchronized (DecodeState2.lock) {
            char[] result = new char[length];
            DecodeState2.index = 0;
            while (DecodeState2.index < length) {
                int i = DecodeState2.index;
                result[i] = (char) ((int) (keyTable[i + startOffset] ^ (keySeed * i)) ^ xorKey);
                i = DecodeState2.index + 1;
                DecodeState2.index = i;
            }
            return new String(result);
        }
    }

    /**
     * Synchronized on the class so racing first callers still create exactly one instance.
     */
    public static synchronized SdkManager getInstance() {
        SdkManager sdkManager;
        int i = (pairIndex + 83) % 128;
        sequenceIndex = i;
        int i2 = i % 2;
        PayloadCodec.verifyPair(decodeString((char) (65535 - TextUtils.lastIndexOf("", '0')), Process.myTid() >> 22, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 4).intern(), decodeString((char) (33621 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 4, Long.signum(Process.getElapsedCpuTime()) + 6).intern());
        if (instance == null) {
            instance = new SdkManager();
            i = (pairIndex + 81) % 128;
            sequenceIndex = i;
            i2 = i % 2;
        }
        sdkManager = instance;
        return sdkManager;
    }

    public InitState getState() {
        int i = (pairIndex + 95) % 128;
        sequenceIndex = i;
        int i2 = i % 2;
        PayloadCodec.verifyPair(decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16), 48 - AndroidCharacter.getMirror('0'), (ViewConfiguration.getTouchSlop() >> 8) + 4).intern(), decodeString((char) (ViewConfiguration.getWindowTouchSlop() >> 8), Drawable.resolveOpacity(0, 0) + 40, (ViewConfiguration.getPressedStateDuration() >> 16) + 9).intern());
        // The state is read from ServiceLocator on each call; this object stores none of its own.
        InitState initState = ServiceLocator.getInstance().getInitState();
        i = (pairIndex + 43) % 128;
        sequenceIndex = i;
        if (i % 2 != 0) {
            throw null;
        }
        return initState;
    }

    public void release() {
        int i = (pairIndex + 51) % 128;
        sequenceIndex = i;
        int i2 = i % 2;
        PayloadCodec.verifyPair(decodeString((char) Color.argb(0, 0, 0, 0), View.getDefaultSize(0, 0), 3 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), decodeString((char) (TextUtils.indexOf("", '0', 0) + 64098), TextUtils.getTrimmedLength("") + 33, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7).intern());
        // ServiceLocator is released before CacheInitializer is reset.
        ServiceLocator.getInstance().release();
        CacheInitializer.reset();
        i = (sequenceIndex + 49) % 128;
        pairIndex = i;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
