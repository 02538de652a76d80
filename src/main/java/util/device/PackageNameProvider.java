/*
 * Supplies the app's package name as bytes through the CipherEngine interface, reading it from the
 * shared AppContext on every call. getInstance hands out one lazily created instance, and each
 * method also steps the static roundCounter and roundResult values modulo 128.
 */
package util.device;

import util.crypto.CipherEngine;
import util.app.AppContext;

public final class PackageNameProvider implements CipherEngine
{
    public static PackageNameProvider instance;
    public static int roundResult;
    public static int roundCounter;
    
    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PackageNameProvider getInstance() {
        int next = PackageNameProvider.roundCounter + 115;
        PackageNameProvider.roundResult = next % 128;
        if (PackageNameProvider.instance == null) {
            PackageNameProvider.instance = new PackageNameProvider();
            int current = PackageNameProvider.roundResult;
            // ((a | b) << 1) - (a ^ b) equals a + b, so this is roundResult + 85 kept below 128 by
            // the modulo.
            int step = ((current | 0x55) << 1) - (current ^ 0x55);
            PackageNameProvider.roundCounter = step % 128;
        }
        return PackageNameProvider.instance;
    }
    
    @Override
    public byte[] getBytes() {
        int next = PackageNameProvider.roundResult + 37;
        PackageNameProvider.roundCounter = next % 128;
        final byte[] bytes = this.readPackageName();
        int current = PackageNameProvider.roundResult;
        int step = (current & 0x25) + (current | 0x25);
        PackageNameProvider.roundCounter = step % 128;
        return bytes;
    }

    static {
        PackageNameProvider.roundCounter = 1;
    }
    
    public final byte[] readPackageName() {
        int current = PackageNameProvider.roundCounter;
        int next = (current ^ 0x51) + ((current & 0x51) << 1);
        PackageNameProvider.roundResult = next % 128;
        // The name is looked up again on each call and nothing is cached; getBytes() with no
        // argument uses the platform default charset.
        final String packageName = AppContext.getInstance().getContext().getPackageName();
        if (next % 2 != 0) {
            packageName.getBytes();
            throw null;
        }
        return packageName.getBytes();
    }
}
