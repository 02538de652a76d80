/*
 * Decides whether a license held in a ConnectionSettings store is still usable, and reads its
 * expiration date. isValid is the entry point: it rejects a suspended store, asks getRemaining for
 * a count and, only when that count exceeds the store's threshold, defers to checkLicenseDate,
 * which looks the license up through ClientHolder and tests its date with isWithinDays. Strings
 * used by these methods are rebuilt at run time by decode from the static charTable, which the
 * static initializer fills before any method runs.
 */
package util.config4;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import util.charset.Charsets;
import util.codec.PayloadCodec;
import util.codes2.ByteUtils;
import util.decode.DecodeState3;
import util.sdk.ClientHolder;
import util.status.Config;
import util.status.Validatable;

/**
 * Failures from the license lookup are absorbed here, so callers get false or null rather than an
 * exception.
 */
public class LicenseChecker implements Validatable {

    public final ConnectionSettings store;
    public final String licenseKey;

    public LicenseChecker(ConnectionSettings store, String licenseKey) {
        PayloadCodec.verifyPair(decode("", new int[]{}, false).intern(),
                decode("", new int[]{}, true).intern());
        this.store = store;
        this.licenseKey = licenseKey;
    }


    public static final String CLASS_NAME = LicenseChecker.class.getName();

    @Override
    public boolean isValid() {
        PayloadCodec.verifyPair(decode("", new int[]{}, false).intern(),
                decode("", new int[]{}, true).intern());
        // A suspended store fails at once, before any count or lookup work.
        if (store.getState() == Config.SUSPENDED) {
            return false;
        } else {
            // Example: with threshold 3, a count of 5 leads to the date check, while a count of 2
            // returns true with no lookup.
            int remaining = getRemaining();
            store.getThreshold();
            if (remaining > store.getThreshold()) {
                if (!checkLicenseDate()) {
                    return false;
                }
            }
        }

        return true;
    }


    @Override
    public String getExpirationDate() {
        PayloadCodec.verifyPair(decode("", new int[]{}, false).intern(),
                decode("", new int[]{}, true).intern());
        // Stays null when the lookup returns no result or throws, so null covers both "not found"
        // and "lookup failed".
        String expirationDate = null;
        try {
          LicenseResult result = ClientHolder.findLicense(true, licenseKey.getBytes(), store.getKeyAlias());
          if (result != null) {
            expirationDate = result.getExpirationDate();
          }
        } catch (InternalComponentException e) {
          e.getMessage();
        } catch (Exception e) {
          e.getMessage();
        }
        return expirationDate;
    }

    /**
     * The base count comes from the shift in DEFAULT mode and from the offset in any other mode.
     */
    public int getRemaining() {
        PayloadCodec.verifyPair(decode("", new int[]{}, false).intern(),
                decode(null, new int[]{}, true).intern());
        int remaining;

        if (store.getHandler() == LicenseMode.DEFAULT) {
            remaining = store.getShift();
        } else {
            remaining = store.getOffset();
        }

        // The extra step applies only outside DEFAULT mode and only when the store's index is
        // non-zero.
        if (store.getHandler() != LicenseMode.DEFAULT
                && store.getIndex() != 0) {
            try {
                byte[] pref = ClientHolder.client.getStoredKey();
                // The key is encoded with Charsets.DEFAULT_CHARSET so the byte comparison with the
                // stored key does not depend on the platform charset.
                byte[] key = this.licenseKey.getBytes(Charsets.DEFAULT_CHARSET);
                if (!ByteUtils.isEmpty(pref) && Arrays.equals(pref, key)) {
                    // Adds one when the client's stored key is non-empty and byte-for-byte equal
                    // to this license key; a lookup exception leaves the count unchanged.
                    ++remaining;
                }
            } catch (InternalComponentException e1) {
                e1.getMessage();
            }

        }
        return remaining;
    }


    /**
     * Returns false when the lookup finds nothing, throws InternalComponentException, or the date
     * cannot be parsed; otherwise the result of isWithinDays.
     */
    public final boolean checkLicenseDate() {
        try {
            LicenseResult result = ClientHolder.findLicense(true, licenseKey.getBytes(), store.getKeyAlias());
            if (result != null) {
                try {
                    String expirationDate = result.getExpirationDate();
                    return isWithinDays(expirationDate, store.getValidityDays());
                } catch (ParseException e) {
                    e.getMessage();
                }
            } else {
                return false;
            }

        } catch (InternalComponentException e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Parses the date with a suffix appended and compares the seconds until that date with days
     * times 86400. Example: with days 30, a date 10 days ahead gives 864000 ≤ 2592000, so true; a
     * date already past gives a negative difference and is also true. ParseException goes to the
     * caller.
     */
    public static boolean isWithinDays(String withTime, final long days) throws ParseException {
        PayloadCodec.verifyPair(decode("", new int[]{}, false).intern(),
                decode("", new int[]{}, false).intern());
        boolean withinDays = false;
        SimpleDateFormat sdf = new SimpleDateFormat(decode("", new int[]{}, true).intern(), Locale.US);
        Date date = sdf.parse(withTime + decode("", new int[]{}, false).intern());
        date.getTime();
        new Date();
        new Date().getTime();
        if ((double) (date.getTime() - new Date().getTime()) / 1000.0 <= days * 24.0 * 60.0 * 60.0) {
            withinDays = true;
        }
        return withinDays;
    }

    @Override
    public Config getState() {
        PayloadCodec.verifyPair(decode("", new int[]{}, false).intern(),
                decode("", new int[]{}, false).intern());
        return store.getState();
    }

    /*----------------------------------------------------------------------------*/

    public static void initTable() {
        // Runs from the static block below; since charTable is declared without an initializer,
        // this assignment is what the field keeps.
        charTable = new char[] {};
    }

    static {
        initTable();
    }
    public static char[] charTable;

    // Rebuilds a string from a slice of the shared character table.
    public static String decode(final String encoded, final int[] params, final boolean doXored) {
        final byte[] encodedBytes;
        try {
            // A null encoded string skips the bit-rebuilding step below.
            encodedBytes = encoded != null ? encoded.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        // The loops count with the shared static DecodeState3.position, so the lock keeps
        // concurrent calls from disturbing each other's counter.
        synchronized (DecodeState3.lock) {
            // params holds offset, length, subtraction key and rotation length, in that order.
            int offset = params[0];
            int length = params[1];
            int xorKey = params[2];
            int rotateLen = params[3];
            final char[] table = charTable;
            final char[] result = new char[length];
            System.arraycopy(table, offset, result, 0, length);
            if (encodedBytes != null) {
                char lastChar = 0;
                final char[] encodedChars = new char[length];
                for (DecodeState3.position = 0; DecodeState3.position < length; DecodeState3.position++) {
                    if (encodedBytes[DecodeState3.position] == 1) {
                        // Each output char is twice the table char, plus one when the matching
                        // byte is 1, minus the previous output. Example: table chars 3,5 with
                        // bytes 1,0 give 7, then 10 - 7 = 3.
                        encodedChars[DecodeState3.position] = (char) ((result[DecodeState3.position] << 1) + 1 - lastChar);
                    } else {
                        encodedChars[DecodeState3.position] = (char) ((result[DecodeState3.position] << 1) - lastChar);
                    }
                    lastChar = encodedChars[DecodeState3.position];
                }
                System.arraycopy(encodedChars, 0, result, 0, length);
            }
            if (rotateLen > 0) {
                final char[] rotationBuff = new char[length];
                System.arraycopy(result, 0, rotationBuff, 0, length);
                // Rotates left by rotateLen: with length 5 and rotateLen 2, "abcde" becomes
                // "cdeab".
                System.arraycopy(rotationBuff, 0, result, length - rotateLen, rotateLen);
                System.arraycopy(rotationBuff, rotateLen, result, 0, length - rotateLen);
            }
            if (doXored) {
                final char[] xoredChars = new char[length];
                for (DecodeState3.position = 0; DecodeState3.position < length; DecodeState3.position++) {
                    // When doXored is set the characters are reversed, not combined with a key.
                    xoredChars[DecodeState3.position] = result[length - DecodeState3.position - 1];
                }
                System.arraycopy(xoredChars, 0, result, 0, length);
            }
            if (xorKey > 0) {
                for (DecodeState3.position = 0; DecodeState3.position < length; DecodeState3.position++) {
                    // Subtracts params[2] from every char, and only when that value is positive.
                    result[DecodeState3.position] = (char) (result[DecodeState3.position] - params[2]);
                }
            }
            return new String(result);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
