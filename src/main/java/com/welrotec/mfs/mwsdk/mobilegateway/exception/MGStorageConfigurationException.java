package com.welrotec.mfs.mwsdk.mobilegateway.exception;

/**
 * A class that inherits from {@link MGConfigurationException}. Provides no constructor.
 */
public class MGStorageConfigurationException extends MGConfigurationException {

    private Exception cause;
	public static char[] bufferChars = {};
}
