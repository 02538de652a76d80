/*
 * Holds a payload, a SessionState and a map of named values, all filled in through the nested
 * Builder and read back through getters. Builder starts with state DEFAULT and an empty map, and
 * putValue and applyState change it until create builds a SecureMessage. After that, every further
 * putValue, applyState or create call fails in checkNotBuilt. The constructor and getPayload first
 * ask FeatureProbe.checkFeature and throw IllegalArgumentException when it answers true, with
 * message text from decode.
 */
package util.cipher;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import util.decoder.PairCipherState;
import util.probe.FeatureProbe;
import util.transport.BuilderFactory;

public final class SecureMessage extends BuilderFactory {

    /**
     * The message's own map of the builder's entries; the keys and values are the same object
     * references as in the builder, not copies.
     */
    public final Map values;
    // Control-flow obfuscation counters.
    public static int flowCounter;
    public final util.transport.SessionState state;
    /**
     * The same array object the Builder was given, not a copy, so later writes to that array show
     * through getPayload.
     */
    public final byte[] payload;

    public static char key2 = (char) 0x585d;
    public static char key1 = (char) 0xf50d;
    public static char key3 = (char) 0x573f;
    public static int flowState = 1;
    public static char key0 = (char) 0x8435;

    public SecureMessage(Builder builder) {
        if (FeatureProbe.checkFeature())
            throw new IllegalArgumentException(decode("",
                    TextUtils.lastIndexOf("", '0') + 27).intern());
        // Reads the builder through its static accessors, which also advance Builder's counters.
        payload = Builder.getData(builder);
        this.state = Builder.getState(builder);
        // Sized to the builder's entry count and filled entry by entry, so the builder can later
        // set its own entries to null without touching this map.
        values = new HashMap(Builder.getValues(builder).size());
        for (Map.Entry entry : (Set<Map.Entry>) Builder.getValues(builder).entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
    }

    public Object getValue(String key) {
        int next = flowState + 125;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            values.get(key);
            throw new NullPointerException();
        }
        // Returns null both for an absent key and for a key stored with a null value.
        return values.get(key);
    }

    public util.transport.SessionState getState() {
        int counter = flowCounter;
        int first = counter + 17;
        flowState = first % 128;
        int firstParity = first % 2;
        util.transport.SessionState current = this.state;
        int second = counter + 5;
        flowState = second % 128;
        if (second % 2 == 0) {
            throw new NullPointerException();
        }
        return current;
    }

    public byte[] getPayload() {
        int first = flowState + 117;
        flowCounter = first % 128;
        int firstParity = first % 2;
        if (FeatureProbe.checkFeature())
            throw new IllegalArgumentException(decode("",
                    KeyEvent.keyCodeFromString("") + 26).intern());
        byte[] current = this.payload;
        int second = flowCounter + 35;
        flowState = second % 128;
        if (second % 2 == 0) {
            int crash = 67 / 0;
        }
        return current;
    }

    // Decodes an obfuscated string constant.
    public static String decode(String encoded, int length) {
        // encoded must have an even length, since each step reads a pair of chars; an odd length
        // makes input[index + 1] throw.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        synchronized (PairCipherState.lock) {
            char[] arr = new char[input.length];
            PairCipherState.index = 0;
            char[] keys = new char[2];
            while (PairCipherState.index < input.length) {
                int index = PairCipherState.index;
                keys[0] = input[index];
                keys[1] = input[index + 1];
                // Runs sixteen rounds per pair; sum starts at 58224 and drops by 40503 each round,
                // so after the first round it is 17721, and only its low 16 bits reach the char
                // results.
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    char second = keys[1];
                    char first = keys[0];
                    // Each round first rebuilds keys[1] from keys[0] with key0 and key1, then
                    // rebuilds keys[0] from the new keys[1] with key2 and key3; the order matters
                    // because the second step reads the first step's output.
                    char mixed = (char) (second - ((first + sum) ^ ((first << 4) + key0) ^ ((first >>> 5) +
                            key1)));
                    keys[1] = mixed;
                    int inner = (mixed + sum) ^ ((mixed << 4) + key2);
                    keys[0] = (char) (first - (((mixed >>> 5) + key3) ^ inner));
                    sum += -40503;
                }
                int target = PairCipherState.index;
                arr[target] = keys[0];
                arr[target + 1] = keys[1];
                PairCipherState.index = target + 2;
            }
            // Only the first length chars are returned; a length above input.length makes the
            // String constructor throw.
            return new String(arr, 0, length);
        }
    }

    /**
     * Collects the fields for one SecureMessage and serves exactly one build, since built guards
     * every mutator.
     */
    public static final class Builder implements BuilderFactory.Builder {
        public final byte[] data;
        public util.transport.SessionState state;
        // Control-flow obfuscation counters.
        public static int flowState = 1;
        public static int flowCounter;
        public Map values;
        /**
         * Round keys for decodeBlocks; each call works on a clone, so expandKeys can change the
         * copy without altering this array between calls.
         */
        public static int[] cipherKeys = {};
        public boolean built = false;

        public Builder(byte[] data) {
            this.data = data;
            // DEFAULT stays in place when applyState is never called or is called only with null.
            state = util.transport.SessionState.DEFAULT;
            values = new HashMap();
        }

        public static Map getValues(Builder builder) {
            int counter = Builder.flowCounter;
            int first = counter + 49;
            flowState = first % 128;
            int firstParity = first % 2;
            Map current = builder.values;
            if (firstParity == 0) {
                int crash = 94 / 0;
            }
            counter += 35;
            flowState = counter % 128;
            int secondParity = counter % 2;
            return current;
        }

        public static byte[] getData(Builder builder) {
            int first = flowState + 37;
            int counter = flowCounter = first % 128;
            int firstParity = first % 2;
            byte[] current = builder.data;
            int second = counter + 77;
            flowState = second % 128;
            if (second % 2 == 0) {
                int crash = 28 / 0;
            }
            return current;
        }

        public static util.transport.SessionState getState(Builder builder) {
            int next = flowCounter + 115;
            flowState = next % 128;
            int parity = next % 2;
            util.transport.SessionState current = builder.state;
            if (parity == 0) {
                throw new NullPointerException();
            }
            return current;
        }

        @Override
        public BuilderFactory.Builder addEntry(util.transport.SessionState state) {
            int first = flowState + 5;
            flowCounter = first % 128;
            if (first % 2 != 0) {
                applyState(state);
                throw new NullPointerException();
            }
            // addEntry forwards to applyState and returns the same builder.
            Builder result = applyState(state);
            int second = flowState + 43;
            flowCounter = second % 128;
            if (second % 2 != 0) {
                throw new NullPointerException();
            }
            return result;
        }

        @Override
        public BuilderFactory.Builder setParam(String name, Object value) {
            int first = flowCounter + 91;
            flowState = first % 128;
            int firstParity = first % 2;
            // setParam forwards to putValue; a repeated name overwrites the earlier value, as with
            // any HashMap put.
            Builder result = putValue(name, value);
            int second = flowCounter + 37;
            flowState = second % 128;
            if (second % 2 == 0) {
                throw new NullPointerException();
            }
            return result;
        }

        @Override
        public BuilderFactory build() {
            int first = flowState + 125;
            flowCounter = first % 128;
            SecureMessage message;
            if (first % 2 != 0) {
                message = create();
                int crash = 69 / 0;
            } else {
                // build forwards to create, so the BuilderFactory it returns is a SecureMessage.
                message = create();
            }
            int second = flowCounter + 37;
            flowState = second % 128;
            int secondParity = second % 2;
            return message;
        }

        // Decodes an obfuscated string constant stored as 32-bit blocks.
        public static String decodeBlocks(int[] encoded, int length) {
            synchronized (util.decoder.Cipher2.lock) {
                char[] keys = new char[4];
                char[] arr = new char[encoded.length << 1];
                int[] iArr = (int[]) cipherKeys.clone();
                util.decoder.Cipher2.index = 0;
                // Each pass consumes two ints and emits four chars, so encoded needs an even
                // length and arr, at twice its length, fills exactly; the pass with target 2
                // writes chars 4 to 7.
                while (util.decoder.Cipher2.index < encoded.length) {
                    int index = util.decoder.Cipher2.index;
                    int word = encoded[index];
                    char high = keys[0] = (char) (word >> 16);
                    char low = keys[1] = (char) word;
                    char nextHigh = keys[2] = (char) (encoded[index + 1] >> 16);
                    index++;
                    char nextLow = keys[3] = (char) encoded[index];
                    // Rebuilds the same 32-bit words from their halves: 0x12345678 splits into
                    // 0x1234 and 0x5678, and (0x1234 << 16) + 0x5678 gives 0x12345678 back because
                    // char is unsigned.
                    util.decoder.Cipher2.left = (high << 16) + low;
                    util.decoder.Cipher2.right = (nextHigh << 16) + nextLow;
                    util.decoder.Cipher2.expandKeys(iArr);
                    // Sixteen Feistel rounds: left is XORed with round key iArr[i], right takes
                    // mix(left) XOR right, and the halves swap; iArr must hold at least 18 ints,
                    // as iArr[16] and iArr[17] are read after the loop.
                    for (int i = 0; i < 16; i++) {
                        util.decoder.Cipher2.right = util.decoder.Cipher2.mix(util.decoder.Cipher2.left ^= iArr[i])
                                ^ util.decoder.Cipher2.right;
                        int swap = util.decoder.Cipher2.left;
                        util.decoder.Cipher2.left = util.decoder.Cipher2.right;
                        util.decoder.Cipher2.right = swap;
                    }
                    // The last swap is undone before the final keys are applied, iArr[16] to right
                    // and iArr[17] to left.
                    int swap = util.decoder.Cipher2.left;
                    util.decoder.Cipher2.left = util.decoder.Cipher2.right;
                    util.decoder.Cipher2.right = swap;
                    util.decoder.Cipher2.right = swap ^ iArr[16];
                    util.decoder.Cipher2.left ^= iArr[17];
                    int left = util.decoder.Cipher2.left;
                    keys[0] = (char) (left >>> 16);
                    keys[1] = (char) left;
                    int right = util.decoder.Cipher2.right;
                    keys[2] = (char) (right >>> 16);
                    keys[3] = (char) right;
                    util.decoder.Cipher2.expandKeys(iArr);
                    int target = util.decoder.Cipher2.index;
                    arr[target << 1] = keys[0];
                    arr[(target << 1) + 1] = keys[1];
                    arr[(target << 1) + 2] = keys[2];
                    arr[(target << 1) + 3] = keys[3];
                    util.decoder.Cipher2.index = target + 2;
                }
                // length may not exceed twice encoded.length, or the String constructor throws.
                return new String(arr, 0, length);
            }
        }

        public final void checkNotBuilt() {
            int counter = Builder.flowCounter;
            int first = counter + 39;
            flowState = first % 128;
            int firstParity = first % 2;
            // built turns true in create, so from then on this throws IllegalStateException with
            // text from decodeBlocks.
            if (built) {
                throw new IllegalStateException(decodeBlocks(new int[]{},
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 51).intern());
            }
            counter++;
            flowState = counter % 128;
            int secondParity = counter % 2;
        }

        public Builder putValue(String name, Object value) {
            int first = flowCounter + 65;
            flowState = first % 128;
            if (first % 2 == 0) {
                checkNotBuilt();
                values.put(name, value);
                int crash = 60 / 0;
            } else {
                checkNotBuilt();
                values.put(name, value);
            }
            int second = flowState + 91;
            flowCounter = second % 128;
            if (second % 2 != 0) {
                throw new NullPointerException();
            }
            return this;
        }

        public Builder applyState(util.transport.SessionState state) {
            int first = flowState + 25;
            flowCounter = first % 128;
            if (first % 2 != 0) {
                checkNotBuilt();
                throw new NullPointerException();
            }
            checkNotBuilt();
            // A null state is ignored, so the previous state, DEFAULT at first, stays.
            if (state != null) {
                int second = flowState + 35;
                flowCounter = second % 128;
                if (second % 2 != 0) {
                    this.state = state;
                    int crash = 69 / 0;
                } else {
                    this.state = state;
                }
            }
            int third = flowCounter + 105;
            flowState = third % 128;
            int thirdParity = third % 2;
            return this;
        }

        public SecureMessage create() {
            checkNotBuilt();
            // The message is built before anything is cleared, because its constructor reads state
            // and entries from this builder; clearing first would leave it a null state and no map
            // to copy.
            SecureMessage message = new SecureMessage(this);
            built = true;
            state = null;
            Iterator iterator = values.keySet().iterator();
            while (iterator.hasNext()) {
                int step = flowState + 9;
                flowCounter = step % 128;
                int stepParity = step % 2;
                String name = (String) iterator.next();
                // Replacing the value of an existing key is not a structural change to the
                // HashMap, so the keySet iterator keeps working while each value is set to null.
                values.put(name, null);
            }
            // Any later mutator is stopped by checkNotBuilt before it could reach the now-null
            // map.
            values = null;
            int last = flowState + 53;
            flowCounter = last % 128;
            int lastParity = last % 2;
            return message;
        }
    }


}
