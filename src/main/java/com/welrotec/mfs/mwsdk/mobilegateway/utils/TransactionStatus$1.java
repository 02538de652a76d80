/*
 * Builds the lookup array that a switch on TransactionStatus uses, mapping each constant's ordinal
 * to a case number: 1 for APPROVED, 2 for DECLINED, 3 for CLEARED and 4 for REFUNDED. The array is
 * sized from values(), so any ordinal without a case keeps 0. The mapState and mapStep counters
 * are only stepped during setup and never change the mapping.
 */
package com.welrotec.mfs.mwsdk.mobilegateway.utils;

class TransactionStatus$1 {
    static final int[] $SwitchMap$com$welrotec$mfs$mwsdk$mobilegateway$utils$TransactionStatus = new int[TransactionStatus.values().length];
    private static int mapState = 0;
    private static int mapStep = 0;

    static {
        mapStep = 1;
        // Each store has its own try, so a missing constant throws NoSuchFieldError only for its
        // own slot, which stays 0 while the rest still map.
        try {
            $SwitchMap$com$welrotec$mfs$mwsdk$mobilegateway$utils$TransactionStatus[TransactionStatus.APPROVED.ordinal()] = 1;
            int i = mapStep + 85;
            mapState = i % 128;
            int i2 = i % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welrotec$mfs$mwsdk$mobilegateway$utils$TransactionStatus[TransactionStatus.DECLINED.ordinal()] = 2;
            int i = mapState + 92 - 1;
            mapStep = i % 128;
            int i2 = i % 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$welrotec$mfs$mwsdk$mobilegateway$utils$TransactionStatus[TransactionStatus.CLEARED.ordinal()] = 3;
            int i = mapState + 28 - 1;
            mapStep = i % 128;
            int i2 = i % 2;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$welrotec$mfs$mwsdk$mobilegateway$utils$TransactionStatus[TransactionStatus.REFUNDED.ordinal()] = 4;
            int i = mapState + 115;
            mapStep = i % 128;
            int i2 = i % 2;
        } catch (NoSuchFieldError e4) {
        }
        int i = mapStep + 62 - 1;
        mapState = i % 128;
        int i2 = i % 2;
    }
}
