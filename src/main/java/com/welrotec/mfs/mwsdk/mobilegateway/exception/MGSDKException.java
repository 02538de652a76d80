package com.welrotec.mfs.mwsdk.mobilegateway.exception;

/**
 * A class that inherits from the Java RuntimeException class. Provides no constructor.
 */
public class MGSDKException extends RuntimeException {

	private Exception cause = null;

}
