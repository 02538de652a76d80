/*
 * Produces a request whose parameters carry a key, an optional value and a counter persisted
 * through Storage.secureStore, and converts a provider's properties into a Message wrapped in a
 * DefaultResult. Class loading runs initKeys and then initBuffers, which fill the static tables
 * that decode, decipher and buildString read when rebuilding the string literals used as parameter
 * names, property names and log text. The constructor loads or seeds the counter, and each
 * toParams call takes the current value and persists the next. The static counter and mirror are
 * stepped modulo 128 in most methods, and several branches depend on their parity.
 */
package util.api;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

import util.codes2.ByteUtils;
import util.decode.CipherState;
import util.decode.TableState;
import util.impl.DefaultResult;
import util.logging.Logger;
import util.response.Response2;
import util.storage.Storage;

public class SessionRequest extends BaseRequest {

    /**
     * Byte table that buildString walks to derive each character, and that initTimestamp indexes
     * to pick buildString's argument.
     */
    public static byte[] keyBytes = null;
    public static int pad;
    /**
     * Four 16-bit round keys; decipher mixes keyC and keyD into v2 and keyA and keyB into v1.
     */
    public static char keyA, keyB, keyC, keyD;
    public static char[] charTable;
    public static int tableOffset;
    /**
     * Mode switches for decode: useBytes is tested first, then useString, else the int array is
     * used.
     */
    public static boolean useString;
    public static boolean useBytes;
    // Branch state shared by the obfuscated control flow
    public static int counter = 1;
    public static final String className;
    public static int mirror;
    /**
     * Request parameters set together by setParam; value is optional and omitted from toParams
     * when null.
     */
    public String key;
    /**
     * Monotonic counter sent with each request and persisted after every use.
     */
    public long timestamp;
    public String value;

    static {
        // initKeys must run before anything calls decode or decipher, since those read the keys
        // and table it sets.
        initKeys();
        initBuffers();
        className = SessionRequest.class.getName();
        int next = counter + 23;
        mirror = next % 128;
        if (next % 2 != 0) {
            int trap = 72 / 0;
        }
    }

    public SessionRequest() {
        super(decipher("", Color.alpha(0) + 26).intern());
        // Must run in the constructor, because nextTimestamp assumes timestamp already holds the
        // loaded or seeded value.
        this.initTimestamp();
    }

    @Override
    public Map toParams() {
        Map params;
        counter = (mirror + 57) % 128;
        // Starts from the parent's map and adds the key, the counter and, when present, the value.
        params = super.toParams();
        params.put(decode(null, 127 - TextUtils.getOffsetBefore("", 0), null, "").intern(), this.key);
        // Calling nextTimestamp here persists an advanced counter, so each toParams call consumes
        // one counter value.
        params.put(decipher("", 6 - Color.alpha(0)).intern(), Long.toString(this.nextTimestamp()));
        if (this.value != null) {
            int next = counter + 95;
            mirror = next % 128;
            // Parity of counter + 95 chooses between two decode offsets for the value's parameter
            // name.
            params.put((next % 2 != 0
                    ? decode(null, 0 - (ViewConfiguration.getEdgeSlop() + 51), null, "")
                    : decode(null, 127 - (ViewConfiguration.getEdgeSlop() >> 16), null, "")).intern(), this.value);
        }
        return params;
    }

    @Override
    public Response2 createRequest(BaseProvider timestamp) {
        Response2 response;
        Message mail;
        float minVolume = AudioTrack.getMinVolume();
        // The comparison chain turns the minimum volume into its sign, -1, 0 or 1, which is added
        // to 39 to form the length argument.
        Logger.log(decipher("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 39).intern(), Logger.Level.DEBUG);
        mail = new Message(timestamp.getId());
        String title = (String) timestamp.getProperties().get(decipher("", 13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());
        // Boolean.parseBoolean yields false for null or any text other than a case-insensitive
        // "true", so a missing property disables the flag.
        boolean isAlert = Boolean.parseBoolean((String) timestamp.getProperties().get(decipher("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14).intern()));
        String body = (String) timestamp.getProperties().get(decipher("", View.getDefaultSize(0, 0) + 10).intern());
        String tagsRaw = (String) timestamp.getProperties().get(decode(null, 126 - MotionEvent.axisFromString(""), null, "").intern());
        String[] tags = null;
        if (tagsRaw != null) {
            try {
                // Whitespace is trimmed before parsing; malformed JSON leaves tags null, and a
                // failure while reading elements leaves the allocated array with null slots past
                // that point.
                JSONArray jsonArray = new JSONArray(tagsRaw.trim());
                tags = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    counter = (mirror + 91) % 128;
                    tags[i] = jsonArray.getString(i);
                }
                counter = (mirror + 67) % 128;
            } catch (JSONException e) {
            }
        }
        mail.setTitle(title);
        mail.setTags(tags);
        mail.setBody(body);
        mail.setEnabled(isAlert);
        mail.setSender(timestamp.getSender());
        mail.setReceivedTime(timestamp.getReceivedTime());
        mail.setPriority(timestamp.getPriority());
        Logger.log(decipher("", View.MeasureSpec.makeMeasureSpec(0, 0) + 37).intern(), Logger.Level.DEBUG);
        response = new DefaultResult(mail, true, null);
        return response;
    }

    // Decodes an obfuscated string through the character table
    public static String decode(int[] destBuf, int tableKey, String srcStr, String srcBuf) {
        try {
            byte[] src = srcBuf != null ? srcBuf.getBytes("") : null;
            char[] table = srcStr != null ? srcStr.toCharArray() : null;
            // The loop index and length live in static TableState fields, so the lock keeps
            // concurrent callers from clobbering each other's position.
            synchronized (TableState.lock) {
                char[] copyTable = charTable;
                int copyOffset = tableOffset;
                char[] rawData;
                if (useBytes) {
                    TableState.length = src.length;
                    rawData = new char[TableState.length];
                    for (TableState.index = 0; TableState.index < TableState.length; TableState.index++) {
                        rawData[TableState.index] = (char) (copyTable[src[TableState.length - 1 - TableState.index] + tableKey] - copyOffset);
                    }
                } else if (useString) {
                    TableState.length = table.length;
                    rawData = new char[TableState.length];
                    for (TableState.index = 0; TableState.index < TableState.length; TableState.index++) {
                        rawData[TableState.index] = (char) (copyTable[table[TableState.length - 1 - TableState.index] - tableKey] - copyOffset);
                    }
                } else {
                    TableState.length = destBuf.length;
                    rawData = new char[TableState.length];
                    for (TableState.index = 0; TableState.index < TableState.length; TableState.index++) {
                        rawData[TableState.index] = (char) (copyTable[destBuf[TableState.length - 1 - TableState.index] - tableKey] - copyOffset);
                    }
                }
                return new String(rawData);
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked ones from getBytes, leaves through rethrow
            // unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    // Decrypts an obfuscated string with a 16-round block cipher
    public static String decipher(String raw, int sourceLen) {
        String decrypted = null;
        char[] input = raw != null ? raw.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] output = new char[input.length];
            for (CipherState.index = 0; CipherState.index < input.length; CipherState.index += 2) {
                char v1 = input[CipherState.index];
                char v2 = input[CipherState.index + 1];
                int sum = 0xE370;
                char delta = 0x9E37;
                // Sixteen rounds, each undoing v2 and then v1 with shifts, additions and XOR of
                // the round keys and sum; char arithmetic wraps modulo 65536.
                for (int rounds = 0; rounds < 16; rounds++) {
                    v2 -= ((v1 << 4) + keyC) ^ (v1 + sum) ^ ((v1 >>> 5) + keyD);
                    v1 -= ((v2 << 4) + keyA) ^ (v2 + sum) ^ ((v2 >>> 5) + keyB);
                    // sum starts at 0xE370 and drops by 0x9E37 every round, so each round mixes in
                    // a different constant.
                    sum -= delta;
                }
                output[CipherState.index] = v1;
                output[CipherState.index + 1] = v2;
            }
            decrypted = new String(output, 0, sourceLen);
        }
        return decrypted;
    }

    // Rebuilds a string from the key byte table
    public static String buildString(short source, short srcBuf, int destBuf) {
        int check = mirror + 47;
        counter = check % 128;
        int x;
        int y;
        byte[] source_bytes;
        byte[] position_bytes;
        int len;
        int i;
        if (check % 2 == 0) {
            x = (3 >>> srcBuf) + 2;
            y = (5 << destBuf) * 3;
            source_bytes = keyBytes;
            int size = 80 >>> (4 >> source);
            position_bytes = new byte[size];
            len = size + 114;
            i = 1;
            if (source_bytes == null) {
                x = x + -y - 3;
            }
        } else {
            x = srcBuf * 3 + 106;
            // The starting y is 3 - 3*destBuf; the y++ at the loop head makes keyBytes[y + 1] the
            // first table byte read.
            y = 3 - destBuf * 3;
            source_bytes = keyBytes;
            int size = source * 4;
            position_bytes = new byte[26 - size];
            len = 25 - size;
            i = 0;
            if (source_bytes == null) {
                x = x + -y - 3;
            }
        }
        while (true) {
            y++;
            position_bytes[i] = (byte) x;
            if (i == len) {
                // The hibyte constructor with 0 maps each byte to the char 0x00nn, taking the
                // byte's low 8 bits.
                String sourceStr = new String(position_bytes, 0);
                mirror = (counter + 15) % 128;
                return sourceStr;
            }
            i++;
            x = x + -source_bytes[y] - 3;
        }
    }

    /**
     * Because useBytes is set true, decode takes its byte branch, and the useString setting is not
     * reached while useBytes stays true.
     */
    public static void initKeys() {
        keyA = (char) 0x1702;
        keyB = (char) 0x9147;
        keyC = (char) 0x0C5C;
        keyD = (char) 0xBE11;
        useBytes = true;
        tableOffset = 120;
        useString = true;
        charTable = new char[]{};
    }

    /**
     * Fills keyBytes and pad after the keys; buildString and initTimestamp depend on keyBytes
     * being set here.
     */
    public static void initBuffers() {
        int next = counter + 53;
        int check = mirror = next % 128;
        keyBytes = new byte[]{};
        pad = 137;
        int after = check + 45;
        counter = after % 128;
        if (after % 2 == 0) {
            int trap = 11 / 0;
        }
    }

    // Loads the persisted counter, or seeds a random one when none is usable
    public final void initTimestamp() {
        try {
            int check = mirror + 35;
            counter = check % 128;
            // Parity of the check decides whether a missing or unreadable stored counter leads to
            // reseeding; on an even pass the field keeps its default.
            boolean evenPass = check % 2 == 0;
            boolean fallback = false;
            byte[] raw;
            try {
                raw = Storage.secureStore.readCounter();
                if (raw != null && !ByteUtils.isEmpty(raw)) {
                    // The stored bytes are parsed as a decimal long; a NumberFormatException is
                    // not caught by the inner handler and leaves through the outer rethrow.
                    timestamp = Long.parseLong(new String(raw));
                } else {
                    fallback = !evenPass;
                }
                counter = (mirror + 33) % 128;
            } catch (InternalComponentException e) {
                fallback = !evenPass;
                e.getLocalizedMessage();
            }
            if (fallback) {
                int next = mirror + 81;
                counter = next % 128;
                boolean evenDraw = next % 2 == 0;
                Random random;
                try {
                    // The buildString argument comes from keyBytes at index 48 or 12, chosen by
                    // the parity of mirror + 81.
                    byte index = keyBytes[evenDraw ? 48 : 12];
                    // The class is loaded by name, constructed through its no-argument constructor
                    // and cast to SecureRandom.
                    random = (SecureRandom) Class.forName(buildString(index, index, index)).getDeclaredConstructor()
                            .newInstance();
                } catch (Throwable e) {
                    // Reflection wraps constructor failures, so the underlying cause is rethrown
                    // when one exists.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The odd draw scales nextDouble into [0, 9.9999E9); the even draw adds 9.9999E9,
                // giving just under 1E10.
                double seedValue = evenDraw ? random.nextDouble() + 9.9999E09 : random.nextDouble() * 9.9999E09;
                timestamp = (long) seedValue;
            }
            mirror = (counter + 3) % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Persists the advanced value before updating the field and returns the value held before the
     * call. With timestamp 42 on the odd path, "43" is stored, 42 is returned and the field
     * becomes 43.
     */
    public final long nextTimestamp() {
        long nextTimestamp = 0;
        int check = mirror + 53;
        counter = check % 128;
        if (check % 2 == 0) {
            Storage.secureStore.writeCounter(Long.toString(timestamp | 1).getBytes());
            nextTimestamp = timestamp;
            // OR with 1 only sets the low bit, so an even value rises by one.
            timestamp |= 1;
        } else {
            Storage.secureStore.writeCounter(Long.toString(timestamp + 1).getBytes());
            nextTimestamp = timestamp;
            timestamp += 1;
        }
        counter = (mirror + 7) % 128;
        return nextTimestamp;
    }

    /**
     * Both fields are assigned before either parity check, so they are already updated if a check
     * then throws.
     */
    public void setParam(String key, String value) {
        int current = counter;
        int next = current + 101;
        mirror = next % 128;
        if (next % 2 != 0) {
            this.value = value;
            this.key = key;
            throw null;
        }
        this.value = value;
        this.key = key;
        current += 75;
        mirror = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
    }

    public void reset() {
        counter = (mirror + 65) % 128;
        // Only the persisted store is cleared; the in-memory timestamp keeps its current value.
        Storage.secureStore.clear();
        int next = counter + 57;
        mirror = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type lets callers write "throw rethrow(x)" so the compiler sees the
     * path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
