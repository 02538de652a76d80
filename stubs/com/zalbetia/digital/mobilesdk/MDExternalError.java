// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: an error the SDK reports to the app, with its code.
package com.zalbetia.digital.mobilesdk;

public class MDExternalError {
    public enum ExternalError {
        SDK_NOT_INITIALIZED(1, "The SDK is not initialised"),
        SDK_STOPPED(2, "The SDK is stopped"),
        INVALID_TOKEN(3, "The token is empty"),
        FORM_INVALID_ID(4, "The form id is empty"),
        FORM_ALREADY_SHOWN(5, "Another form is shown"),
        INVALID_ACTION_TYPE(6, "Unknown intercept action type"),
        INTERCEPT_DISABLED(7, "Intercepts are disabled"),
        LOCALE_FILE_NOT_FOUND(8, "No locale file at that path");

        final int code;
        final String message;

        ExternalError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    private final ExternalError error;

    public MDExternalError(ExternalError error) {
        this.error = error;
    }

    public int getErrorCode() {
        return error.code;
    }

    public String getMessage() {
        return error.message;
    }
}
