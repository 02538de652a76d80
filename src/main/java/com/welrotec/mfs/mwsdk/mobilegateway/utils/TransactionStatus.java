package com.welrotec.mfs.mwsdk.mobilegateway.utils;

/** Status of a card transaction. */
public enum TransactionStatus {
    APPROVED, DECLINED, CLEARED, REFUNDED
}
