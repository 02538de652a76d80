package com.welrotec.mfs.mwsdk.mobilegateway.exception;

/**
 * A class that inherits from the java Exception class. Provides no constructor.
 */
public final class NoSuchCardException extends Exception {

    public static int[] cardIndexes = {};

}
