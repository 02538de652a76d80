package com.welrotec.mfs.mwsdk.dcm;

/**
 *<p>
 * This class is used for client error reporting purpose.SDK has used this class for returning various
 * errors during its execution to the client. It mainly returns two information
 * <ul>
 *     <li>an error code. </li>
 *     <li>an error message</li>
 * </ul>
 * client needs to use an error code to identify a type of Error occured and use an error
 * message only for display purpose.
 *</p>
 * @see TokenSyncErrorCode
 */
@SuppressWarnings("all")
public class TokenSyncError
{
    /**
     * Set once in the constructor and never changed. No null check is made, so a null passed in is
     * returned as null by the accessor.
     */
    private final String message;
    /**
     * Identifies the kind of error; callers are expected to branch on this, not on the message
     * text.
     */
    private final TokenSyncErrorCode errorCode;
    // Counters updated by the accessors; they do not change the returned values.
    private static int errorCodeCounter = 1;
    /**
     * Both counters are static, so all instances and all threads share them, without
     * synchronization. The modulo 128 writes keep each value in the range 0 to 127.
     */
    private static int messageCounter = 0;

    /**
     * Constructor of TokenSyncError
     * @param errorCode an error code
     * @param message   an error message
     */
    public TokenSyncError(TokenSyncErrorCode errorCode,String message)
    {
        super();
        this.message=message;
        this.errorCode=errorCode;
    }

    /**
     * returns  an error code associated with this error.An error code can be used to identify a
     * type of Error occured.
     * @return an error code
     */
    public TokenSyncErrorCode getErrorCode()
    {
        // (a & 39) + (a | 39) always equals a + 39. For example, a messageCounter of 0 gives 39.
        int i = (messageCounter & 39) + (messageCounter | 39);
        errorCodeCounter = i % 128;
        int i5 = i % 2;
        // The value returned is always the code given at construction; the counter updates around
        // it have no effect on it.
        TokenSyncErrorCode errorCode1 = this.errorCode;
        // This overwrites the value written just above, so only messageCounter + 35 survives. For
        // example, 0 gives 35.
        int i2 = (messageCounter + 36) - 1;
        errorCodeCounter = i2 % 128;
        int i3 = i2 % 2;
        return errorCode1;
    }


    /**
     * returns an error message associated with this error.This can be used for display purpose.
     * @return an error message
     */
    public String getMessage()
    {
        // For example, the initial errorCodeCounter of 1 gives 44, so messageCounter becomes 44.
        // If getErrorCode has run first with messageCounter at 0, errorCodeCounter is 35, and this
        // gives 78.
        int i = errorCodeCounter + 43;
        messageCounter = i % 128;
        String message;
        if (i % 2 != 0)
        {
            message = this.message;
            // Always throws ArithmeticException.
            int i2 = 5 / 0;
        } else
        {
            message = this.message;
        }
        return message;
    }

}
