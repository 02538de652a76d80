/*
 * Holds the six string parts of a postal address behind getters and setters, each wrapped in
 * arithmetic on two static counters, opIndex and opCounter, that every instance shares. Each
 * accessor adds a constant to one counter and stores the sum modulo 128 in the other. In several
 * accessors the parity of that sum decides whether the call returns or ends with an exception. All
 * six getters also log through SdkLog.debug, with the tag and message built by decodeString.
 * Because each call's outcome depends on counter values left by earlier calls from any instance,
 * the order of calls matters.
 */
package com.welrotec.mfs.mwsdk.mobilegateway.enrollment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.logging.SdkLog;
import util.common.crypto.cipher.BlockCipher;

public class Address {
    /**
     * opIndex starts at 1 and opCounter at 0. Only non-negative constants are added before each
     * modulo 128, so both stay within 0 to 127.
     */
    private static int opIndex = 1;
	private static int opCounter;
    private static int[] scratchKey = {};

	private String line1;

	private String line2;

	private String city;

	private String state;

	private String country;

	private String postalCode;

	public String getLine1()
	{
        // Adding 44 and taking 1 makes this opCounter + 43; with opCounter at 0, opIndex becomes
        // 43.
        int step = opCounter + 44 - 1;
        opIndex = step % 128;
        int stepParity = step % 2;
        int tagShift = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        // ((x | 7) << 1) - (x ^ 7) equals x + 7, so the tag length is tagShift + 7. The same
        // identity and its variants (x & k) + (x | k) and (x ^ k) + ((x & k) << 1), which also
        // equal x + k, recur throughout.
        String tag = decodeString(new int[0], ((tagShift | 7) << 1) - (tagShift ^ 7)).intern();
        int messageShift = -AndroidCharacter.getMirror('0');
        // By the same identity the message length is the negated mirror of '0' plus 56.
        SdkLog.debug(tag, decodeString(new int[0], (messageShift & 0x38) + (messageShift | 0x38)).intern());
        String str = this.line1;
        int exitBase = opCounter;
        // Equals opCounter + 107. The getter returns only when this is odd, that is when opCounter
        // is even; otherwise throw null raises a NullPointerException after the field has been
        // read.
        int exitStep = (exitBase & 0x6b) + (exitBase | 0x6b);
        opIndex = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return str;
	}

	public void setLine1(String str)
	{
        int base = opCounter;
        // Equals opCounter + 19. The field is stored either way, and the exit value builds on the
        // original base (opCounter + 33), not on step.
        int step = (base ^ 19) + ((base & 19) << 1);
        opIndex = step % 128;
        int stepParity = step % 2;
        this.line1 = str;
        int exitStep = ((base | 0x21) << 1) - (base ^ 0x21);
        opIndex = exitStep % 128;
        int exitParity = exitStep % 2;
	}

	public String getLine2()
	{
        int step = opCounter + 77;
        opIndex = step % 128;
        int stepParity = step % 2;
        // 7 - ~x - 1 reduces to x + 7, since ~x is -x - 1.
        String tag = decodeString(new int[0], 7 - ~(ViewConfiguration.getScrollBarSize() >> 8) - 1).intern();
        int messageShift = -Color.blue(0);
        SdkLog.debug(tag, decodeString(new int[0], (messageShift & 8) + (messageShift | 8)).intern());

        String str = this.line2;

        int exitBase = opCounter;
        int exitStep = (exitBase ^ 43) + ((exitBase & 43) << 1);
        opIndex = exitStep % 128;
        // Returns only when opCounter + 43 is odd, so opCounter must be even here.
        if (exitStep % 2 == 0) {
            throw null;
        }

        return str;
	}

	public void setLine2(String str)
	{
        int base = opIndex;
        int step = (base + 98) - 1;
        opCounter = step % 128;
        int stepParity = step % 2;
        this.line2 = str;
        // Builds on the saved opIndex, giving opIndex + 81. Both steps write opCounter, so the
        // first result is overwritten.
        int exitStep = (base + 82) - 1;
        opCounter = exitStep % 128;
        int exitParity = exitStep % 2;
	}

	public String getCity()
	{
        int step = (opIndex + 42) - 1;
        opCounter = step % 128;
        int stepParity = step % 2;
        String tag;
        String message;
        if (stepParity != 0) {
            // % binds tighter than >>>, so the shift distance is the process id modulo 46, of
            // which Java uses only the low five bits.
            tag = decodeString(new int[0], 38 >>> android.os.Process.myPid() % 46).intern();
            int threadPriority = android.os.Process.getThreadPriority(1);
            // ~t + 2t equals t - 1, and + binds tighter than >>>, so this is (t - 1) >>> 5; a
            // priority of 0 gives 0x07FFFFFF.
            int messageShift = ~threadPriority + ((threadPriority & ~0) << 1) >>> 5;
            message = decodeString(new int[0], ((messageShift | 0x47) << 1) - (messageShift ^ 0x47));
        } else {
            tag = decodeString(new int[0], 7 - (android.os.Process.myPid() >> 22)).intern();
            int messageShift = -(-(android.os.Process.getThreadPriority(0) + 21 - 1 >> 6));
            message = decodeString(new int[0], (messageShift & 7) + (messageShift | 7));
        }
        SdkLog.debug(tag, message.intern());
        String str2 = this.city;
        int exitStep = opIndex + 79;
        opCounter = exitStep % 128;
        // Throws when opIndex + 79 is odd, that is when opIndex is even.
        if (exitStep % 2 != 0) {
            throw null;
        }
        return str2;
	}

	public void setCity(String str)
	{
        int base = opCounter;
        int step = (base & 0x3f) + (base | 0x3f);
        int stepMod = step % 128;
        opIndex = stepMod;
        int stepParity = step % 2;
        this.city = str;
        // Builds on the reduced stepMod rather than on base, so opCounter ends as ((opCounter +
        // 63) % 128 + 55) % 128.
        int exitStep = stepMod + 55;
        opCounter = exitStep % 128;
        int exitParity = exitStep % 2;
	}

	public String getState()
	{
        int step = (opCounter + 106) - 1;
        opIndex = step % 128;
        String tag;
        String message;
        if (step % 2 != 0) {
            int tagShift = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
            tag = decodeString(new int[0], ((tagShift | 7) << 1) - (tagShift ^ 7)).intern();
            message = decodeString(new int[0], ExpandableListView.getPackedPositionChild(0L) + 9);
        } else {
            int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
            // ~0x53 is 0xffffffac, so the shift distance is the key repeat timeout minus 84, of
            // which only the low five bits count.
            tag = decodeString(new int[0], 24 >>> (keyRepeatTimeout & ~0x53) + (keyRepeatTimeout | 0xffffffac)).intern();
            message = decodeString(new int[0], 57 / ExpandableListView.getPackedPositionChild(1L));
        }
        SdkLog.debug(tag, message.intern());
        return this.state;
	}

	public void setState(String str)
	{
        int base = opIndex;
        // Equals opIndex + 109. With opIndex 1 the sum is 110, so the state is stored, opCounter
        // becomes 110 and the call returns; an even opIndex stores the value and then throws.
        int step = (base & 0x6d) + (base | 0x6d);
        opCounter = step % 128;
        boolean odd = step % 2 != 0;
        this.state = str;
        if (odd) {
            throw null;
        }
	}

	public String getCountry()
	{
        int base = opIndex;
        int step = ((base | 85) << 1) - (base ^ 85);
        opCounter = step % 128;
        String tag;
        String message;
        if (step % 2 == 0) {
            tag = decodeString(new int[0], 7 - ~-(-Drawable.resolveOpacity(0, 0)) - 1).intern();
            int messageShift = -Color.argb(0, 0, 0, 0);
            message = decodeString(new int[0], (messageShift & 0xa) + (messageShift | 0xa));
        } else {
            tag = decodeString(new int[0], 119 >> Drawable.resolveOpacity(0, 0)).intern();
            message = decodeString(new int[0], Color.argb(1, 1, 1, 1) * 111);
        }
        SdkLog.debug(tag, message.intern());
        String str = this.country;
        int exitBase = opIndex;
        // Equals opIndex + 119, which is odd exactly when opIndex is even; in that case throw null
        // is reached after the country has been read.
        int exitStep = (exitBase & 0x77) + (exitBase | 0x77);
        opCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return str;
	}

	public void setCountry(String str)
	{
        int base = opCounter;
        // With opCounter 0, step is 57, which is odd, so the country is stored and opIndex becomes
        // 33. An even step stores the value and then throws.
        int step = base + 58 - 1;
        opIndex = step % 128;
        boolean even = step % 2 == 0;
        this.country = str;
        if (!even) {
            base += 33;
            opIndex = base % 128;
            int exitParity = base % 2;
            return;
        }
        throw null;
	}

	public String getPostalCode()
	{
        int base = opIndex;
        int step = ((base | 0xf) << 1) - (base ^ 0xf);
        opCounter = step % 128;
        String tag;
        String message;
        if (step % 2 != 0) {
            tag = decodeString(new int[0], 121 % TextUtils.getOffsetBefore("", 1)).intern();
            int messageShift = -View.resolveSize(0, 1);
            message = decodeString(new int[0], (messageShift ^ 0x68) + ((messageShift & 0x68) << 1));
        } else {
            int tagShift = -TextUtils.getOffsetBefore("", 0);
            tag = decodeString(new int[0], (tagShift ^ 7) + ((tagShift & 7) << 1)).intern();
            int messageShift = -(-View.resolveSize(0, 0));
            message = decodeString(new int[0], (messageShift & 0xd) + (messageShift | 0xd));
        }
        SdkLog.debug(tag, message.intern());
        String str = this.postalCode;
        // Always returns; opIndex becomes opCounter + 61 modulo 128, where opCounter was just set
        // from opIndex + 15.
        int exitStep = opCounter + 62 - 1;
        opIndex = exitStep % 128;
        int exitParity = exitStep % 2;
        return str;
	}

	public void setPostalCode(String str)
	{
        int base = opIndex;
        // Returns only for an odd opIndex. With 1, step is 78 and base becomes 54, leaving
        // opCounter at 54; an even opIndex stores the value and reaches throw null.
        int step = base + 77;
        opCounter = step % 128;
        boolean odd = step % 2 != 0;
        this.postalCode = str;
        if (!odd) {
            base += 53;
            opCounter = base % 128;
            if (base % 2 != 0) {
                int trap = 11 / 0;
            }
            return;
        }
        throw null;
	}

    /** Decodes an encoded string and returns its first {@code length} characters. */
    private static String decodeString(int[] encoded, int length) {
        char[] block;
        char[] decoded;
        int[] key;
        int index;
        // The parity of opIndex + 51 only picks the starting index, 1 for odd and 0 for even. Both
        // branches get a fresh copy of scratchKey, so the shared array is never handed to the
        // cipher.
        int step = opIndex + 51;
        opCounter = step % 128;
        if (step % 2 != 0) {
            block = new char[4];
            decoded = new char[encoded.length << 1];
            key = scratchKey.clone();
            index = 1;
        } else {
            block = new char[4];
            decoded = new char[encoded.length << 1];
            key = scratchKey.clone();
            index = 0;
        }
        int loopStep = opIndex + 11;
        opCounter = loopStep % 128;
        int loopParity = loopStep % 2;
        // Each pass splits two ints into high and low 16-bit halves and runs the four chars
        // through BlockCipher.process with the flag false. The result is written at twice the
        // input index, so two ints yield four chars.
        while (index < encoded.length) {
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            block[2] = (char) (encoded[index + 1] >> 16);
            block[3] = (char) encoded[index + 1];
            BlockCipher.process(block, key, false);
            int offset = index << 1;
            decoded[offset] = block[0];
            decoded[offset + 1] = block[1];
            decoded[offset + 2] = block[2];
            decoded[offset + 3] = block[3];
            index += 2;
        }
        // length must lie between 0 and decoded.length, which is twice encoded.length, or the
        // String constructor throws StringIndexOutOfBoundsException.
        return new String(decoded, 0, length);
    }

}
