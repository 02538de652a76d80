package util.crypto2;

/** The payment SDK's detail codes that DetailedException carries: the constants its callers name. */
public enum ErrorCodes {
    DEFAULT,
    GENERIC
}
