package com.welrotec.mfs.mwsdk.dcm;

/** Kinds of token-sync error; no code here names one. */
public enum TokenSyncErrorCode {
}
