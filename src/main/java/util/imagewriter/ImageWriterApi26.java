/*
 * Creates an ImageWriter on API 26 to 28 by calling the static newInstance(Surface, int, int)
 * method through reflection. A static block looks the method up once when the class loads;
 * newInstanceReflective then invokes it and wraps any failure in a RuntimeException.
 */
package util.imagewriter;

import android.media.ImageWriter;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.core.util.Preconditions;

public abstract class ImageWriterApi26 {

    /**
     * Stays null when the lookup at class load fails; the failure is only logged.
     */
    public static Method newInstanceMethod;

    static {
        try {
            newInstanceMethod = ImageWriter.class.getMethod("newInstance",
                    Surface.class, int.class, int.class);
        } catch (NoSuchMethodException ex) {
            Log.i("ImageWriterCompatApi26", "Unable to initialize via reflection.", ex);
        }
    }

    /**
     * On API 26+ devices (Android O and greater), attempt to create an instance of ImageWriter via
     * reflection.
     */
    public static ImageWriter newInstanceReflective(Surface surface,
            int connectionMode, int maxImages) {

        // Stays null below API 26, so the RuntimeException thrown there has no cause.
        ReflectiveOperationException exception = null;

        if (Build.VERSION.SDK_INT >= 26) {
            try {
                // The method is static, so the receiver is null and the ints are boxed for invoke;
                // checkNotNull throws if the call yields null.
                return (ImageWriter) Preconditions.checkNotNull(
                        newInstanceMethod.invoke(null, surface, connectionMode, maxImages));
            } catch (IllegalAccessException | InvocationTargetException ex) {
                exception = ex;
            }
        }

        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.",
                exception);
    }

}
