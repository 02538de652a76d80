/*
 * Static helpers for android.util.Base64 conversions, hex SHA-256 hashing, unsigned BigInteger
 * decoding and a guard that fails fast on null array elements. Standard encodings use NO_WRAP, and
 * the URL-safe ones drop padding as well.
 */
package com.ixdebex.connect.core.security;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import kotlin.KotlinNothingValueException;

import util.cf.g;
import util.nf.a;
import util.of.b0;
import util.of.m;
import util.wf.d;

public final class HelperKt {

    /**
     * Base64.NO_WRAP: the output has no line breaks.
     */
    public static final int encodingFlags = 2;
    /**
     * NO_PADDING (1) + NO_WRAP (2) + URL_SAFE (8) = 11, giving URL-safe output with no '=' and no
     * line breaks.
     */
    public static final int urlSafeEncoding = 11;

    public static final byte[] bytesFromSdkBase64(String str) {
        m.e(str, "<this>");
        byte[] decode = Base64.decode(str, encodingFlags);
        m.d(decode, "decode(...)");
        return decode;
    }

    /**
     * On the first null element, the closure runs and is expected not to return. If it does
     * return, KotlinNothingValueException is thrown. An empty array never calls the closure.
     */
    public static final <T> List<T> guardLet(T[] elements, a closure) {
        m.e(elements, "elements");
        m.e(closure, "closure");
        for (T element : elements) {
            if (element == null) {
                closure.invoke();
                throw new KotlinNothingValueException();
            }
        }
        return g.q(elements);
    }

    /**
     * A null input returns null. Otherwise the result is 64 lowercase hex characters. %02x on a
     * Byte uses the unsigned value, so byte -1 becomes "ff" and byte 5 becomes "05".
     */
    public static final String toHash(String str) {
        try {
            if (str == null) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(str.getBytes(d.b));
            StringBuilder hexString = new StringBuilder();
            for (final byte b : hash) {
                b0 stringCompanionObject = b0.a;
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                m.d(format, "format(...)");
                hexString.append(format);
            }

            return hexString.toString();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final String toSdkBase64(byte[] bArr) {
        m.e(bArr, "<this>");
        String encodeToString = Base64.encodeToString(bArr, encodingFlags);
        m.d(encodeToString, "encodeToString(...)");
        return encodeToString;
    }

    /**
     * Signum 1 reads the bytes as unsigned, so the single byte 0xFF becomes 255, not -1.
     */
    public static final BigInteger toSdkBigInteger(String str) {
        m.e(str, "<this>");
        return new BigInteger(1, bytesFromSdkBase64(str));
    }

    public static final String toUrlSafeBase64(byte[] bArr) {
        m.e(bArr, "<this>");
        String encodeToString = Base64.encodeToString(bArr, urlSafeEncoding);
        m.d(encodeToString, "encodeToString(...)");
        return encodeToString;
    }

    /**
     * Decodes URL-safe Base64 and re-encodes the same bytes as standard no-wrap Base64.
     */
    public static final String urlSafeBase64toStandardBase64(String str) {
        m.e(str, "<this>");
        byte[] decoded = Base64.decode(str.getBytes(d.b), Base64.URL_SAFE);
        m.d(decoded, "decode(...)");
        return new String(Base64.encode(decoded, encodingFlags), d.b);
    }

    /**
     * toByteArray is two's complement, so a value with its top bit set gains a leading zero byte.
     * For example, 255 encodes as {0x00, 0xFF}, one byte longer than the input that
     * toSdkBigInteger read.
     */
    public static final String toSdkBase64(BigInteger bigInteger) {
        m.e(bigInteger, "<this>");
        String encodeToString = Base64.encodeToString(bigInteger.toByteArray(), 2);
        m.d(encodeToString, "encodeToString(...)");
        return encodeToString;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
