/*
 * Groups helpers that share two static counters: the JSON helpers each parse their string with
 * org.json and give null or false when it is not valid JSON, while findSegmentLength and
 * checkSignatureMatch walk '|'-separated byte records and compare the numbers found in them.
 * toStatus and parseResultType map raw bytes to enum constants by comparing them with the bytes of
 * a constant's name. unscramble decodes packed ints with a 16-round Feistel network whose key
 * schedule comes from intTable and whose working registers live in Cipher2, guarded by its lock;
 * the require methods use it to build their exception messages.
 */
package util.payment3;

import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.cipher.Cipher2;
import util.codes2.ByteUtils;
import util.config4.ErrorResult;
import util.config4.LicenseMode;
import util.wallet2.ConnectionState;
import util.wallet2.ErrorCode2;
import util.keys2.ResultKeys;
import util.status.Status;

/**
 * Small helpers: input checks, JSON field extraction, JSON merge,
 * status parsing and payload segment matching.
 */
public abstract class JsonHelper {

    public static int state = 1;
    public static int savedState;

    static {
        // initTables runs first so intTable and charTable are set before any call to unscramble.
        initTables();
        TAG = JsonHelper.class.getName();
        int next = state + 11;
        savedState = next % 128;
    }

    /**
     * Key schedule for unscramble; each call works on a clone, so reverseKeys never reorders this
     * array.
     */
    public static int[] intTable;
    public static char[] charTable;
    public static final String TAG;

    // --- payload parsing utilities ---

    // Returns the parsed value between the second and third '|' of the requested record, or -1.
    public static int findSegmentLength(byte[] payload, int expectedSegmentIndex) {
        // Counts delimiter bytes (124 is '|'); the byte after the second one starts the value and
        // the third closes a record. Records are numbered from 1, and the bytes between the second
        // and third delimiter of the matching record go to ByteUtils.toInt. Example: in
        // "a|b|12|c|d|34|", record 1 spans "12" and record 2 spans "34".
        int next = state + 23;
        savedState = next % 128;
        int separatorCount;
        int index;
        int segmentStart;
        int delimiter;
        int segmentIndex;
        if (next % 2 != 0) {
            separatorCount = 1;
            index = 0;
            segmentStart = 0;
            delimiter = 18;
            segmentIndex = 1;
        } else {
            separatorCount = 0;
            index = 0;
            segmentStart = 0;
            delimiter = 124;
            segmentIndex = 0;
        }
        for (; index < payload.length; index++) {
            if (payload[index] == delimiter) {
                separatorCount++;
                separatorCount = (byte) separatorCount;
            }
            // segmentStart is set only once per record; once set it is never 0, since it is at
            // least index + 1.
            if (separatorCount == 2 && segmentStart == 0) {
                int step = savedState + 67;
                int current = state = step % 128;
                segmentStart = index + 1;
                int after = current + 117;
                savedState = after % 128;
            }
            if (separatorCount == 3) {
                int current = state;
                int step = current + 93;
                savedState = step % 128;
                segmentIndex++;
                segmentIndex = (byte) segmentIndex;
                if (segmentIndex == expectedSegmentIndex) {
                    current += 101;
                    savedState = current % 128;
                    int segmentLength;
                    if (current % 2 != 0) {
                        segmentLength = ByteUtils.toInt(Arrays.copyOfRange(payload, segmentStart, index));
                        int fault = 80 / 0;
                    } else {
                        segmentLength = ByteUtils.toInt(Arrays.copyOfRange(payload, segmentStart, index));
                    }
                    return segmentLength;
                }
                // Resetting both values makes the next record's delimiters count from zero, so a
                // record's closing delimiter is not reused as the next record's first.
                separatorCount = 0;
                segmentStart = 0;
            }
        }
        // -1 means fewer than expectedSegmentIndex complete records were found.
        return -1;
    }

    /**
     * Returns false when either payload is null or empty, or when maxSegmentCount lies outside
     * 1..100. Otherwise it takes the value of record 1 in firstPayload and looks for an equal
     * value in records 1 to maxSegmentCount of secondPayload, rescanning the copy from the start
     * for each index. Example: if record 1 of the first payload holds 12 and record 2 of the
     * second holds 12, the loop returns true at i = 2.
     */
    public static boolean checkSignatureMatch(byte[] firstPayload, byte[] secondPayload, int maxSegmentCount) {
        if (firstPayload != null) {
            int current = state;
            int next = current + 31;
            savedState = next % 128;
            if (next % 2 != 0) {
                int length = firstPayload.length;
                int fault = 96 / 0;
                if (length <= 0) {
                    return false;
                }
            } else if (firstPayload.length <= 0) {
                return false;
            }
            if (secondPayload != null) {
                current += 35;
                savedState = current % 128;
                if (current % 2 != 0) {
                    throw null;
                }
                if (secondPayload.length > 0 && maxSegmentCount > 0 && maxSegmentCount <= 100) {
                    int firstLength = findSegmentLength(firstPayload, 1);
                    byte[] secondCopy = Arrays.copyOfRange(secondPayload, 0, secondPayload.length);
                    for (int i = 1; i <= maxSegmentCount; i++) {
                        // A first value of -1 means that record was absent, so no match is
                        // reported even when the second payload lacks the record too.
                        if (firstLength != -1 && findSegmentLength(secondCopy, i) == firstLength) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Keys are compared ignoring case, and the first match in iteration order wins. The value is
     * returned through toString, so a nested object comes back as JSON text. Any Exception, not
     * just JSONException, ends the call with the value found so far, null if none.
     */
    public static String getJsonValue(String jsonData, String query) {
        String value = null;
        try {
            final JSONObject jsonObject = new JSONObject(jsonData);
            final Iterator<String> keysIterator = jsonObject.keys();
            while (keysIterator.hasNext()) {
                final String key = keysIterator.next();
                if (key.equalsIgnoreCase(query)) {
                    int next = savedState + 93;
                    state = next % 128;
                    value = jsonObject.get(key).toString();
                    int after = state + 41;
                    savedState = after % 128;
                    break;
                }
            }
        } catch (Exception e) {
            return value;
        }
        int next = state + 13;
        savedState = next % 128;
        return value;
    }

    /**
     * Same lookup as getJsonValue, but only JSONException is caught, so other runtime exceptions
     * reach the caller.
     */
    public static String readJsonField(String jsonData, String query) {
        String value = null;
        try {
            final JSONObject jsonObject = new JSONObject(jsonData);
            final Iterator<String> keysIterator = jsonObject.keys();
            while (keysIterator.hasNext()) {
                final String key = keysIterator.next();
                if (key.equalsIgnoreCase(query)) {
                    int next = state + 75;
                    savedState = next % 128;
                    value = jsonObject.get(key).toString();
                    if (next % 2 != 0) {
                        int fault = 32 / 0;
                    }
                    int after = savedState + 47;
                    state = after % 128;
                    break;
                }
            }
        } catch (JSONException e) {
            // invalid JSON leaves the result null
        }
        int next = state + 31;
        savedState = next % 128;
        return value;
    }

    /**
     * Sets key to the string fieldName, replacing any existing value, and returns the serialized
     * object; invalid jsonData gives null.
     */
    public static String putJsonValue(String key, String fieldName, String jsonData) {
        String newJson = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            jsonObject.put(key, fieldName);
            newJson = jsonObject.toString();
            int next = state + 43;
            savedState = next % 128;
        } catch (JSONException e) {
            // invalid JSON leaves the result null
        }
        int next = state + 75;
        savedState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return newJson;
    }

    /**
     * Like putJsonValue, but nests jsonObject under key; invalid jsonData gives null.
     */
    public static String putJsonObject(String key, JSONObject jsonObject, String jsonData) {
        String newJson = null;
        try {
            JSONObject object = new JSONObject(jsonData);
            object.put(key, jsonObject);
            newJson = object.toString();
        } catch (JSONException e) {
            int next = savedState + 51;
            state = next % 128;
            return newJson;
        }
        int next = state + 41;
        savedState = next % 128;
        int after = savedState + 51;
        state = after % 128;
        return newJson;
    }

    public static boolean hasJsonKey(String key, String jsonData) {
        boolean present = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // isNull is true both for a missing key and for an explicit JSON null, so {"a":null}
            // reports no key "a".
            if (!jsonObject.isNull(key)) {
                int current = state;
                int next = current + 91;
                savedState = next % 128;
                int after = current + 59;
                savedState = after % 128;
                present = true;
            }
        } catch (JSONException ignored) {
            // invalid JSON counts as missing key
        }
        return present;
    }

    /**
     * Deep-merges sourceObj into targetObj in place and returns targetObj. Non-object values,
     * arrays included, overwrite the target; object values merge recursively when the target
     * already holds an object under that key and replace it otherwise. Example: target
     * {"a":{"x":1},"b":2} with source {"a":{"y":3},"b":{"z":4}} becomes
     * {"a":{"x":1,"y":3},"b":{"z":4}}.
     */
    public static JSONObject mergeJson(JSONObject targetObj, JSONObject sourceObj) {
        int next = savedState + 95;
        state = next % 128;
        final Iterator<String> iterator = sourceObj.keys();
        while (iterator.hasNext()) {
            int step = savedState + 25;
            state = step % 128;
            try {
                final String key = iterator.next();
                final Object value = sourceObj.get(key);
                if (!(value instanceof JSONObject)) {
                    targetObj.put(key, value);
                    continue;
                }
                Object existing = targetObj.opt(key);
                if (existing instanceof JSONObject) {
                    mergeJson((JSONObject) existing, (JSONObject) value);
                } else {
                    targetObj.put(key, value);
                }
            } catch (JSONException e) {
                // A JSONException stops the merge early and returns a partly merged target.
                return targetObj;
            }
        }
        int step = state + 97;
        savedState = step % 128;
        return targetObj;
    }

    // --- status handling ---

    public static boolean isNotEmpty(String text) {
        int next = savedState + 39;
        state = next % 128;
        if (text != null && text.length() != 0) {
            int step = state + 105;
            savedState = step % 128;
            return true;
        }
        int step = savedState + 11;
        state = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Only bytes equal to the ACTIVE name's bytes in the platform default charset map to ACTIVE;
     * anything else, null included, maps to SUSPENDED. Each array is passed to ByteUtils.trace
     * before the comparison.
     */
    public static Status toStatus(byte[] statusBytes) {
        int next = savedState + 9;
        state = next % 128;
        Status activeStatus = Status.ACTIVE;
        ByteUtils.trace(activeStatus.name().getBytes());
        Status suspendedStatus = Status.SUSPENDED;
        ByteUtils.trace(suspendedStatus.name().getBytes());
        ByteUtils.trace(statusBytes);
        boolean isActiveMatch = Arrays.equals(activeStatus.name().getBytes(), statusBytes);
        if (isActiveMatch) {
            int step = savedState + 103;
            int current = step % 128;
            state = current;
            if (step % 2 == 0) {
                int fault = 60 / 0;
            }
            current += 51;
            savedState = current % 128;
            return activeStatus;
        }
        return suspendedStatus;
    }

    /**
     * Null and empty text are rejected alike, with a message decoded by unscramble.
     */
    public static void requireNonEmpty(String text) {
        int next = state + 83;
        savedState = next % 128;
        if (text == null || text.length() == 0) {
            throw new IllegalArgumentException(unscramble(new int[]{}, (Process.myTid() >> 22) + 26).intern());
        }
        int after = state + 79;
        savedState = after % 128;
        if (after % 2 != 0) {
            int fault = 13 / 0;
        }
    }

    /**
     * Rejects a null errorResult with an IllegalArgumentException whose message also comes from
     * unscramble.
     */
    public static void requireNotNull(ErrorResult errorResult) {
        int next = state + 21;
        int current = next % 128;
        savedState = current;
        if (next % 2 != 0) {
            int fault = 38 / 0;
        }
        if (errorResult == null) {
            throw new IllegalArgumentException(unscramble(new int[]{}, TextUtils.indexOf("", "") + 18).intern());
        }
        current += 11;
        state = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
    }

    /**
     * Masks the byte to 0..255 and ORs it with 0x2300, so codes run from 0x2300 to 0x23FF: b = 5
     * gives 0x2305 and b = -1 gives 0x23FF. The formatted code is both stored under
     * ResultKeys.ERROR_CODE and passed to the ConnectionState built with
     * ErrorCode2.DEVICE_SUSPICIOUS.
     */
    public static ConnectionState createErrorResult(byte b) {
        final int result = (b & 0xff) | 0x2300;
        Map additionalInfo = new HashMap<>();
        additionalInfo.put(ResultKeys.ERROR_CODE, ByteUtils.formatCode(result));
        ConnectionState connectionState = new ConnectionState(ErrorCode2.DEVICE_SUSPICIOUS, 0, -1, null, ByteUtils.formatCode(result), additionalInfo);
        int next = savedState + 89;
        state = next % 128;
        return connectionState;
    }

    /**
     * LicenseMode.b is returned only for bytes equal to the bytes of its name; every other input,
     * null included, yields LicenseMode.a.
     */
    public static LicenseMode parseResultType(byte[] statusCode) {
        int next = savedState + 7;
        state = next % 128;
        if (next % 2 == 0) {
            boolean isMatch = Arrays.equals(LicenseMode.b.name().getBytes(), statusCode);
            int fault = 4 / 0;
            if (!isMatch) {
                return LicenseMode.a;
            }
        } else if (!Arrays.equals(LicenseMode.b.name().getBytes(), statusCode)) {
            return LicenseMode.a;
        }
        LicenseMode licenseMode = LicenseMode.b;
        int after = state + 103;
        savedState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return licenseMode;
    }

    // Feistel-style block decode of packed int pairs into a string of the given length.
    public static String unscramble(int[] scrambled, int length) {
        // Cipher2.left, right and index are shared statics, so the whole decode runs under
        // Cipher2.lock. scrambled must have an even length, two ints per block, and length must
        // not exceed twice that length; intTable needs at least 18 keys, since keys[16] and
        // keys[17] are read.
        synchronized (Cipher2.lock) {
            char[] block = new char[4];
            char[] output = new char[scrambled.length << 1];
            int[] keys = (int[]) intTable.clone();
            Cipher2.index = 0;
            while (true) {
                int position = Cipher2.index;
                if (position >= scrambled.length) {
                    // Each block yields four chars, so four ints give eight chars, and a length of
                    // 7 keeps the first seven.
                    return new String(output, 0, length);
                }
                int word = scrambled[position];
                char high = block[0] = (char) (word >> 16);
                char low = block[1] = (char) word;
                char nextHigh = block[2] = (char) (scrambled[position + 1] >> 16);
                position++;
                char nextLow = block[3] = (char) scrambled[position];
                // Chars zero-extend, so (high << 16) + low rebuilds the word exactly: 0x00410042
                // splits into 0x0041 and 0x0042 and rejoins unchanged.
                Cipher2.left = (high << 16) + low;
                Cipher2.right = (nextHigh << 16) + nextLow;
                // reverseKeys runs before and after the rounds of each block, so the cloned
                // schedule is back in its first order for the next block.
                Cipher2.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    Cipher2.right = Cipher2.roundFunction(Cipher2.left ^= keys[round]) ^ Cipher2.right;
                    int swap = Cipher2.left;
                    Cipher2.left = Cipher2.right;
                    Cipher2.right = swap;
                }
                // This swap undoes the last round's swap before keys[16] and keys[17] are XORed
                // into the halves.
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
                Cipher2.reverseKeys(keys);
                int current = Cipher2.index;
                // Output is written at twice the int index, so the block starting at int 2n fills
                // chars 4n to 4n + 3.
                output[current << 1] = block[0];
                output[(current << 1) + 1] = block[1];
                output[(current << 1) + 2] = block[2];
                output[(current << 1) + 3] = block[3];
                Cipher2.index = current + 2;
            }
        }
    }

    /**
     * Sets the key schedule and char table that unscramble reads; it runs from the static
     * initializer.
     */
    public static void initTables() {
        intTable = new int[]{};
        charTable = new char[]{};
    }
}
