/*
 * Builds the ordinal-to-case array for switches on TransactionType: REFUND maps to 1, PURCHASE
 * maps to 2, and any other ordinal stays 0.
 */
package com.welrotec.mfs.mwsdk.mobilegateway.utils;

class TransactionType$1 {
    static final int[] $SwitchMap$com$welrotec$mfs$mwsdk$mobilegateway$utils$TransactionType = new int[TransactionType.values().length];
    private static int mapState = 0;
    private static int mapStep = 0;

    static {
        mapState = 1;
        // Each entry catches NoSuchFieldError on its own, so if one constant is missing the other
        // is still filled.
        try {
            $SwitchMap$com$welrotec$mfs$mwsdk$mobilegateway$utils$TransactionType[TransactionType.REFUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welrotec$mfs$mwsdk$mobilegateway$utils$TransactionType[TransactionType.PURCHASE.ordinal()] = 2;
            int i = mapStep;
            int i1 = (i ^ 0x5d) + ((i & 0x5d) << 1);
            mapState = i1 % 128;
            int i2 = i1 % 2;
        } catch (NoSuchFieldError e2) {
        }
        int i = mapState;
        int i1 = (i ^ 0x35) + ((i & 0x35) << 1);
        mapStep = i1 % 128;
        int i2 = i1 % 2;
    }
}
