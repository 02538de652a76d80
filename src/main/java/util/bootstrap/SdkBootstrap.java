/*
 * Sets up the SDK's key material. initialize stores the context, builds a digest for each of five
 * registry slots through hashBytes, and gives each slot a BuilderFactory carrying the environment.
 * It then moves any saved keys into those slots. decodeString turns characters into a string by
 * XOR with a seed, the position and the static key, using the shared CipherState under its lock,
 * so key must be set by the static block first. A failure in key setup is wrapped in
 * InternalComponentException, and any throwable leaves initialize unchecked through rethrow.
 */
package util.bootstrap;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.transport.ContextHolder2;
import util.transport.BuilderFactory;
import util.transport.ProviderType;
import util.h.xy.indexed.IndexedException;
import util.text.CipherState;
import util.env.AppEnvironment;
import util.keystore.KeyRegistry;
import util.keystore.StoredKeys;
import util.platform.EnvironmentProvider;
import util.migration.SlotTransfer;
import util.codes2.ByteUtils;

public class SdkBootstrap {

    public static final String className = SdkBootstrap.class.getName();

    // XORs the fixed bytes with the input and hashes the result
    public static final byte[] hashBytes(byte[] xored) throws InternalComponentException {
        byte[] mixed = {};
        int alg = xored.length;
        byte[] hashing_me = new byte[21];
        // Output byte i is mixed[i] XOR xored[i % alg], so the input repeats cyclically: with a
        // 4-byte input, byte 5 uses xored[1].
        for (int i = 0; i < hashing_me.length; i++) {
            hashing_me[i] = (byte) (mixed[i] ^ xored[i % alg]);
        }
        MessageDigest md = null;
        try {
            // The algorithm name is decoded when the call runs and is interned, so equal names
            // share one String instance.
            md = MessageDigest.getInstance(decodeString("", TextUtils.indexOf("", "", 0) + 30757).intern());
            md.update(hashing_me);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            // An unsupported algorithm becomes the SDK's InternalComponentException, with the
            // original exception kept as its cause.
            throw new InternalComponentException(decodeString("", Color.red(0) + 8263).intern(), e);
        }
    }

    /**
     * Mask mixed into every decoded character; only its low 16 bits matter, because decodeString
     * casts each result back to char.
     */
    public static long key;

    static {
        // Runs when the class is first initialised, so key is in place before any decodeString
        // call through this class.
        initKey();
    }

    public static void initKey() {
        key= (long)(3240026165785283327L);
    }

    /**
     * Decode given string
     *
     * @param encrypted
     *            Raw String
     * @param seed
     *            Value mixed into each character
     * @return Decoded string
     */
    public static String decodeString(String encrypted, int seed) {
        char[] cipherString = encrypted != null ? encrypted.toCharArray() : (char[]) null;
        // CipherState.seed and CipherState.index are shared static fields, so the whole loop holds
        // CipherState.lock. Without the lock, two concurrent calls could overwrite each other's
        // seed or index partway through.
        synchronized (CipherState.lock) {
            CipherState.seed = seed;
            char[] cipherChars = new char[cipherString.length];
            CipherState.index = 0;
            while (CipherState.index < cipherString.length) {
                // Multiplication binds tighter than XOR, so each char becomes c ^ (seed * index) ^
                // key, cut to 16 bits. At index 0 only the key applies, and with seed 3 at index 2
                // the extra term is 6. XOR undoes itself, so the same seed both encodes and
                // decodes.
                cipherChars[CipherState.index] = (char) (((long) cipherString[CipherState.index] ^ (long) CipherState.seed * CipherState.index
                        ^ (long) key));
                CipherState.index++;
            }
            return new String(cipherChars);
        }
    }

    public static void initialize(Context context) {
        try {
            // Name under which the AppEnvironment is attached to every BuilderFactory built below.
            String paramName = decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 46049).intern();
            // Holds a caught IndexedException so it can be wrapped after the inner block ends.
            IndexedException cause = null;
            try {
                // The context is stored before anything else that may read it through
                // ContextHolder2.
                ContextHolder2.setContext(context);
                AppEnvironment aContext = EnvironmentProvider.get();
                // Each slot gets its own digest: key, IV, tag, nonce and session.
                byte[] aesKeyHash = hashBytes(new byte[] {});
                byte[] aesIvHash = hashBytes(new byte[] {});
                byte[] aesTagHash = hashBytes(new byte[] {});
                byte[] aesNonceHash = hashBytes(new byte[] {});
                byte[] aesSessHash = hashBytes(new byte[] {});
                try {
                    ProviderType provider = ProviderType.DEFAULT;
                    BuilderFactory keyLoader = BuilderFactory.fromBytes(aesKeyHash).addEntry(provider).setParam(paramName, aContext).build();
                    KeyRegistry registry = KeyRegistry.INSTANCE;
                    // On repeated calls the key slot keeps its existing value, while the IV,
                    // session, tag and nonce slots below are set every time.
                    if (!registry.keySlot.isSet()) {
                        registry.keySlot.set(keyLoader);
                    }

                    BuilderFactory keyLoader_iv = BuilderFactory.fromBytes(aesIvHash).addEntry(provider).setParam(paramName, aContext).build();
                    registry.ivSlot.set(keyLoader_iv);
                    BuilderFactory keyLoader_sess = BuilderFactory.fromBytes(aesSessHash).addEntry(provider).setParam(paramName, aContext).build();
                    registry.sessionSlot.set(keyLoader_sess);
                    BuilderFactory keyLoader_tag = BuilderFactory.fromBytes(aesTagHash).addEntry(provider).setParam(paramName, aContext).build();
                    registry.tagSlot.set(keyLoader_tag);
                    BuilderFactory keyLoader_nonce = BuilderFactory.fromBytes(aesNonceHash).addEntry(provider).setParam(paramName, aContext).build();
                    registry.nonceSlot.set(keyLoader_nonce);

                    StoredKeys storedKeys = StoredKeys.INSTANCE;

                    // When saved keys exist, they are loaded from the context and transferred into
                    // the matching registry slots one by one, and finish is called after all five
                    // transfers.
                    if (storedKeys.exists()) {
                        storedKeys.load(context);
                        SlotTransfer.transfer(storedKeys.storedKey, registry.keySlot);
                        SlotTransfer.transfer(storedKeys.storedIv, registry.ivSlot);
                        SlotTransfer.transfer(storedKeys.storedTag, registry.tagSlot);
                        SlotTransfer.transfer(storedKeys.storedNonce, registry.nonceSlot);
                        SlotTransfer.transfer(storedKeys.storedSession, registry.sessionSlot);
                        storedKeys.finish();
                    }
                } finally {
                    // Runs even when building or transferring fails, wiping the key and IV
                    // digests.
                    ByteUtils.wipe(aesKeyHash, aesIvHash);
                }
            } catch (IndexedException ex) {
                cause = ex;
            }
            if (cause != null) {
                // Wraps the IndexedException as the cause. This throw is then caught by the outer
                // handler and passed on unchanged.
                throw new InternalComponentException(decodeString("",
                        59971 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), cause);
            }
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves the method as the same object without being
            // declared.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so the original object is what gets thrown. The RuntimeException return type lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }
}
