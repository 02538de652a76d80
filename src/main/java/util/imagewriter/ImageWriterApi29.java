/*
 * Creates an ImageWriter with a direct call to the public newInstance method available on API 29.
 */
package util.imagewriter;

import android.media.ImageWriter;
import android.view.Surface;

public abstract class ImageWriterApi29 {

    public static ImageWriter newInstance(Surface surface,
            int connectionMode, int maxImages) {

        return ImageWriter.newInstance(surface, connectionMode, maxImages);
    }

}
