/*
 * Defines a checked exception built from a message, plus a decoder that rebuilds strings from
 * byteTable or shortTable. The constructor passes a decoded label and the unchanged message to
 * util.codec.PayloadCodec.verifyString. decodeSequence keeps its cursor, counter and previous char
 * in static fields of util.cipher.DecodeBuffer, so it holds that class's lock throughout.
 */
package com.welrotec.mfs.mwsdk.exception;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

public class DeviceCVMException extends Exception {

    /**
     * These three public keys shift the arguments of decodeSequence. xorKey sets the output
     * length, offsetKey moves the table start, and baseKey sets the first char.
     */
    public static int baseKey = -843545771;

    public static int offsetKey = 1299696070;

    public static int xorKey = 94;

    public static byte byteTable[] = {};
    /**
     * The length is byteCharKey + xorKey, and the first char is baseKey + byteCountKey. Each later
     * char adds ((entry + byteCharKeyToAddToEncChars) xor xorByteCharKey) to the char before it.
     * Table entries are read backwards. For example, with count 3 and byteKey + offsetKey equal to
     * 10, reading starts at 11 and then uses 10.
     */
    public static String decodeSequence(int byteCharKey, byte xorByteCharKey, int byteCountKey, short byteCharKeyToAddToEncChars, int byteKey) {
        synchronized (util.cipher.DecodeBuffer.lock) {
            StringBuilder sb = new StringBuilder();
            int key = byteCharKey + xorKey;
            int count = key;
            // a length of -1 means the length is read from the table
            if (key == -1) {
                // byteTable wins whenever it is non-null, and shortTable is read only when
                // byteTable is null.
                if (byteTable != null) {
                    count = (byte) (byteTable[offsetKey + byteKey] + xorKey);
                } else {
                    count = (short) (shortTable[offsetKey + byteKey] + xorKey);
                }
            }
            // A zero or negative length returns an empty string without touching either table.
            if (count > 0) {
                util.cipher.DecodeBuffer.position = byteKey + (count - 2) + offsetKey;
                // When the length was itself stored in the table, reading starts one entry further
                // along.
                if (key == -1)
                    util.cipher.DecodeBuffer.position += 1;
                util.cipher.DecodeBuffer.current = (char) (baseKey + byteCountKey);
                sb.append(util.cipher.DecodeBuffer.current);
                util.cipher.DecodeBuffer.previous = util.cipher.DecodeBuffer.current;
                util.cipher.DecodeBuffer.counter = 1;

                while (util.cipher.DecodeBuffer.counter < count) {
                    if (byteTable != null) {
                        util.cipher.DecodeBuffer.current = (char) (util.cipher.DecodeBuffer.previous + ((byte) ((byteTable[util.cipher.DecodeBuffer.position--]) + byteCharKeyToAddToEncChars) ^ xorByteCharKey));
                    } else {
                        util.cipher.DecodeBuffer.current = (char) (util.cipher.DecodeBuffer.previous + ((short) ((shortTable[util.cipher.DecodeBuffer.position--]) + byteCharKeyToAddToEncChars) ^ xorByteCharKey));
                    }
                    sb.append(util.cipher.DecodeBuffer.current);
                    util.cipher.DecodeBuffer.previous = util.cipher.DecodeBuffer.current;
                    util.cipher.DecodeBuffer.counter = util.cipher.DecodeBuffer.counter + 1;
                }

            }
            return sb.toString();
        }
    }

    /**
     * This class never assigns shortTable, so it is only reached when byteTable has been set to
     * null.
     */
    public static short shortTable[];

    public DeviceCVMException(String message) {
        super(message);
        util.codec.PayloadCodec.verifyString(decodeSequence((-89) - TextUtils.getCapsMode("", 0, 0), (byte) ((117) - ((int) TypedValue.complexToFraction(0, 0, 0))), 843545840 + TextUtils.lastIndexOf("", '0', 0, 0), (short) (KeyEvent.getMaxKeyCode() >> 16), -1299696070 - View.getDefaultSize(0, 0)).intern(), message);
    }

}
