package com.welrotec.mfs.mwsdk.dcm.exception;

/**
 * Signals an error related to the wallet PIN.
 */

public class WalletPinException extends Exception {
    private static final long serialVersionUID = -9087769067438085424L;
}
