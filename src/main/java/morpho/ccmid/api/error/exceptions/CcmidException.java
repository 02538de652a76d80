package morpho.ccmid.api.error.exceptions;

import java.util.HashMap;
import java.util.Map;

/** An error of the strong-authentication SDK; userInfo holds what is known of the request that failed. */
public class CcmidException extends RuntimeException {

    private final Map<String, String> userInfo = new HashMap<>();

    public CcmidException(String message) {
        super(message);
    }

    public CcmidException(String message, Throwable cause) {
        super(message, cause);
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }
}
