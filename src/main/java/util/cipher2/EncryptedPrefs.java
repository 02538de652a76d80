/*
 * Wraps an Android SharedPreferences file so that byte-array keys and values are stored as Base64
 * strings, with values encrypted before they are written. The constructor opens the file, and
 * initPrefs loads a per-file salt kept under the Base64 of the file name, or clears the file and
 * stores 16 fresh random bytes when no salt is present. storeValue runs encryptValue and then
 * putEntry, and decryptValue runs getBytesByKey and then decryptWithKey. Both crypto paths build a
 * KeyedCipher from the key supplier's bytes, the salt and buildKeyMaterial, then wipe the
 * temporary arrays. The static counters stateIndex and stateCounter are advanced throughout, and
 * their parity selects branches.
 */
package util.cipher2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.ViewConfiguration;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import util.codes2.ByteUtils;
import util.decoding.DecodeState;
import util.keys2.Base64Codec;
import util.resources.security.errors.DecryptionException;
import util.resources.security.errors.StorageException;

public class EncryptedPrefs {
    public static byte[] emptyBytes = null;
    public static int decodeSeed = 0;
    /**
     * Lookup table for decodeChars; each entry read from it has charMask subtracted to give an
     * output char.
     */
    public static char[] charTable;
    public static int charMask;
    /**
     * Input-source flags for decodeChars; useBytes is tested first, so when both are true the byte
     * path is always taken.
     */
    public static boolean useCharArray;
    public static boolean useBytes;
    // Counters stepped through most methods; their parity picks branches.
    public static int stateCounter;
    /**
     * Copied to the front of every array built by buildKeyMaterial.
     */
    public static final byte[] magicPrefix;
    public static final String tag;
    public static int stateIndex;
    public SharedPreferences prefs;
    /**
     * Clone of the random bytes stored by initPrefs, passed to each KeyedCipher; it is set in the
     * constructor, before any encrypt or decrypt call can run.
     */
    public byte[] salt;
    /**
     * Held around the edit-and-commit sequences in remove, putEntry and clearAll; putBytes writes
     * without it.
     */
    public Lock lock = new ReentrantLock();
    /**
     * Its decrypt() result is the key input for both encryptValue and decryptWithKey.
     */
    public XorCipher keySupplier;
    public Context context;
    public String prefsName;
    /**
     * Base64 of the name's bytes, not a digest; initPrefs uses it as the raw preference key under
     * which the salt is stored.
     */
    public final String hashedPrefsName;

    static {
        stateIndex = 1;
        // initByteTable reads stateIndex, so stateIndex must be set first: 1 + 29 gives
        // stateCounter 30, and then stateIndex becomes (30 + 57) % 128 = 87.
        initCharTable();
        initByteTable();
        magicPrefix = new byte[]{};
        tag = EncryptedPrefs.class.getName();
        // Continuing the trace, 30 + 37 = 67, so class loading ends with stateIndex 67.
        int next = stateCounter + 37;
        stateIndex = next % 128;
    }

    public EncryptedPrefs(Context ctx, String prefsName, XorCipher keySupplier) {
        this.keySupplier = keySupplier;
        context = ctx;
        this.prefsName = prefsName;
        // Calling initPrefs here guarantees that prefs and salt are set before any other instance
        // method runs.
        hashedPrefsName = Base64Codec.encode(prefsName.getBytes());
        initPrefs();
    }

    public static void initByteTable() {
        int next = stateIndex + 29;
        int counter = stateCounter = next % 128;
        emptyBytes = new byte[]{};
        decodeSeed = 29;
        int after = counter + 57;
        stateIndex = after % 128;
    }

    public static void initCharTable() {
        charMask = 238;
        charTable = new char[]{};
        useBytes = true;
        useCharArray = true;
    }

    // Builds a string byte by byte from offsets read out of the byte table.
    public static String decodeString(short offsetIndex, byte lengthIndex, int startIndex) {
        // The output has 26 - 4*lengthIndex bytes, reading starts at table position 4 -
        // 4*offsetIndex, and the first byte is 4*startIndex + 106; for lengthIndex 0, 26 bytes are
        // produced.
        int lengthOffset = lengthIndex * 4;
        int position = 4 - offsetIndex * 4;
        int value = startIndex * 4 + 106;
        byte[] table = emptyBytes;
        byte[] out = new byte[26 - lengthOffset];
        int last = 25 - lengthOffset;
        int i;
        if (table == null) {
            position++;
            int next = stateIndex + 113;
            stateCounter = next % 128;
            i = 0;
            value = value + -last - 3;
        } else {
            i = 0;
        }
        while (true) {
            out[i] = (byte) value;
            if (i == last) {
                // This String constructor sets each char's high byte to 0, so every output char
                // equals its byte taken as 0..255.
                String result = new String(out, 0);
                int next = stateIndex + 97;
                stateCounter = next % 128;
                return result;
            }
            i++;
            byte delta = table[position];
            int next = stateCounter + 67;
            stateIndex = next % 128;
            position++;
            int step = stateIndex + 113;
            stateCounter = step % 128;
            // Each later byte is the previous value minus the table byte and minus 3, truncated to
            // a byte when stored.
            value = value + -delta - 3;
        }
    }

    // Maps the input backwards through the char table, taking bytes, chars or codes as the flags select.
    public static String decodeChars(int[] codes, int shift, String charSource, String byteSource) {
        try {
            byte[] strBytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            String result;
            // DecodeState.index and DecodeState.length are shared statics, so the whole decode
            // holds DecodeState.lock.
            synchronized (DecodeState.lock) {
                char[] localChars = charTable;
                int modulus = charMask;
                if (useBytes) {
                    char[] buffer = new char[DecodeState.length = strBytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        // The input is read in reverse, so output position i takes input position
                        // length-1-i; with 3 bytes, out[0] comes from byte 2. The byte path adds
                        // the shift, while the char and int paths subtract it.
                        buffer[position] = (char) (localChars[strBytes[last - current] + shift] - modulus);
                        DecodeState.index = current + 1;
                    }
                    return new String(buffer);
                }
                if (useCharArray) {
                    char[] buffer = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        buffer[position] = (char) (localChars[chars[last - current] - shift] - modulus);
                        DecodeState.index = current + 1;
                    }
                    return new String(buffer);
                }
                char[] buffer = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    int position = DecodeState.index;
                    int last = DecodeState.length - 1;
                    int current = DecodeState.index;
                    buffer[position] = (char) (localChars[codes[last - current] - shift] - modulus);
                    DecodeState.index = current + 1;
                }
                result = new String(buffer);
            }
            return result;
        } catch (Throwable t) {
            // rethrow lets checked exceptions, such as getBytes' UnsupportedEncodingException,
            // escape without a throws clause.
            throw rethrow(t);
        }
    }

    /**
     * Overwrites every element with the value of element 0, and leaves null or empty arrays
     * untouched; it always returns null, so a caller can drop its reference in the same
     * expression.
     */
    public final byte[] wipe(byte[] data) {
        int next = stateIndex + 63;
        stateCounter = next % 128;
        if (data != null && data.length > 0) {
            Arrays.fill(data, data[0]);
            int after = stateIndex + 17;
            stateCounter = after % 128;
        }
        return null;
    }

    /**
     * Stores the value as Base64 under the key string exactly as given, without encoding the key,
     * and commits synchronously; this is the writer that pairs with getBytesByName, and a null key
     * or value stores nothing.
     */
    public final void putBytes(String key, byte[] value) {
        int counter = stateCounter;
        int next = counter + 83;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (key != null && value != null) {
            counter += 69;
            stateIndex = counter % 128;
            if (counter % 2 == 0) {
                Base64Codec.encode(value);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, Base64Codec.encode(value));
                editor.commit();
                int trap = 78 / 0;
            } else {
                Base64Codec.encode(value);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, Base64Codec.encode(value));
                editor.commit();
            }
        }
    }

    /**
     * The key is Base64-encoded into the same preference name that putEntry writes, so it removes
     * entries stored through putEntry and storeValue; a null key is a no-op.
     */
    public void remove(byte[] key) {
        int next = stateCounter + 111;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (key == null) {
            return;
        }
        Base64Codec.encode(key);
        try {
            lock.lock();
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(Base64Codec.encode(key));
            editor.commit();
            prefs.getString(Base64Codec.encode(key), null);
        } finally {
            // Unlocking in finally releases the lock even when edit or commit throws.
            lock.unlock();
        }
        int after = stateCounter + 5;
        stateIndex = after % 128;
    }

    /**
     * Both key and value are Base64-encoded, and the commit runs under the lock; getBytesByKey
     * reads entries back under the same encoded name.
     */
    public final void putEntry(byte[] key, byte[] value) {
        int next = stateIndex + 101;
        stateCounter = next % 128;
        try {
            lock.lock();
            SharedPreferences.Editor editor = prefs.edit();
            Base64Codec.encode(key);
            Base64Codec.encode(value);
            editor.putString(Base64Codec.encode(key), Base64Codec.encode(value));
            editor.commit();
        } finally {
            lock.unlock();
        }
        int after = stateCounter + 21;
        stateIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads a raw preference name with no key encoding, matching putBytes; it returns null when
     * the entry is missing or is an empty string, and otherwise the Base64-decoded bytes.
     */
    public final byte[] getBytesByName(String key) {
        SharedPreferences preferences = prefs;
        byte[] result = null;
        String b64 = preferences.getString(key, null);
        if (b64 != null) {
            int next = stateCounter + 33;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            if (!b64.isEmpty()) {
                int check = stateIndex + 1;
                stateCounter = check % 128;
                if (check % 2 != 0) {
                    result = Base64Codec.decode(b64);
                    Base64Codec.encode(result);
                    int trap = 41 / 0;
                } else {
                    result = Base64Codec.decode(b64);
                    Base64Codec.encode(result);
                }
            }
        }
        int after = stateCounter + 107;
        stateIndex = after % 128;
        return result;
    }

    /**
     * Removes every key from a getAll snapshot, committing after each removal, while holding the
     * lock for the whole loop.
     */
    public void clearAll() {
        int next = stateIndex + 25;
        stateCounter = next % 128;
        int parity = next % 2;
        try {
            SharedPreferences.Editor editor;
            Iterator<String> keys;
            if (parity != 0) {
                lock.lock();
                editor = prefs.edit();
                keys = prefs.getAll().keySet().iterator();
                int trap = 25 / 0;
            } else {
                lock.lock();
                editor = prefs.edit();
                keys = prefs.getAll().keySet().iterator();
            }
            while (keys.hasNext()) {
                editor.remove(keys.next());
                editor.commit();
            }
        } finally {
            lock.unlock();
        }
        int after = stateCounter + 29;
        stateIndex = after % 128;
    }

    /**
     * Reads back what putEntry wrote by encoding the key the same way; it returns null for a null
     * key, a missing entry or an empty string.
     */
    public final byte[] getBytesByKey(byte[] key) {
        int next = stateCounter + 119;
        stateIndex = next % 128;
        byte[] result = null;
        if (next % 2 == 0) {
            int trap = 64 / 0;
            if (key == null) {
                return result;
            }
        } else if (key == null) {
            return result;
        }
        Base64Codec.encode(key);
        String encoded = prefs.getString(Base64Codec.encode(key), null);
        if (encoded != null && !encoded.isEmpty()) {
            result = Base64Codec.decode(encoded);
            Base64Codec.encode(result);
            int after = stateIndex + 39;
            stateCounter = after % 128;
        }
        return result;
    }

    /**
     * Fetches key bytes from keySupplier, builds the key material, and encrypts val with a
     * CipherCodec keyed by a 256-size KeyedCipher over those bytes, salt and material. The
     * caller's val is passed to ByteUtils.wipe after encryption.
     */
    public final byte[] encryptValue(byte[] val) {
        try {
            Base64Codec.encode(val);
            byte[] wiped = null;
            byte[] material = null;
            KeyedCipher keyed = null;
            byte[] encrypted;
            try {
                wiped = keySupplier.decrypt();
                ByteUtils.wipe(wiped);
                material = buildKeyMaterial();
                Base64Codec.encode(material);
                Base64Codec.encode(salt);
                keyed = new KeyedCipher(256, wiped, salt, material);
                CipherCodec codec = new CipherCodec();
                codec.setKeyProvider(keyed);
                encrypted = codec.encrypt(val);
                ByteUtils.wipe(val);
            } catch (Throwable failure) {
                Base64Codec.encode(val);
                wipe(wiped);
                wipe(material);
                if (keyed != null) {
                    keyed.wipe();
                }
                Base64Codec.encode(val);
                throw failure;
            }
            Base64Codec.encode(val);
            wipe(wiped);
            wipe(material);
            int next = stateCounter + 11;
            stateIndex = next % 128;
            // keyed cannot be null here, because reaching this line means the constructor
            // completed.
            keyed.wipe();
            int after = stateIndex + 45;
            stateCounter = after % 128;
            Base64Codec.encode(val);
            return encrypted;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Applies wipe to each array in turn; null entries are skipped by wipe itself.
     */
    public final void wipeAll(byte[]... blocks) {
        int counter = stateIndex;
        int next = counter + 31;
        stateCounter = next % 128;
        int length = blocks.length;
        int after = counter + 41;
        stateCounter = after % 128;
        for (int i = 0; i < length; i++) {
            int step = stateCounter + 83;
            stateIndex = step % 128;
            wipe(blocks[i]);
        }
    }

    // Layout: prefix, one separator byte, decoded verification bytes, little-endian 256.
    public final byte[] buildKeyMaterial() {
        try {
            int next = stateIndex + 45;
            stateCounter = next % 128;
            byte[] separator = {};
            byte[] verificationBytes = null;
            byte[] intBytes = null;
            byte[] flagBytes;
            try {
                // Color-independent shift: for any tap timeout under 65536 ms, the right shift by
                // 16 is 0, so the shift passed is 127.
                verificationBytes = Base64Codec.decode(decodeChars(null, 127 - (ViewConfiguration.getTapTimeout() >> 16), null,
                        "")
                        .intern());
                intBytes = writeIntLittleEndian(256, new byte[4]);
                // The size is prefix + verification + 4 + 1; with an empty prefix and 20
                // verification bytes, that is 25 bytes, and bytes 21..24 hold 00 01 00 00.
                flagBytes = new byte[magicPrefix.length + verificationBytes.length + intBytes.length + 1];
                System.arraycopy(magicPrefix, 0, flagBytes, 0, magicPrefix.length);
                int flagIndex = magicPrefix.length;
                System.arraycopy(separator, 0, flagBytes, flagIndex, 1);
                int offset = flagIndex + 1;
                System.arraycopy(verificationBytes, 0, flagBytes, offset, verificationBytes.length);
                System.arraycopy(intBytes, 0, flagBytes, offset + verificationBytes.length, intBytes.length);
            } finally {
                // The temporary arrays are wiped whether or not assembly succeeds; the assembled
                // array itself is returned and left for the caller to wipe.
                wipeAll(verificationBytes, intBytes, separator);
            }
            int after = stateCounter + 45;
            stateIndex = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return flagBytes;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Writes the low byte first, so 256 becomes 00 01 00 00 in target[0..3]; any bytes past index
     * 3 are left untouched.
     */
    public final byte[] writeIntLittleEndian(int value, byte[] target) {
        int next = stateIndex + 47;
        int counter = next % 128;
        stateCounter = counter;
        if (target != null) {
            counter += 51;
            stateIndex = counter % 128;
            if (target.length >= 4) {
                target[0] = (byte) value;
                target[1] = (byte) (value >> 8);
                target[2] = (byte) (value >> 16);
                target[3] = (byte) (value >> 24);
                return target;
            }
        }
        // Reached for a null target or one shorter than 4 bytes; Color.alpha(0) is 0, so the shift
        // passed is 127.
        throw new IllegalArgumentException(decodeChars(null, 127 - Color.alpha(0), null,
                "")
                .intern());
    }

    /**
     * Returns null when nothing is stored for the key; otherwise it decrypts the stored bytes.
     */
    public byte[] decryptValue(byte[] key) {
        try {
            int next = stateIndex + 57;
            stateCounter = next % 128;
            byte[] result = null;
            if (next % 2 != 0) {
                getBytesByKey(key);
                throw null;
            }
            byte[] stored = getBytesByKey(key);
            if (stored != null) {
                int check = stateCounter + 91;
                stateIndex = check % 128;
                try {
                    result = decryptWithKey(stored);
                    ByteUtils.wipe(result);
                } catch (Throwable failure) {
                    // Decryption failures are reported to callers as StorageException with the
                    // same message, and other failures pass through unchanged.
                    if (failure instanceof DecryptionException) {
                        throw new StorageException(failure.getMessage());
                    }
                    throw failure;
                }
                if (check % 2 == 0) {
                    int trap = 28 / 0;
                }
            }
            int after = stateIndex + 111;
            stateCounter = after % 128;
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void initPrefs() {
        try {
            int next = stateCounter + 3;
            stateIndex = next % 128;
            // MODE_PRIVATE limits the file to this app's user ID.
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            byte[] storedFlag = getBytesByName(hashedPrefsName);
            // An existing non-empty salt is reused, so values written in earlier sessions stay
            // readable with the same salt.
            if (storedFlag != null && storedFlag.length != 0) {
                Base64Codec.encode(storedFlag);
            } else {
                // Clears all existing entries before a new salt is made, so no entry remains from
                // before this salt existed.
                clearAll();
                storedFlag = new byte[16];
                int check = stateIndex + 43;
                stateCounter = check % 128;
                SecureRandom rnd;
                try {
                    byte seed = emptyBytes[12];
                    // The random generator class is looked up by a decoded name.
                    rnd = (SecureRandom) Class.forName(decodeString(seed, seed, seed)).getDeclaredConstructor()
                            .newInstance();
                } catch (Throwable failure) {
                    // Reflection failures that carry a cause, such as a constructor exception, are
                    // rethrown as that cause.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Stores 16 random bytes under the encoded file name through putBytes, so a later
                // getBytesByName in initPrefs finds them.
                rnd.nextBytes(storedFlag);
                putBytes(hashedPrefsName, storedFlag);
                Base64Codec.encode(storedFlag);
            }
            // The salt is a clone, so later changes to storedFlag do not alter it.
            salt = (byte[]) storedFlag.clone();
            int after = stateCounter + 9;
            stateIndex = after % 128;
            if (after % 2 == 0) {
                int trap = 35 / 0;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A null key or value does nothing, and a null result from encryptValue also stores nothing;
     * otherwise the ciphertext is written through putEntry under the Base64-encoded key.
     */
    public void storeValue(byte[] key, byte[] value) throws StorageException {
        int counter = stateCounter;
        int next = counter + 125;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int trap = 23 / 0;
            if (key == null) {
                return;
            }
        } else if (key == null) {
            return;
        }
        if (value != null) {
            counter += 69;
            stateIndex = counter % 128;
            try {
                byte[] encrypted = encryptValue(value);
                if (encrypted == null) {
                    return;
                }
                int check = stateCounter + 87;
                stateIndex = check % 128;
                Base64Codec.encode(key);
                Base64Codec.encode(encrypted);
                putEntry(key, encrypted);
            } catch (Throwable failure) {
                // As in decryptValue, a DecryptionException surfaces as StorageException with the
                // same message.
                if (failure instanceof DecryptionException) {
                    throw new StorageException(failure.getMessage());
                }
                throw failure;
            }
        }
    }

    /**
     * Mirrors encryptValue with the same key bytes, salt and material, so it reverses only what
     * encryptValue produced with this salt; the parameter holds the stored ciphertext.
     */
    public final byte[] decryptWithKey(byte[] plain) {
        try {
            if (plain != null) {
                Base64Codec.encode(plain);
            }
            byte[] wiped = null;
            byte[] mat = null;
            KeyedCipher keyed = null;
            byte[] decrypted;
            try {
                wiped = keySupplier.decrypt();
                ByteUtils.wipe(wiped);
                mat = buildKeyMaterial();
                Base64Codec.encode(mat);
                Base64Codec.encode(salt);
                keyed = new KeyedCipher(256, wiped, salt, mat);
                CipherCodec codec = new CipherCodec();
                codec.setKeyProvider(keyed);
                decrypted = codec.decrypt(plain);
            } catch (Throwable failure) {
                wipe(wiped);
                wipe(mat);
                if (keyed != null) {
                    keyed.wipe();
                }
                throw failure;
            }
            wipe(wiped);
            wipe(mat);
            int next = stateCounter + 105;
            stateIndex = next % 128;
            keyed.wipe();
            int after = stateIndex + 43;
            stateCounter = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
            return decrypted;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, and T is inferred as RuntimeException at call sites, so callers
        // need no throws clause; the return type lets a caller write "throw rethrow(t)" to end a
        // branch.
        throw (T) thrown;
    }
}
