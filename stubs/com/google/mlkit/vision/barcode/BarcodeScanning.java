// Stand-in for ML Kit's barcode scanning (its detector is native code for Android devices, which does not
// run under Robolectric): only what the app calls. ZXing's decoder does the work (BarcodeScanner).
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
