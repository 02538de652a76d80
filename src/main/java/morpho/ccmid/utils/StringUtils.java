package morpho.ccmid.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** String helpers of the SDK. */
public final class StringUtils {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
