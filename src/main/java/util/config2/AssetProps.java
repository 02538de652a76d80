/*
 * Looks up one key in a Java properties file bundled in the app's assets, reaching the
 * AssetManager through the shared AppContext singleton. readAssetProperty opens the asset, loads
 * it into a Properties object, trims any value found and closes the stream on each exit path it
 * handles. rethrow lets throwables that are not Exceptions escape unchanged without being
 * declared.
 */
package util.config2;

import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import util.app.AppContext;

public abstract class AssetProps {
    public static int state;
    public static int tick;

    static {
        tick = 1;
        int value = state;
        int i = (value & 35) + (value | 35);
        tick = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Reads a property from a properties file in the app's assets; returns null on failure.
    public static String readAssetProperty(String assetName, String propertyName) {
        // Declared outside the try so each catch and the closing step after it can release the
        // stream once it has been opened; it stays null if assets.open failed.
        InputStream stream = null;
        String value;
        try {
            try {
                AssetManager assets = AppContext.getInstance().getContext().getAssets();
                Properties props = new Properties();
                stream = assets.open(assetName);
                props.load(stream);
                value = props.getProperty(propertyName);
                // A missing key leaves value null, which is returned as is; a found value is
                // trimmed, so "  42 " becomes "42".
                if (value != null) {
                    int i = state + 61;
                    tick = i % 128;
                    int i1 = i % 2;
                    value = value.trim();
                    int i2 = state + 123;
                    tick = i2 % 128;
                    int i3 = i2 % 2;
                }
            } catch (FileNotFoundException e2) {
                e2.getMessage();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
                return null;
            } catch (IOException e3) {
                e3.getMessage();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
                return null;
            } catch (Exception e4) {
                e4.getMessage();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
                int i = tick + 19;
                state = i % 128;
                int i1 = i % 2;
                return null;
            }
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e5) {
                }
            }
            throw rethrow(th);
        }
        if (stream != null) {
            int i4 = tick;
            int i5 = ((i4 | 19) << 1) - (i4 ^ 19);
            state = i5 % 128;
            try {
                if (i5 % 2 == 0) {
                    stream.close();
                } else {
                    stream.close();
                    int i6 = 39 / 0;
                }
            } catch (IOException e) {
                // A failure while closing on the success path is ignored and the value already
                // read is still returned.
                return value;
            }
        }
        int i6 = state;
        int i7 = (i6 ^ 43) + ((i6 & 43) << 1);
        tick = i7 % 128;
        int i8 = i7 % 2;
        return value;
    }

    /**
     * Casting to the type parameter lets a checked Throwable be thrown without a throws clause,
     * because the cast is erased at runtime; the RuntimeException return type only lets callers
     * write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
