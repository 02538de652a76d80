package util.errors;

/**
 * The payment SDK's error codes (also named util.errorcodes and util.sourcecodes, whose built callers
 * point here). Constants join as built callers name them.
 */
public enum ErrorCode2 {
}
