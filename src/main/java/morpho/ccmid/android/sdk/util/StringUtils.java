package morpho.ccmid.android.sdk.util;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

/** Byte helpers of the SDK's messages: bytes travel as Base64 text, proofs are formatted as hex. */
public final class StringUtils {

    private StringUtils() {
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeBase64String(bytes);
    }

    public static String toBase64(byte[] bytes) {
        return encodeBytes(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        return encodeBytes(bytes);
    }

    public static byte[] decode(String base64) {
        return Base64.decodeBase64(base64);
    }

    public static String formatBytes(byte[] bytes) {
        return Hex.encodeHexString(bytes);
    }
}
