/*
 * Wraps an HttpURLConnection and reads its result: fetch checks for status 200, collects headers
 * into a case-insensitive map, reads the body from the input stream or, on failure, the error
 * stream, and fills in contentLength from the header or the body size. readFully copies the stream
 * into a buffer that wipe zeroes afterwards, and getBody hands out copies. The static decodeString
 * rebuilds text from packed ints with a Feistel routine over shared Cipher2 state, serving the two
 * header-value matchers and an error message. Static roundCounter and roundResult values are
 * stepped modulo 128 throughout.
 */
package util.http;

import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import util.h.xy.status.StatusException;
import util.cipher.Cipher2;

public class HttpResponse {
    /**
     * Must be set, through the one-argument constructor or directly, before fetch, readBody or
     * readHeaders is called.
     */
    public HttpURLConnection connection;
    public int responseCode = 0;
    /**
     * -1 means unknown until fetch fills it from the header or from the body size.
     */
    public long contentLength = -1L;
    /**
     * Keys compare ignoring case, so a header name repeated in any casing keeps only the last
     * value read.
     */
    public Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    public byte[] body;
    public static int[] keyTable;
    public static int roundCounter = 1;
    public static final String CLASS_NAME;
    public static final String SIMPLE_NAME;
    public static int roundResult;

    public int getResponseCode() {
        int next = roundResult + 57;
        roundCounter = next % 128;
        int code;
        if (next % 2 == 0) {
            code = this.responseCode;
            int unreachable = 72 / 0;
        } else {
            code = this.responseCode;
        }
        return code;
    }

    public void fetch() {
        try {
            // Any status other than 200 stops here with a StatusException whose retry count holds
            // the status and whose error code is 2; e.g. a 404 gives retry count 404.
            if ((this.responseCode = this.connection.getResponseCode()) != 200) {
                StatusException statusException = new StatusException();
                statusException.setRetryCount(this.responseCode);
                statusException.setErrorCode(2);
                throw statusException;
            }
            // readBody reads the status and headers again on its own; put replaces existing keys,
            // so the second pass adds no duplicates.
            this.readHeaders();
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                entry.getKey();
                entry.getValue();
            }
            // getContentLength gives -1 when the header is missing or the value does not fit an
            // int, which the fallback below replaces with the body size.
            this.contentLength = this.connection.getContentLength();
            // The result is null when neither the input nor the error stream exists, leaving body
            // null and making getBody return an empty array.
            byte[] data = this.readBody();
            this.body = data;
            if (data != null) {
                int next = roundResult + 109;
                roundCounter = next % 128;
                if (next % 2 == 0) {
                    int length = data.length;
                    throw null;
                }
                if (data.length > 0) {
                    new String(data, StandardCharsets.UTF_8);
                }
            }
            if (this.contentLength < 0L) {
                int next = roundCounter + 77;
                roundResult = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                byte[] current = this.body;
                if (current != null) {
                    // Example: with no Content-Length header, a 512-byte body sets contentLength
                    // to 512; with no body it stays -1.
                    this.contentLength = current.length;
                }
            }
            int next = roundCounter + 63;
            roundResult = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the whole body, or null when the connection offers no stream; it refreshes
     * responseCode and the header map first, so it also works when called without fetch.
     */
    public final byte[] readBody() {
        try {
            int next = roundResult + 29;
            roundCounter = next % 128;
            this.responseCode = this.connection.getResponseCode();
            this.readHeaders();
            byte[] data = null;
            InputStream inputStream;
            try {
                // For error statuses getInputStream throws an IOException, which sends control to
                // the catch below.
                inputStream = this.connection.getInputStream();
                if (inputStream == null) {
                    return data;
                }
            } catch (IOException ex) {
                // Failed requests deliver their payload through the error stream
                inputStream = this.connection.getErrorStream();
                if (inputStream == null) {
                    return data;
                }
                try {
                    data = this.readFully(inputStream);
                } finally {
                    // readFully already closes the stream; this second close goes through
                    // closeQuietly, which swallows any IOException.
                    IoUtils.closeQuietly(inputStream);
                }
                return data;
            }
            int step = roundResult + 117;
            roundCounter = step % 128;
            try {
                data = this.readFully(inputStream);
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
            if (step % 2 == 0) {
                int unreachable = 35 / 0;
            }
            return data;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void readHeaders() {
        int next = roundCounter + 3;
        roundResult = next % 128;
        // Positions index the connection's header list from 0; e.g. with a status line and two
        // headers, positions 1 and 2 are stored and position 3, having no value, ends the loop.
        int position = 0;
        while (true) {
            String key = this.connection.getHeaderFieldKey(position);
            String value = this.connection.getHeaderField(position);
            // The status line has no key; only a position with no value ends the headers.
            if (key == null) {
                if (value == null) {
                    return;
                }
                position++;
                continue;
            }
            // A position with a key but no value also ends the walk, so headers after it are never
            // read.
            int step = roundCounter + 13;
            roundResult = step % 128;
            if (step % 2 != 0) {
                int unreachable = 74 / 0;
                if (value == null) {
                    return;
                }
            } else if (value == null) {
                return;
            }
            // Reached only with both key and value present; put replaces any earlier value for the
            // same name regardless of case.
            this.headers.put(key, value);
            position++;
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1 and returns everything collected; the
     * finally block then zeroes the collector and closes both streams, so the caller's stream is
     * closed whether this returns or throws.
     */
    public final byte[] readFully(final InputStream inputStream) throws IOException {
        final byte[] buffer = new byte[1024];
        final ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
        int read = inputStream.read(buffer);
        int next = roundCounter + 75;
        roundResult = next % 128;
        try {
            while (read != -1) {
                int step = roundResult + 51;
                roundCounter = step % 128;
                output.write(buffer, 0, read);
                read = inputStream.read(buffer);
            }
            return output.toByteArray();
        } catch (OutOfMemoryError outOfMemoryError) {
            // An OutOfMemoryError while buffering a large body becomes an IOException with a
            // decoded message, keeping the error as its cause.
            throw new IOException(decodeString(new int[]{}, 25 - View.combineMeasuredStates(0, 0)).intern(), outOfMemoryError);
        } finally {
            // toByteArray in the return above already made the caller's copy, so wiping here
            // leaves the returned array untouched.
            this.wipe(output);
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(inputStream);
        }
    }

    public final void wipe(final ByteArrayOutputStream byteArrayOutputStream) {
        int next = roundResult + 17;
        roundCounter = next % 128;
        // reset keeps the internal array and only sets the count to zero, so writing the zeroed
        // copy back overwrites the old bytes in place; e.g. 3000 buffered bytes become 3000 zeros.
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.reset();
        IoUtils.clear(byteArray);
        // write(byte[]) is inherited from OutputStream and declares IOException, which is why it
        // sits in a try with an empty catch.
        try {
            byteArrayOutputStream.write(byteArray);
        }
        catch (IOException ex) {}
        int step = roundResult + 9;
        roundCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public byte[] getBody() {
        int next = roundCounter + 45;
        int result = next % 128;
        roundResult = result;
        if (next % 2 != 0) {
            throw null;
        }
        // A copy is returned so callers cannot change the stored body; a null or empty body gives
        // a new zero-length array, never null.
        byte[] data = this.body;
        if (data != null && data.length > 0) {
            result += 77;
            roundCounter = result % 128;
            final byte[] copy = Arrays.copyOf(data, data.length);
            int step = roundResult + 21;
            roundCounter = step % 128;
            return copy;
        }
        return new byte[0];
    }

    public static boolean matchesPrimary(String value) {
        int next = roundCounter + 33;
        roundResult = next % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The decoded length is 3 plus the sign of the scroll friction, i.e. 3 plus -1, 0 or 1,
        // and the comparison ignores case.
        final boolean equalsIgnoreCase = decodeString(new int[]{}, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 3).intern()
                .equalsIgnoreCase(value);
        int step = roundResult + 29;
        roundCounter = step % 128;
        return equalsIgnoreCase;
    }

    public static boolean matchesSecondary(String value) {
        int next = roundResult + 61;
        roundCounter = next % 128;
        // The parity of the stepped counter picks one of two decoded strings, each sized from the
        // double-tap timeout, before the case-insensitive comparison.
        return (next % 2 == 0 ? decodeString(new int[]{}, 0 - (ViewConfiguration.getDoubleTapTimeout() - 30))
                : decodeString(new int[]{}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1)).intern()
                .equalsIgnoreCase(value);
    }

    // Decodes packed string data with a 16-round Feistel cipher keyed by keyTable
    public static String decodeString(int[] data, final int length) {
        // Cipher2's index, left and right are shared statics, so the lock keeps concurrent decodes
        // from mixing their state.
        synchronized (Cipher2.lock) {
            final char[] block = new char[4];
            // Each pair of ints becomes four chars, high half then low half of each, so the buffer
            // holds data.length * 2 chars; data is read two ints at a time and is expected to have
            // even length.
            final char[] result = new char[data.length << 1];
            // Cloning an int array copies its values, so whatever expandKeys does to its argument
            // leaves keyTable unchanged and each call starts from the same keys.
            final int[] keys = (int[]) keyTable.clone();
            Cipher2.index = 0;
            while (true) {
                int index = Cipher2.index;
                if (index >= data.length) {
                    return new String(result, 0, length);
                }
                int word = data[index];
                char high1 = block[0] = (char) (word >> 16);
                char low1 = block[1] = (char) word;
                char high2 = block[2] = (char) (data[index + 1] >> 16);
                index++;
                char low2 = block[3] = (char) data[index];
                Cipher2.left = (high1 << 16) + low1;
                Cipher2.right = (high2 << 16) + low2;
                Cipher2.expandKeys(keys);
                for (int round = 0; round < 16; round++) {
                    // Round r XORs left with keys[r], passes the result through mix into right,
                    // then swaps the halves.
                    Cipher2.right = Cipher2.mix(Cipher2.left ^= keys[round]) ^ Cipher2.right;
                    int swap = Cipher2.left;
                    Cipher2.left = Cipher2.right;
                    Cipher2.right = swap;
                }
                // The last in-loop swap is undone before the halves are XORed with keys[16] and
                // keys[17].
                int swap = Cipher2.left;
                Cipher2.left = Cipher2.right;
                Cipher2.right = swap;
                Cipher2.right = swap ^ keys[16];
                Cipher2.left ^= keys[17];
                int left = Cipher2.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = Cipher2.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                Cipher2.expandKeys(keys);
                int position = Cipher2.index;
                // The output position is twice the input index; e.g. ints 2 and 3 fill chars 4 to
                // 7.
                result[position << 1] = block[0];
                result[(position << 1) + 1] = block[1];
                result[(position << 1) + 2] = block[2];
                result[(position << 1) + 3] = block[3];
                Cipher2.index = position + 2;
            }
        }
    }

    public static void initKeys() {
        keyTable = new int[]{};
    }

    public HttpResponse(final HttpURLConnection connection) {
        // this() runs the field initializers, giving responseCode 0, contentLength -1 and an empty
        // case-insensitive header map.
        this();
        this.connection = connection;
    }

    static {
        // keyTable is set before anything else so that decodeString always has an array to clone.
        initKeys();
        CLASS_NAME = HttpResponse.class.getName();
        SIMPLE_NAME = HttpResponse.class.getSimpleName();
        int next = roundCounter + 25;
        roundResult = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public HttpResponse() {
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
