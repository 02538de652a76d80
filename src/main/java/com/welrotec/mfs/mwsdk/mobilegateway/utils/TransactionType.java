package com.welrotec.mfs.mwsdk.mobilegateway.utils;

/** Type of a card transaction. */
public enum TransactionType {
    REFUND, PURCHASE
}
