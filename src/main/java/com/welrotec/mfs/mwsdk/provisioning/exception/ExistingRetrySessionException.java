/*
 * Checked exception with only the implicit constructor, carrying no message.
 */
package com.welrotec.mfs.mwsdk.provisioning.exception;

public class ExistingRetrySessionException extends Exception {

    private static final long serialVersionUID = 8360700476772223687L;

}
