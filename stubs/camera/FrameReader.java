// Stand-in for the image reader that a device's camera fills (a device is not rebuilt): the image analysis
// use case reads FileCamera's frames through it. A frame is the image of a file, fitted into the reader's
// size on a white ground, as YUV_420_888 (its luminance, no colour).
package camera;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.SystemClock;
import android.view.Surface;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.TagBundle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import javax.imageio.ImageIO;

final class FrameReader implements ImageReaderProxy {
    private static final Set<FrameReader> OPEN = new CopyOnWriteArraySet<>();

    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final Surface surface = new Surface(new SurfaceTexture(false));
    private Frame next;
    private OnImageAvailableListener listener;
    private Executor executor;

    FrameReader(int width, int height, int format, int maxImages) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
        OPEN.add(this);
    }

    static void show(File file) throws IOException {
        BufferedImage image = ImageIO.read(file);
        if (image == null) {
            throw new IOException("Not an image: " + file);
        }
        for (FrameReader reader : OPEN) {
            reader.offer(image);
        }
    }

    private void offer(BufferedImage image) {
        byte[] y = new byte[width * height];
        Arrays.fill(y, (byte) 255);
        double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
        int w = (int) (image.getWidth() * scale);
        int h = (int) (image.getHeight() * scale);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int rgb = image.getRGB((int) (col / scale), (int) (row / scale));
                int luma = (299 * (rgb >> 16 & 255) + 587 * (rgb >> 8 & 255) + 114 * (rgb & 255)) / 1000;
                y[(top + row) * width + left + col] = (byte) luma;
            }
        }
        byte[] chroma = new byte[width * height / 4];
        Arrays.fill(chroma, (byte) 128);
        OnImageAvailableListener target;
        Executor on;
        synchronized (this) {
            next = new Frame(width, height, y, chroma);
            target = listener;
            on = executor;
        }
        if (target != null) {
            on.execute(() -> target.onImageAvailable(this));
        }
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        Frame frame = next;
        next = null;
        return frame;
    }

    @Override
    public ImageProxy acquireNextImage() {
        return acquireLatestImage();
    }

    @Override
    public void close() {
        OPEN.remove(this);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        listener = null;
        executor = null;
    }

    /** One frame, as CameraX hands it to the analyser and as android.media.Image underneath. */
    private static final class Frame extends Image implements ImageProxy {
        private final int width;
        private final int height;
        private final long timestamp = SystemClock.elapsedRealtimeNanos();
        private final Plane[] planes;
        private Rect cropRect;

        Frame(int width, int height, byte[] y, byte[] chroma) {
            this.width = width;
            this.height = height;
            this.planes = new Plane[] {
                new Plane(y, width), new Plane(chroma, width / 2), new Plane(chroma, width / 2)};
            this.cropRect = new Rect(0, 0, width, height);
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect;
        }

        @Override
        public ImageInfo getImageInfo() {
            return ImmutableImageInfo.create(TagBundle.emptyBundle(), timestamp, 0, new Matrix(), 0);
        }

        @Override
        public Image getImage() {
            return this;
        }

        private static final class Plane extends Image.Plane implements ImageProxy.PlaneProxy {
            private final byte[] bytes;
            private final int rowStride;

            Plane(byte[] bytes, int rowStride) {
                this.bytes = bytes;
                this.rowStride = rowStride;
            }

            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
            }
        }
    }
}
