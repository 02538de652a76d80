/*
 * Channel session that hands its encryption, decryption and close work to a CipherEngine built
 * from the session's name in the constructor. send takes only SecureMessage instances and, while
 * holding SecureStore.lock, records the message's state, passes the message to the engine and sets
 * open. decode turns an encoded char string into exception text with the four static keys, which
 * the static initializer sets through initKeys when the class loads. Each method also advances the
 * static counters.
 */
package util.cipher;

import android.view.KeyEvent;

import util.h.xy.indexed.IndexedException;
import util.decoder.PairCipherState;
import util.transport.BuilderFactory;

public final class SecureSession extends SecureStore {
    public static char key1;
    // Control-flow obfuscation counters.
    public static int flowState = 1;
    public static int flowCounter;
    public final CipherEngine engine;
    public static final String set;
    public static final byte[] setBytes;
    public static char key0;
    public util.transport.SessionState state;
    public static char key3;
    public static char key2;

    public static void initKeys() {
        key2 = (char) 0xf5dd;
        key0 = (char) 0x215d;
        key1 = (char) 0x663d;
        key3 = (char) 0xdb9e;
    }

    public SecureSession(String name) throws IndexedException {
        super(name);
        // getName() is read after super(name) has run, so the engine gets the name as the
        // superclass holds it.
        engine = new CipherEngine(getName());
    }

    @Override
    public void send(BuilderFactory msg) throws IndexedException {
        // A send is refused with IndexedException whenever isReady() returns true, before the
        // message type is even checked.
        if (isReady()) {
            throw new IndexedException(decode("",
                    (byte) KeyEvent.getModifierMetaStateMask() + 71).intern());
        }
        if (!(msg instanceof SecureMessage)) {
            throw new IndexedException(decode("",
                    71 - android.os.Process.getGidForName("")).intern(), 10901);
        }
        // Holding the shared lock keeps the state update, the engine dispatch and open consistent
        // with other code that locks SecureStore.lock.
        synchronized (SecureStore.lock) {
            util.transport.SessionState s = ((SecureMessage) msg).getState();
            // A message without state is recorded as DEFAULT, so state is non-null after any
            // successful send.
            state = (s != null) ? s : util.transport.SessionState.DEFAULT;
            engine.dispatch(getName(), msg);
            open = true;
        }
    }

    @Override
    public final String getDatabaseName() {
        int next = flowCounter + 17;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return set;
    }

    @Override
    public final int getMaxValueLength() {
        int counter = flowCounter;
        int first = counter + 37;
        flowState = first % 128;
        int firstParity = first % 2;
        int second = counter + 81;
        flowState = second % 128;
        int secondParity = second % 2;
        // 524288 is 512 * 1024.
        return 524288;
    }

    @Override
    public final void onClose() {
        int first = flowState + 115;
        flowCounter = first % 128;
        if (first % 2 != 0) {
            engine.close();
            int crash = 82 / 0;
        } else {
            engine.close();
        }
        int second = flowCounter + 21;
        flowState = second % 128;
        int secondParity = second % 2;
    }

    @Override
    public final byte[] encrypt(byte[] input) {
        int first = flowCounter + 15;
        flowState = first % 128;
        int firstParity = first % 2;
        byte[] result = engine.encryptBlock(input);
        int second = flowState + 67;
        flowCounter = second % 128;
        int secondParity = second % 2;
        return result;
    }

    @Override
    public final byte[] decrypt(byte[] input) {
        int first = flowCounter + 57;
        flowState = first % 128;
        int firstParity = first % 2;
        // decrypt goes to engine.decryptBytes, while decryptEntry below goes to
        // engine.decryptEntry; they are separate engine operations.
        byte[] result = engine.decryptBytes(input);
        int second = flowCounter + 39;
        flowState = second % 128;
        if (second % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    @Override
    public final byte[] decryptEntry(byte[] input) {
        int next = flowState + 115;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            engine.decryptEntry(input);
            throw new NullPointerException();
        }
        return engine.decryptEntry(input);
    }

    @Override
    public final byte[] encryptKey(byte[] key) {
        int first = flowState + 81;
        flowCounter = first % 128;
        int firstParity = first % 2;
        byte[] result = engine.encryptKey(key);
        int second = flowCounter + 101;
        flowState = second % 128;
        if (second % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    @Override
    public final void prepare(String name) {
        int first = flowState + 11;
        flowCounter = first % 128;
        int firstParity = first % 2;
        // The engine is configured with the session's own name from getName().
        engine.configure(getName());
        int second = flowCounter + 123;
        flowState = second % 128;
        int secondParity = second % 2;
    }

    // Decodes an obfuscated string constant.
    public static String decode(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        synchronized (PairCipherState.lock) {
            char[] arr = new char[input.length];
            PairCipherState.index = 0;
            char[] keys = new char[2];
            // Same pairwise sixteen-round scheme as SecureMessage.decode but with this class's
            // keys: encoded needs an even length, and length may be at most encoded.length.
            while (PairCipherState.index < input.length) {
                int index = PairCipherState.index;
                keys[0] = input[index];
                keys[1] = input[index + 1];
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    char second = keys[1];
                    char first = keys[0];
                    char mixed = (char) (second - ((first + sum) ^ ((first << 4) + key0) ^ ((first >>> 5) +
                            key1)));
                    keys[1] = mixed;
                    int inner = (mixed + sum) ^ ((mixed << 4) + key2);
                    keys[0] = (char) (first - (((mixed >>> 5) + key3) ^ inner));
                    sum -= 40503;
                }
                int target = PairCipherState.index;
                arr[target] = keys[0];
                arr[target + 1] = keys[1];
                PairCipherState.index = target + 2;
            }
            return new String(arr, 0, length);
        }
    }

    static {
        // key0 to key3 have no initializers of their own, so initKeys must run here before decode
        // can use them.
        initKeys();
        setBytes = new byte[]{};
        set = new String(setBytes);
        int next = flowState + 89;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }
}
