/*
 * Downloads a gzip archive over HTTP, checks a digest of its unpacked content against a hex
 * checksum, and writes the unpacked bytes to a file. downloadToFile drives the flow: it calls
 * downloadVerified, which calls fetchBytes to buffer the whole response in memory and then streams
 * it through GZIPInputStream into verifyDigest, retrying up to three times. On success the same
 * compressed bytes go to writeGunzipped, so they are decompressed twice. Failures surface as
 * CodedException with a numeric code. The request method, digest algorithm and failure message are
 * static strings built once, through decodeString, in the static initializer.
 */
package util.download;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import util.h.xy.coded.CodedException;
import util.cipher.Crypto;
import org.spongycastle.util.encoders.Hex;

/**
 * Downloads gzip archives, checks the digest of their content and unpacks them to a file.
 */
public class Downloader {
    public static final String className;
    /**
     * Shared by every decodeString call; it must be set before any string is built, which is why
     * the static block calls initCipherKey first.
     */
    public static long cipherKey;
    /**
     * Passed to MessageDigest.getInstance in verifyDigest; fixed once in the static block.
     */
    public static String digestAlgorithm;
    /**
     * These two counters are read and rewritten modulo 128 by most methods, so their values lie in
     * 0..127 after each update, and several branches depend on the parity of a sum built from
     * them.
     */
    public static int guardCounter = 1;
    public static int guardIndex = 0;
    /**
     * Passed to setRequestMethod for every fetch.
     */
    public static String requestMethod;
    /**
     * Message of the code -2 exception raised when the digest does not match.
     */
    public static String verifyFailMessage;

    static {
        // Must come before the decodeString calls below, since they all use cipherKey.
        initCipherKey();
        className = Downloader.class.getName();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        verifyFailMessage = decodeString("",
                -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern();
        String str = "";
        requestMethod = decodeString(str, Color.red(0) + 1).intern();
        digestAlgorithm = decodeString(str, -TextUtils.indexOf(str, '0', 0, 0)).intern();
        int i = guardIndex + 17;
        guardCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    public static String decodeString(String string, int arg) {
        // A null string leaves input null and is handed to Crypto.prepare as is.
        char[] input = null;
        if (string != null) {
            input = string.toCharArray();
        }
        char[] decrypted;
        // Crypto.index and Crypto.position are static and shared, so the whole transform runs
        // under Crypto.lock to keep concurrent callers from corrupting each other's loop state.
        synchronized (Crypto.lock) {
            decrypted = Crypto.prepare(cipherKey, input, arg);
            Crypto.index = 4;
            // The first four chars act as a repeating key: each later char is XORed with the key
            // char at index % 4 and with (index - 4) * cipherKey, cut to 16 bits. At index 4 the
            // position is 0, so that char is only XORed with decrypted[0].
            while (Crypto.index < decrypted.length) {
                Crypto.position = Crypto.index - 4;
                decrypted[Crypto.index] = (char) ((int) (((long) (decrypted[Crypto.index] ^ decrypted[Crypto.index % 4])) ^ (((long) Crypto.position) * cipherKey)));
                Crypto.index++;
            }
            // The four key chars are dropped from the result.
            return new String(decrypted, 4, decrypted.length - 4);
        }
    }

    public static void initCipherKey() {
        cipherKey = 4155851176032369051L;
    }

    /**
     * Feeds the stream through the digest in 1024-byte chunks, then compares the final digest with
     * expectedDigest byte by byte. A read error gives false rather than an exception.
     */
    public final boolean verifyDigest(InputStream input, byte[] expectedDigest) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = input.read(buffer);
                if (bytesRead > 0) {
                    int i = guardCounter + 59;
                    guardIndex = i % 128;
                    if (i % 2 != 0) {
                        messageDigest.update(buffer, 1, bytesRead);
                    } else {
                        messageDigest.update(buffer, 0, bytesRead);
                    }
                } else if (!Arrays.equals(expectedDigest, messageDigest.digest())) {
                    return false;
                } else {
                    int i2 = guardCounter + 75;
                    guardIndex = i2 % 128;
                    if (i2 % 2 != 0) {
                        throw null;
                    }
                    return true;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm is a setup problem rather than a bad download, so it is
            // rethrown unchecked instead of being reported as a mismatch.
            RuntimeException runtimeException = new RuntimeException(e);
            throw runtimeException;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Decompresses data in memory and writes the result to outputFile, replacing any content it
     * had. Any IOException, including a bad gzip header, becomes CodedException code -5.
     */
    public final void writeGunzipped(File outputFile, byte[] data) throws CodedException {
        FileOutputStream outFile = null;
        ByteArrayInputStream inBytes = null;
        GZIPInputStream inGzip = null;
        try {
            try {
                inBytes = new ByteArrayInputStream(data);
                inGzip = new GZIPInputStream(inBytes);
                byte[] buffer = new byte[1024];
                outFile = new FileOutputStream(outputFile);
                while (true) {
                    int bytesRead = inGzip.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    int i = guardIndex + 117;
                    guardCounter = i % 128;
                    int i1 = i % 2;
                    outFile.write(buffer, 0, bytesRead);
                }
                // On success the three streams are closed here and close failures are ignored; the
                // file has already been flushed.
                outFile.flush();
                int i2 = guardCounter + 109;
                guardIndex = i2 % 128;
                int i3 = i2 % 2;
                try {
                    inBytes.close();
                } catch (IOException ignored) {
                }
                int i4 = guardIndex + 11;
                guardCounter = i4 % 128;
                int i5 = i4 % 2;
                try {
                    inGzip.close();
                } catch (IOException ignored) {
                }
                int i6 = guardCounter + 67;
                guardIndex = i6 % 128;
                int i7 = i6 % 2;
                try {
                    outFile.close();
                } catch (IOException ignored) {
                }
            } catch (IOException e) {
                throw new CodedException(-5, e.getMessage(), e);
            }
        } catch (Throwable th) {
            if (inBytes != null) {
                try {
                    inBytes.close();
                } catch (IOException ignored) {
                }
            }
            if (inGzip != null) {
                int i8 = guardIndex + 47;
                guardCounter = i8 % 128;
                int i9 = i8 % 2;
                try {
                    inGzip.close();
                } catch (IOException ignored) {
                }
            }
            if (outFile != null) {
                try {
                    outFile.close();
                } catch (IOException ignored) {
                    throw th;
                }
                int i10 = guardCounter + 93;
                guardIndex = i10 % 128;
                int i11 = i10 % 2;
            }
            int i12 = guardIndex + 73;
            guardCounter = i12 % 128;
            int i13 = i12 % 2;
            throw th;
        }
    }

    /**
     * Up to three attempts. Codes -7 and -4 are rethrown at once, since repeating them would not
     * help; any other failure waits 15 seconds and tries again. Example: failures with code -1
     * take remainingRetries from 3 to 2, then 1, then 0, and the third is rethrown after its wait,
     * about 45 seconds in all.
     */
    public void downloadToFile(URL url, File file, String checksum) throws CodedException {
        int remainingRetries = 3;
        byte[] fileBytes = null;
        boolean retry = false;
        int i = guardIndex + 15;
        guardCounter = i % 128;
        int i2 = i % 2;
        while (!retry) {
            int i3 = guardCounter + 59;
            guardIndex = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            if (remainingRetries <= 0) {
                break;
            }
            int i5 = guardCounter + 49;
            guardIndex = i5 % 128;
            int i6 = i5 % 2;
            try {
                fileBytes = downloadVerified(url, checksum);
                // Success ends the loop.
                retry = true;
            } catch (CodedException ex) {
                // Missing files and broken archives are not retried
                if (ex.getCode() == -7 || ex.getCode() == -4) {
                    throw ex;
                }
                remainingRetries--;
                try {
                    // An interrupt only cuts the wait short; the interrupt is swallowed and the
                    // loop continues.
                    Thread.sleep(15000);
                } catch (InterruptedException ignored) {
                }
                if (remainingRetries == 0) {
                    ex.getMessage();
                    throw ex;
                }
            }
        }
        // Reached only after a successful attempt, so fileBytes holds the verified compressed
        // archive.
        writeGunzipped(file, fileBytes);
    }

    /**
     * Performs one request and returns the whole body as a byte array, so memory use grows with
     * the size of the archive.
     */
    public final byte[] fetchBytes(URL url) throws CodedException {
        HttpURLConnection connection = null;
        BufferedInputStream inStream = null;
        try {
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty(decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 1).intern(),
                        decodeString("", 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
                // Redirects are followed and the connect timeout is 60 seconds; no read timeout is
                // set here.
                connection.setInstanceFollowRedirects(true);
                connection.setConnectTimeout(60000);
                connection.setRequestMethod(requestMethod);
                // An extra request property is added only on SDK levels below 41 and when the
                // counter sum is even.
                int sdkInt = Build.VERSION.SDK_INT;
                int i = guardIndex + 113;
                guardCounter = i % 128;
                if (i % 2 == 0 && sdkInt < 41) {
                    connection.setRequestProperty(decodeString("", 1 - View.resolveSize(0, 0)).intern(),
                            decodeString("", 1 - View.getDefaultSize(0, 0)).intern());
                }
                // getInputStream sends the request; HttpURLConnection throws FileNotFoundException
                // here for a 404 response, which the handler below maps to code -7.
                inStream = new BufferedInputStream(connection.getInputStream());
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int bytesRead = inStream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    int i3 = guardIndex + 87;
                    guardCounter = i3 % 128;
                    if (i3 % 2 == 0) {
                        outStream.write(buffer, 1, bytesRead);
                    } else {
                        outStream.write(buffer, 0, bytesRead);
                    }
                }
                outStream.flush();
                // The body is taken before cleanup, so a failed close still returns the data.
                byte[] toByteArray = outStream.toByteArray();
                int i5 = guardIndex + 111;
                guardCounter = i5 % 128;
                int i6 = i5 % 2;
                try {
                    inStream.close();
                } catch (IOException e) {
                    return toByteArray;
                }
                int i7 = guardIndex + 39;
                guardCounter = i7 % 128;
                int i8 = i7 % 2;
                connection.disconnect();
                int i9 = guardCounter + 23;
                guardIndex = i9 % 128;
                int i10 = i9 % 2;
                return toByteArray;
            } catch (FileNotFoundException e) {
                // Code -7 is one of the two codes downloadToFile does not retry.
                throw new CodedException(-7,
                        decodeString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1).intern() + e.getMessage());
            } catch (IOException e2) {
                // Any other I/O failure is code -1, which downloadToFile retries.
                throw new CodedException(-1, e2.getMessage(), e2);
            }
        } catch (Throwable th) {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ignored) {
                    throw th;
                }
                int i11 = guardIndex + 85;
                guardCounter = i11 % 128;
                int i12 = i11 % 2;
            }
            if (connection != null) {
                int i13 = guardIndex + 69;
                guardCounter = i13 % 128;
                int i14 = i13 % 2;
                connection.disconnect();
                if (i14 == 0) {
                    throw null;
                }
            }
            throw th;
        }
    }

    /**
     * Fetches the archive and verifies the digest of its decompressed content, but returns the
     * compressed bytes, leaving unpacking to writeGunzipped.
     */
    public final byte[] downloadVerified(URL url, String checksum) throws CodedException {
        byte[] fileBytes = fetchBytes(url);
        InputStream verifyStream = null;
        GZIPInputStream inGzip = null;
        try {
            try {
                verifyStream = new ByteArrayInputStream(fileBytes);
                inGzip = new GZIPInputStream(verifyStream);
                // The checksum string is hex, so two characters make each digest byte.
                byte[] expectedDigest = Hex.decode(checksum);
                if (!verifyDigest(inGzip, expectedDigest)) {
                    // Code -2 is not in downloadToFile's no-retry list, so a mismatch leads to
                    // another download.
                    throw new CodedException(-2, verifyFailMessage);
                }
                try {
                    verifyStream.close();
                } catch (IOException ignored) {
                    return fileBytes;
                }
                int i = guardIndex + 117;
                guardCounter = i % 128;
                int i2 = i % 2;
                try {
                    inGzip.close();
                } catch (IOException ignored) {
                }
                return fileBytes;
            } catch (ZipException e) {
                throw new CodedException(-4, e.getMessage());
            } catch (IOException e2) {
                throw new CodedException(-8, e2.getMessage());
            }
        } catch (Throwable th) {
            if (verifyStream != null) {
                try {
                    verifyStream.close();
                } catch (IOException ignored) {
                    throw th;
                }
            }
            if (inGzip != null) {
                int i3 = guardCounter + 9;
                guardIndex = i3 % 128;
                int i4 = i3 % 2;
                try {
                    inGzip.close();
                } catch (IOException ignored) {
                    throw th;
                }
                if (i4 != 0) {
                    int i5 = 12 / 0;
                }
            }
            throw th;
        }
    }
}
