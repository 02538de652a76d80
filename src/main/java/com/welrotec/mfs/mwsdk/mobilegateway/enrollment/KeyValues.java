package com.welrotec.mfs.mwsdk.mobilegateway.enrollment;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import util.logging.SdkLog;
import util.common.crypto.cipher.KeyStream;

public final class KeyValues 
{
	private String key;
	
	private String value;
    private static int opCounter = 1;
    private static int opIndex;
    private static int keyOffset;
    private static char keyMask = 23134;
    private static long keySalt;
    
    public void setKey(String str)
    {
        int base = opIndex;
        int step = ((base | 15) << 1) - (base ^ 15);
        opCounter = step % 128;
        boolean even = step % 2 == 0;
        this.key = str;
        if (even) {
            throw null;
        }
    }

    public void setValue(String str)
    {
        int step = (opIndex + 39);
        opCounter = step % 128;

        boolean even = step % 2 == 0;
        this.value = str;
        if (even) {
            int trap = 77 / 0;
        }
    }

    public String getKey()
    {
        int step = (opCounter + 79);
        opIndex = step % 128;
        int stepParity = step % 2;
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        String tag = decodeString((char) (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1), "", "", Drawable.resolveOpacity(0, 0) - 1969950716, "\u0000\u0000\u0000\u0000").intern();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        SdkLog.debug(tag, decodeString((char) ((bitsPerPixel & 0x4527) + (bitsPerPixel | 0x4527)), "", "", ViewConfiguration.getLongPressTimeout() >> 16, "\u0000\u0000\u0000\u0000").intern());
        String str2 = this.key;
        int exitStep = (opCounter + 30) - 1;
        opIndex = exitStep % 128;
        int exitParity = exitStep % 2;
        return str2;
    }

    public String getValue()
    {
        int step = (opIndex + 107);
        opCounter = step % 128;
        int stepParity = step % 2;
        long threadTime = SystemClock.currentThreadTimeMillis();
        SdkLog.debug(decodeString((char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), "", "", -1969950716 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "\u0000\u0000\u0000\u0000").intern(),
                decodeString((char) (ViewConfiguration.getEdgeSlop() >> 16), "", "", ViewConfiguration.getJumpTapTimeout() >> 16, "\u0000\u0000\u0000\u0000").intern());
        String str2 = this.value;
        int exitBase = opIndex;
        int exitStep = (exitBase & 11) + (exitBase | 11);
        opCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return str2;
    }

    /** Decodes {@code dataText} with a key stream built from the seed, state and key characters. */
    private static String decodeString(char seed, String stateText, String dataText, int keyAdjust, String keyText) {
        int step = (opIndex + 73);
        int stepMod = step % 128;
        opCounter = stepMod;
        if (step % 2 == 0) {
            int trap = 60 / 0;
        }
        char[] keyChars = null;
        if (keyText != null) {
            stepMod += 85;
            opIndex = stepMod % 128;
            if (stepMod % 2 != 0) {
                keyText.toCharArray();
                throw null;
            }
            keyChars = keyText.toCharArray();
        }
        char[] dataChars = null;
        if (dataText != null) {
            int dataStep = opCounter + 41;
            opIndex = dataStep % 128;
            int dataParity = dataStep % 2;
            dataChars = dataText.toCharArray();
        }
        char[] stateChars = null;
        if (stateText != null) {
            int stateStep = opCounter + 35;
            opIndex = stateStep % 128;
            if (stateStep % 2 != 0) {
                stateText.toCharArray();
                throw null;
            }
            stateChars = stateText.toCharArray();
        }
        char[] rollingState = stateChars.clone();
        char[] rollingKey = keyChars.clone();
        int index = 0;
        rollingState[0] = (char) (seed ^ rollingState[0]);
        rollingKey[2] += (char) keyAdjust;
        int length = dataChars.length;
        char[] decoded = new char[length];
        while (index < length) {
            KeyStream.next(rollingState, rollingKey, index);
            decoded[index] = (char) (dataChars[index] ^ rollingState[(index + 3) % 4] ^ keySalt ^ keyOffset ^ keyMask);
            index++;
        }
        return new String(decoded);
    }

}
