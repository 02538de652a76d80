package morpho.ccmid.android.sdk.util;

import java.util.Map;
import morpho.ccmid.api.error.exceptions.CcmidException;

/** Adds what is known of a failure (request, response, device authenticator) to an exception's userInfo. */
public class ExceptionUtil {
    private final CcmidException exception;

    public ExceptionUtil(CcmidException exception) {
        this.exception = exception;
    }

    public ExceptionUtil prepare() {
        return this;
    }

    public ExceptionUtil put(String key, String value) {
        if (value != null) {
            exception.getUserInfo().put(key, value);
        }
        return this;
    }

    public ExceptionUtil addDetail(String key, String value) {
        return put(key, value);
    }

    public ExceptionUtil withDetails(Map<String, String> details) {
        if (details != null) {
            for (Map.Entry<String, String> entry : details.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public ExceptionUtil setErrorCode(String errorCode) {
        return put("errorCode", errorCode);
    }

    public CcmidException build() {
        return exception;
    }
}
