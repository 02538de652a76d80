/*
 * Keeps a single digest of a secret string in the app's SharedPreferences and checks later input
 * against it. storeEncrypted digests the bytes with compress, encodes them through ByteUtils and
 * writes them under a preferences file and key whose names come from decode; isStoredMatch
 * recomputes the same encoding for its input and compares the strings. decode XORs a buffer from
 * Crypto.prepare using the shared key field, so initKey has to run, as the static block does,
 * before any name is decoded.
 */
package util.config2;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.app.AppContext;
import util.cipher.Crypto;
import util.codes2.ByteUtils;
import util.hashimpl.HashTransform;
import util.cipher3.Transform;
import util.log.Logger;

public abstract class SecretStore {
    public static long key;
    public static int counter;
    public static final String tag;
    public static int state;

    static {
        state = 1;
        initKey();
        tag = SecretStore.class.getSimpleName();
        int i = counter + 103;
        state = i % 128;
        int i1 = i % 2;
    }

    public static void initKey() {
        key = -5984861280699750309L;
    }

    // Hashes the value and stores its encoded digest in shared preferences.
    public static void storeEncrypted(String data) {
        int i = counter + 27;
        state = i % 128;
        // The labeled block lets a null input jump straight to the rejection log below; an empty
        // input reaches the same path through the isEmpty check.
        storing: {
            if (i % 2 == 0) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(1);
                Logger.log(tag, decode("", 1 / (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern());
                if (data == null) {
                    break storing;
                }
            } else {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Logger.log(tag, decode("", 1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern());
                if (data == null) {
                    break storing;
                }
            }
            if (!data.isEmpty()) {
                SharedPreferences.Editor sharedPreferencesEditor = AppContext.getInstance().getContext()
                        .getSharedPreferences(decode("", TextUtils.getOffsetBefore("", 0) + 1).intern(), 0).edit();
                // Only the encoded digest is persisted, never the input itself.
                byte[] encrypted = compress(data.getBytes());
                float maxVolume = AudioTrack.getMaxVolume();
                sharedPreferencesEditor.putString(decode("", maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern(), ByteUtils.encode(encrypted));
                // apply queues an asynchronous write, and commit then writes synchronously, so the
                // entry is on disk by the time this method returns.
                sharedPreferencesEditor.apply();
                sharedPreferencesEditor.commit();
                return;
            }
        }
        Logger.log(tag, decode("", View.combineMeasuredStates(0, 0) + 1).intern());
        int i3 = counter + 1;
        state = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 99 / 0;
        }
    }

    // Compares the digest of the input with the stored one.
    public static Boolean isStoredMatch(String input) {
        int i2 = counter + 61;
        state = i2 % 128;
        int i3 = i2 % 2;
        Logger.log(tag, decode("", 49 - AndroidCharacter.getMirror('0')).intern());
        String storedEncrypted = AppContext.getInstance().getContext()
                .getSharedPreferences(decode("", 1 - Drawable.resolveOpacity(0, 0)).intern(), 0)
                .getString(decode("", -(byte) KeyEvent.getModifierMetaStateMask()).intern(), null);
        // With no stored digest there is nothing to compare against, so the result is FALSE rather
        // than null.
        if (storedEncrypted == null) {
            Logger.log(tag, decode("", 1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
            Boolean result = Boolean.FALSE;
            int i8 = state + 93;
            counter = i8 % 128;
            int i9 = i8 % 2;
            return result;
        }
        // Equal digest encodings count as a match; input must not be null, since getBytes is
        // called on it, and both sides use getBytes with the default charset.
        if (storedEncrypted.equals(ByteUtils.encode(compress(input.getBytes())))) {
            int i12 = counter + 89;
            state = i12 % 128;
            if (i12 % 2 == 0) {
                Logger.log(tag, decode("", 0 / Color.alpha(0)).intern());
                return Boolean.TRUE;
            }
            Logger.log(tag, decode("", 1 - Color.alpha(0)).intern());
            return Boolean.TRUE;
        }
        Logger.log(tag, decode("", 49 - AndroidCharacter.getMirror('0')).intern());
        return Boolean.FALSE;
    }

    // Decodes an obfuscated string constant.
    public static String decode(String text, int baseOffset) {
        // A null text leaves cipher null, and it is handed to Crypto.prepare as is.
        char[] cipher = (char[]) (text != null ? text.toCharArray() : text);
        // Crypto.position and Crypto.shift are static, so the whole loop runs under Crypto.lock to
        // keep concurrent decodes from overwriting each other's cursor.
        synchronized (Crypto.lock) {
            char[] result = Crypto.prepare(key, cipher, baseOffset);
            Crypto.position = 4;
            while (true) {
                int position = Crypto.position;
                if (position >= result.length) {
                    // The first four chars only serve as the rotating XOR mask and are dropped
                    // from the returned string.
                    return new String(result, 4, result.length - 4);
                }
                position -= 4;
                Crypto.shift = position;
                int current = Crypto.position;
                // Each char from index 4 on is XORed with one of the first four chars (index mod
                // 4) and with its offset times key, cut to the low 16 bits by the char cast; at
                // index 6 the offset is 2, so the char is XORed with result[2] and 2*key.
                result[current] = (char) (int) (result[current] ^ result[current % 4] ^ Crypto.shift * key);
                Crypto.position++;
            }
        }
    }

    public static byte[] compress(byte[] data) {
        // Feeds the whole array through a HashTransform and returns its output, whose length is
        // fixed by getOutputSize rather than by the input length.
        Transform transform = new HashTransform();
        transform.update(data, 0, data.length);
        byte[] digestBytes = new byte[transform.getOutputSize()];
        transform.doFinal(digestBytes, 0);
        int i5 = state + 49;
        counter = i5 % 128;
        int i6 = i5 % 2;
        return digestBytes;
    }
}
