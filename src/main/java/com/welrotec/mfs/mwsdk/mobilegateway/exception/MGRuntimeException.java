package com.welrotec.mfs.mwsdk.mobilegateway.exception;

/**
 * A class that inherits from the java Runtime Exception class. Provides no constructor.
 */
public class MGRuntimeException extends java.lang.RuntimeException  {

    public static char[] charBuffer;
    public static char shiftKey = 3;

    static {
        charBuffer = new char[0];
    }
}
