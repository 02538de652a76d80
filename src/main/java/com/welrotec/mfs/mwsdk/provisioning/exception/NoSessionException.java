/*
 * Checked exception with only the implicit constructor, carrying no message.
 */
package com.welrotec.mfs.mwsdk.provisioning.exception;

public class NoSessionException extends Exception {

    private static final long serialVersionUID = 6904741591998915718L;

}
