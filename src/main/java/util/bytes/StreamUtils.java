/*
 * Static helpers that move bytes between streams and turn any IOException into an unchecked throw;
 * readAllBytes drains a stream through copy, and readInto fills a whole array through readFully.
 */
package util.bytes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {

    /**
     * Chunk size in bytes, 4096 by default, read again on every copy call, so changing it affects
     * later copies.
     */
    public static int bufferSize = 4 * 1024;

    public static byte[] readAllBytes(InputStream stream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copy(stream, baos);
        return baos.toByteArray();
    }

    public static int readInto(InputStream stream, byte[] buffer) {
        return readFully(stream, buffer, 0, buffer.length);
    }

    public static int readFully(InputStream stream, byte[] buffer, int offset, int length) {
        try {
            int total = 0;

            // One read may return fewer bytes than asked, so this loops until length bytes arrive;
            // the total is short only when the stream ends first.
            while (total < length) {
                int read = stream.read(buffer, offset + total, length - total);
                if (read < 0) {
                    break;
                } else {
                    total += read;
                }
            }

            return total;
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void copy(InputStream stream, OutputStream out) {
        try {
            byte[] buf = new byte[bufferSize];
            int red = 0;
            // Neither stream is closed; for 10000 bytes this writes 4096, 4096 and 1808 bytes,
            // then stops when read returns -1.
            while ((red = stream.read(buf, 0, bufferSize)) >= 0) {
                out.write(buf, 0, red);
            }
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves unchanged.
        throw (T) thrown;
    }

}
