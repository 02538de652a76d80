package util.imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

/**
 * Backward-compatible access to {@link android.media.ImageWriter}.
 */
public abstract class ImageWriterCompat {

    /**
     * Create a new ImageWriter instance, directly on API 29 and higher, via reflection on API 26 to 28.
     *
     * @throws RuntimeException below API 26.
     */
    public static ImageWriter newInstanceCompat(Surface surface, int connectionMode,
                                             int maxImages) {
        // Checked newest first, so API 29 and above use the direct call and never reflection.
        int version = Build.VERSION.SDK_INT;
        if (version >= 29) {
            return ImageWriterApi29.newInstance(surface, connectionMode, maxImages);
        } else if (version >= 26) {
            return ImageWriterApi26.newInstanceReflective(surface, connectionMode, maxImages);
        }

        // Reached only below API 26; fails loudly instead of returning null.
        throw new RuntimeException("Unable to call newInstance(Surface, int, int) on API "
                + version + ". Version 26 or higher required.");
    }

    /**
     * No version check here, unlike newInstanceCompat.
     */
    public static ImageWriter newInstance2(Surface surface, int connectionMode) {
        return androidx.camera.core.internal.compat.ImageWriterCompat.newInstance(surface, connectionMode);
    }

    /**
     * Get an image from the image writer which can be filled and queued back to it.
     *
     * @param writer a valid {@link android.media.ImageWriter}.
     */
    public static Image dequeueInputImage(ImageWriter writer) {
        // The writer must still be open; the image belongs to it until queued back.
        return androidx.camera.core.internal.compat.ImageWriterCompat.dequeueInputImage(writer);
    }

    /**
     * Queue an image to the ImageWriter for the next consumer to use.
     *
     * @param writer a valid {@link android.media.ImageWriter}.
     * @param image The image to be queued to the ImageWriter.
     */
    public static void queueInputImage(ImageWriter writer, Image image) {
        androidx.camera.core.internal.compat.ImageWriterCompat.queueInputImage(writer, image);
    }

    public static void close(ImageWriter writer) {
        androidx.camera.core.internal.compat.ImageWriterCompat.close(writer);
    }

}
