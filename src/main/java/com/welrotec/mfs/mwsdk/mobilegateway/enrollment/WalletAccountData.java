/*
 * Holds a wallet card holder's account ID, name, email and Address, with one getter and one setter
 * for each field. Each accessor first advances the static counters controlState and controlStep.
 * Each getter then logs a debug message whose tag and text are built by decode() from the static
 * encodedChars table. Several accessors then check the parity of an updated counter and throw
 * instead of finishing. Because the counters are static, whether a call succeeds depends on the
 * order of earlier calls on any instance. Setters that make this check store their value before
 * it.
 */
package com.welrotec.mfs.mwsdk.mobilegateway.enrollment;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.logging.SdkLog;

/**
 * Wallet account details.
 */
public final class WalletAccountData 
{	
    // Control-flow counters; their parity picks between a normal return and a thrown exception.
    private static int controlState = 1;
    /**
     * Both counters start non-negative, and each write is a non-negative sum taken modulo 128, so
     * each counter stays within 0 to 127 and % 2 on it gives 0 or 1.
     */
    private static int controlStep;

    // Key and encoded characters used by decode().
    private static long decodeFactor = -2348768882628930020L;
    /**
     * The table holds 54 characters, so every decode() call needs offset + length to be at most
     * 54.
     */
    private static char[] encodedChars = {'W', '\u567d', '\uac54', '\u0238', '\u5815', '\uaef8', '\u04e9', '\u5aa7', '\ub083',
            '\u0693', '\u5d6d', '\ub35a', '\u0924', '\u5f28', '\ub5e9', '\u0bd0', '\u61a1', 'g', '\u5679', '\uac4c',
            '\u0215', '\u5813', '\uaeef', '\u04c7', '\u5ab1', '\ub08e', '\u0688', '\u5d51', '\ub350', 'g', '\u5679',
            '\uac4c', '\u021a', '\u5811', '\uaee1', '\u04cd', '\u39a2', '\u6fbc', '\u9589', '\u3bd4', '\u61d8',
            '\u9728', '\u3d04', '\u636d', 'g', '\u5679', '\uac4c', '\u0215', '\u5814', '\uaee8', '\u04da', '\u5aa1',
            '\ub093', '\u068f'};

    private String accountId;
    /**
     * name, email and address stay null until their setters run, because the constructor fills
     * only accountId.
     */
    private String name;
    private String email;
    private Address address;

    /**
     * Wallet account data
     * @param accountId card holder account ID
     */
    public WalletAccountData(String accountId) 
    {
        this.accountId = accountId;
    }

    /**
     * get account id
     * @return account id
     */
    public String getAccountId() 
    {
        int step = controlStep;
        // (a ^ b) + ((a & b) << 1) equals a + b, so next is controlStep + 63. The other bit mixes
        // in this class, ((a | b) << 1) - (a ^ b) and (a & b) + (a | b), are sums in the same way.
        int next = (step ^ 0x3f) + ((step & 0x3f) << 1);
        controlState = next % 128;
        int parity = next % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // zoomSign is the negated sign of the timeout, so a positive timeout gives -1 and the key
        // zoomSign + 1 becomes 0.
        int zoomSign = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int tagOffset = TextUtils.indexOf("", "");
        // For any fade duration below 65536 the shift yields 0, and the length becomes fadeShift +
        // 17 = 17, the same tag length the other getters use.
        int fadeShift = -(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
        String tag = decode((char) (((zoomSign | 1) << 1) - (zoomSign ^ 1)), tagOffset, (fadeShift ^ 0x11) + ((fadeShift & 0x11) << 1)).intern();
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        char messageKey = (char) (1 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1));
        float length = PointF.length(0.0F, 0.0F);
        int lengthSign = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int defaultSize = -View.getDefaultSize(0, 0);
        // The offset is lengthSign + 17 and the length is defaultSize + 12; with both terms 0 the
        // message is chars 17 to 28.
        SdkLog.debug(tag, decode(messageKey, ((lengthSign | 0x11) << 1) - (lengthSign ^ 0x11), ((defaultSize | 0xc) << 1) - (defaultSize ^ 0xc)).intern());
        String result = accountId;
        int step2 = controlStep;
        // next2 is controlStep + 17, where controlStep is whatever decode() last wrote.
        int next2 = ((step2 | 0x11) << 1) - (step2 ^ 0x11);
        controlState = next2 % 128;
        // The ID is returned only when controlStep + 17 is odd, that is when controlStep is even;
        // otherwise the call throws NullPointerException.
        if (next2 % 2 != 0) 
        {
            return result;
        }
        throw new NullPointerException();
    }

    /**
     * Set account id
     * @param accountId
     */
    public void setAccountId(String accountId) 
    {
        int step = controlStep;
        // next is controlStep + 69, so evenFlag is 1 when controlStep is odd.
        int next = (step ^ 0x45) + ((step & 0x45) << 1);
        controlState = next % 128;
        int evenFlag = next % 2 != 0 ? 0 : 1;
        // The field is written before the parity check, so the new ID is kept even when the call
        // then throws.
        this.accountId = accountId;
        if (evenFlag == 0) 
        {
            // This adds 83 to the controlStep read at entry, not to next.
            int next2 = (step & 0x53) + (step | 0x53);
            controlState = next2 % 128;
            int parity = next2 % 2;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * get card holder name
     * @return card holder name
     */
    public String getName() 
    {
        int state = controlState;
        int next = (state ^ 0x6d) + ((state & 0x6d) << 1);
        controlStep = next % 128;
        int parity = next % 2;
        char tagKey = (char) Color.blue(0);
        // A touch slop below 256 shifts to offset 0, so with a zero packed type the tag is again
        // chars 0 to 16.
        int tagOffset = ViewConfiguration.getTouchSlop() >> 8;
        int packedType = -ExpandableListView.getPackedPositionType(0L);
        String tag = decode(tagKey, tagOffset, (packedType ^ 0x11) + ((packedType & 0x11) << 1)).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        char messageKey = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // ~-s equals s - 1, so messageOffset is 30 - s, where s is the timeout sign: 29 for a
        // positive timeout.
        int messageOffset = 30 - ~-(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        // The length is resolveOpacity + 7.
        SdkLog.debug(tag, decode(messageKey, messageOffset, (resolveOpacity ^ 7) + ((resolveOpacity & 7) << 1)).intern());
        String result = name;
        int step = controlStep;
        int next2 = ((step | 0x1d) << 1) - (step ^ 0x1d);
        controlState = next2 % 128;
        int parity2 = next2 % 2;
        // Unlike the other getters, this one returns name with no parity check, so the counter
        // update above has no effect on the result.
        return result;
    }

    /**
     * Set card holder name
     * @param name
     */
    public void setName(String name) 
    {
        // Example: a controlStep of 0 gives next 119, then next2 = 119 + 81 = 200, which is even,
        // so the call returns normally.
        int next = controlStep + 120 - 1;
        int state = next % 128;
        controlState = state;
        int parity = next % 2;
        // The name is stored before the check, so a thrown ArithmeticException still leaves the
        // new name in place.
        this.name = name;
        int next2 = ((state | 0x51) << 1) - (state ^ 0x51);
        controlStep = next2 % 128;
        if (next2 % 2 != 0) 
        {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * get card holder email
     * @return email of card holder.
     */
    public String getEmail() 
    {
        int next = controlState + 13;
        controlStep = next % 128;
        int parity = next % 2;
        char tagKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
        int tagOffset = ViewConfiguration.getWindowTouchSlop() >> 8;
        int scrollShift = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
        String tag = decode(tagKey, tagOffset, (scrollShift & 0x11) + (scrollShift | 0x11)).intern();
        // For a process ID below 2^22 the shift is 0 and the key is 14789.
        char messageKey = (char) ((android.os.Process.myPid() >> 22) + 14789);
        float maxVolume = AudioTrack.getMaxVolume();
        int volumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The offset is volumeSign + 37 and the length is 8 - s, with s the sign of the packed
        // position for group 0; with both at 0 the message is chars 37 to 44.
        SdkLog.debug(tag, decode(messageKey, ((volumeSign | 0x25) << 1) - (volumeSign ^ 0x25),
                8 - ~-(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 1).intern());
        String result = email;
        int next2 = controlStep + 126 - 1;
        controlState = next2 % 128;
        // The email is returned only when controlStep + 125 is odd, that is when controlStep is
        // even; otherwise the call throws ArithmeticException.
        if (next2 % 2 != 0) 
        {
            return result;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * Set card holder email
     * @param email of card holder.
     */
    public void setEmail(String email) 
    {
        int step = controlStep;
        int next = (step ^ 0x35) + ((step & 0x35) << 1);
        controlState = next % 128;
        // evenFlag is 1 when controlStep + 53 is even, that is when controlStep is odd, and the
        // call then throws after email is already stored.
        int evenFlag = next % 2 == 0 ? 1 : 0;
        this.email = email;
        if (evenFlag == 1) 
        {
            throw new ArithmeticException("/ by zero");
        }
        // step still holds the controlStep read at entry, not next.
        step += 115;
        controlState = step % 128;
        if (step % 2 != 0) 
        {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * get card holder address
     * @return address of card holder
     */
    public Address getAddress() 
    {
        int state = controlState;
        int next = ((state | 0x11) << 1) - (state ^ 0x11);
        controlStep = next % 128;
        int parity = next % 2;
        // Color.argb(0, 0, 0, 0) packs every channel as zero, so the key is 0.
        char tagKey = (char) Color.argb(0, 0, 0, 0);
        int tagOffset = View.resolveSizeAndState(0, 0, 0);
        int alpha = -Color.alpha(0);
        String tag = decode(tagKey, tagOffset, ((alpha | 0x11) << 1) - (alpha ^ 0x11)).intern();
        int bitsPerPixel = -ImageFormat.getBitsPerPixel(0);
        // ~x + ((x & ~0) << 1) equals x - 1, so the key is -bitsPerPixel - 1 cast to char; a
        // result of -1 would give key 0.
        char messageKey = (char) (~bitsPerPixel + ((bitsPerPixel & ~0) << 1));
        // This reduces to 44 + (myTid() >> 22), so the offset is 44 for any thread ID below 2^22.
        int messageOffset = 44 - ~-(-(android.os.Process.myTid() >> 22)) - 1;
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        SdkLog.debug(tag, decode(messageKey, messageOffset,
                10 - ~(decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) - 1).intern());
        Address result = address;
        int state2 = controlState;
        int next2 = ((state2 | 0x49) << 1) - (state2 ^ 0x49);
        controlStep = next2 % 128;
        // The address is returned only when controlState + 73 is even, that is when controlState
        // is odd; otherwise the call throws NullPointerException.
        if (next2 % 2 == 0) 
        {
            return result;
        }
        throw new NullPointerException();
    }

    /**
     * Set card holder address
     * @param address.
     */
    public void setAddress(Address address) 
    {
        // Only counter updates surround the store, and this setter has no path that throws.
        int next = controlStep + 41;
        int state = controlState = next % 128;
        int parity = next % 2;
        this.address = address;
        int next2 = state + 47;
        controlStep = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Decodes length characters of encodedChars from offset, XOR-ing each with
     * its position times decodeFactor and with key.
     */
    private static String decode(char key, int offset, int length) 
    {
        int next = controlState + 39;
        controlStep = next % 128;
        // A negative length throws NegativeArraySizeException here.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) 
        {
            // controlState does not change inside the loop, so every pass writes the same
            // controlStep value.
            int step = controlState + 29;
            controlStep = step % 128;
            int parity = step % 2;
            // index * decodeFactor is a long, so the XOR runs in long arithmetic and the cast
            // keeps only the low 16 bits. At index 0 that term is 0, so the first char is
            // encodedChars[offset] ^ key. An offset + index past 53 throws
            // ArrayIndexOutOfBoundsException.
            chars[index] = (char) (encodedChars[offset + index] ^ index * decodeFactor ^ key);
        }
        return new String(chars);
    }
}
