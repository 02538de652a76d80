/*
 * Encrypts and decrypts byte arrays with AeadEngine over BlockCipherEngine, keyed by the
 * KeySupplier installed through setKeyProvider, which must be called before encrypt or decrypt or
 * ensureKeyProvider throws DecryptionException. encrypt fills a nonce from a SecureRandom built by
 * reflection and returns the nonce followed by the engine output. decrypt splits off a 12-byte
 * nonce and reverses the process. The key, nonce and ciphertext buffers are overwritten in finally
 * blocks once used. Error texts come from decodeText and decodeInts, and every method steps the
 * shared static counters modulo 128.
 */
package util.cipher2;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.security.SecureRandom;
import java.util.Arrays;

import util.aead.AeadEngine;
import util.blob.ByteBlock;
import util.blob.KeyedBlob;
import util.blockcipher.BlockCipherEngine;
import util.codes2.ByteUtils;
import util.h.xy.chained.RetryableException;
import util.crypto.core.errors.DecryptionException;
import util.decode.Cipher2;

public class CipherCodec implements Wipeable {
   /**
    * Set by initByteArray during class initialization; decodeText reads its per-character deltas
    * from here.
    */
   public static byte[] decodeTable = null;
   public static int decodeOffset;
   public static int[] emptyIntArray;
   public static int stateCounter = 1;
   public static final String className;
   public static int lastStateValue;
   /**
    * Replaced only through setKeyProvider, which wipes the supplier it replaces.
    */
   public KeySupplier keyProvider;

   static {
      // emptyIntArray must exist before decodeInts clones it as the key schedule, and decodeTable
      // before any decodeText call.
      initIntArray();
      initByteArray();
      className = CipherCodec.class.getName();
      // initByteArray has just left stateCounter at 21, so lastStateValue starts at 98.
      int step = stateCounter + 77;
      lastStateValue = step % 128;
      int parity = step % 2;
   }

   public static void initIntArray() {
      emptyIntArray = new int[]{};
   }

   /** Decodes a string from the byte lookup table. */
   public static String decodeText(short start, byte seed, int length) {
      int step = stateCounter + 77;
      lastStateValue = step % 128;
      int index;
      byte[] table;
      int value;
      byte[] out;
      int position;
      int last;
      // The parity of step picks one of two formula sets for start index, first value and output
      // size. In the even branch out holds 2*length+26 bytes and last is its final index, so
      // length 0 gives 26 chars.
      if (step % 2 != 0) {
         index = (3 << start) + 3;
         table = decodeTable;
         int scaled = 3 % length;
         value = 3 % seed + 10;
         out = new byte[scaled + 115];
         last = scaled + 132;
         if (table != null) {
            position = 0;
         } else {
            position = 0;
            value = index + -last - 3;
         }
      } else {
         index = 3 - start * 2;
         table = decodeTable;
         int scaled = length * 2;
         value = seed * 4 + 106;
         out = new byte[scaled + 26];
         last = scaled + 25;
         if (table != null) {
            position = 0;
         } else {
            position = 0;
            value = index + -last - 3;
         }
      }
      while (true) {
         out[position] = (byte) value;
         index++;
         int next = position + 1;
         if (position == last) {
            return new String(out, 0);
         }
         // index is incremented before this read, so the first delta taken is the table byte one
         // past the start index.
         byte delta = table[index];
         int loopStep = stateCounter + 93;
         lastStateValue = loopStep % 128;
         int loopParity = loopStep % 2;
         position = next;
         value = value + -delta - 3;
      }
   }

   /** Decodes a string from packed int blocks with a 16-round Feistel network. */
   public static String decodeInts(int[] ints, int length) {
      synchronized (Cipher2.lock) {
         char ch[] = new char[4];
         char[] out = new char[ints.length << 1];
         // Cloned so that expandKeys writes into a private copy rather than the shared static
         // array.
         int[] keys = (int[])emptyIntArray.clone();
         Cipher2.index = 0;
         while (true) {
            if (Cipher2.index >= ints.length) {
               return new String(out, 0, length);
            }
            // Each int is split into its high and low 16 bits and then rejoined; for example,
            // 0x00410042 gives chars 0x0041 and 0x0042, and left is 0x00410042 again.
            ch[0] = (char)(ints[Cipher2.index] >> 16);
            ch[1] = (char)ints[Cipher2.index];
            ch[2] = (char)(ints[Cipher2.index + 1] >> 16);
            ch[3] = (char)ints[Cipher2.index + 1];
            Cipher2.left = (ch[0] << 16) + ch[1];
            Cipher2.right = (ch[2] << 16) + ch[3];
            Cipher2.expandKeys(keys);
            // Each round xors left with its round key, folds roundFunction(left) into right, then
            // swaps the halves.
            for (int round = 0; round < 16; round++) {
               Cipher2.left ^= keys[round];
               int mixed = Cipher2.roundFunction(Cipher2.left);
               Cipher2.right = mixed ^ Cipher2.right;
               mixed = Cipher2.left;
               Cipher2.left = Cipher2.right;
               Cipher2.right = mixed;
            }
            // Undoes the swap made by the final round before the output whitening with keys[16]
            // and keys[17].
            int swap = Cipher2.left;
            Cipher2.left = Cipher2.right;
            Cipher2.right = swap;
            Cipher2.right ^= keys[16];
            Cipher2.left ^= keys[17];
            int half = Cipher2.left;
            ch[0] = (char)(half >>> 16);
            ch[1] = (char)half;
            half = Cipher2.right;
            ch[2] = (char)(half >>> 16);
            ch[3] = (char)half;
            Cipher2.expandKeys(keys);
            int position = Cipher2.index;
            // The block at int index i lands at chars 2i to 2i+3; for example, index 2 fills
            // out[4..7].
            out[position << 1] = ch[0];
            out[(position << 1) + 1] = ch[1];
            out[(position << 1) + 2] = ch[2];
            out[(position << 1) + 3] = ch[3];
            Cipher2.index = position + 2;
         }
      }
   }

   /**
    * Runs from the static initializer while lastStateValue is still 0, so stateCounter goes to 9
    * and then ends at 21.
    */
   public static void initByteArray() {
      int counter = lastStateValue;
      int step = counter + 9;
      stateCounter = step % 128;
      int parity = step % 2;
      decodeTable = new byte[]{};
      decodeOffset = 54;
      int exitStep = counter + 21;
      stateCounter = exitStep % 128;
      if (exitStep % 2 == 0) {
         int trap = 31 / 0;
      }
   }

   /**
    * Returns the nonce followed by the engine output, sized by getOutputSize. The key and nonce
    * are wiped in finally whether encryption succeeds or throws.
    */
   public byte[] encrypt(byte[] data) {
      try {
         int step = stateCounter + 103;
         lastStateValue = step % 128;
         byte[] key;
         byte[] nonce;
         if (step % 2 != 0) {
            ensureKeyProvider();
            key = this.keyProvider.getKey();
            nonce = new byte[17];
         } else {
            ensureKeyProvider();
            key = this.keyProvider.getKey();
            nonce = new byte[12];
         }
         SecureRandom secureRandom;
         try {
            byte tableValue = (byte) decodeTable[12];
            // The SecureRandom class is chosen by a name decoded from decodeTable and is built
            // through its no-argument constructor.
            secureRandom = (SecureRandom) Class.forName(decodeText(tableValue, tableValue, (byte) tableValue)).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
         } catch (Throwable throwable) {
            // Reflection wraps constructor failures, so the underlying cause is rethrown in place
            // of the wrapper when there is one.
            Throwable cause = throwable.getCause();
            if (cause != null) {
               throw cause;
            }
            throw throwable;
         }
         // A fresh random nonce is drawn on every call, so repeated calls with the same data give
         // different outputs.
         secureRandom.nextBytes(nonce);
         ByteUtils.requireNotNull(key);
         byte[] result;
         try {
            // decrypt passes the same arguments (key, 128, nonce, null), so both directions must
            // keep them in step.
            KeyedBlob keyedBlob = new KeyedBlob(new ByteBlock(key), 128, nonce, null);
            AeadEngine aeadEngine = new AeadEngine(new BlockCipherEngine());
            aeadEngine.init(true, keyedBlob);
            // The buffer is sized for everything processBytes and doFinal write together, which
            // lets doFinal append at offset written.
            int size = aeadEngine.getOutputSize(data.length);
            byte[] cipherText = new byte[size];
            result = new byte[nonce.length + size];
            System.arraycopy(nonce, 0, result, 0, nonce.length);
            int written = aeadEngine.processBytes(data, 0, data.length, cipherText, 0);
            aeadEngine.getOutputSize(data.length);
            aeadEngine.doFinal(cipherText, written);
            // The engine output is placed after the 12-byte prefix that decrypt expects.
            System.arraycopy(cipherText, 0, result, 12, size);
         } catch (RetryableException retryableException) {
            throw new DecryptionException(retryableException.getMessage());
         } finally {
            // The nonce was already copied into result, so wiping it here does not alter the
            // returned bytes.
            wipeBytes(key);
            wipeBytes(nonce);
         }
         int exitStep = stateCounter + 113;
         lastStateValue = exitStep % 128;
         if (exitStep % 2 != 0) {
            throw null;
         }
         return result;
      } catch (Throwable thrown) {
         // Rethrows whatever was caught, checked or not, without wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Guard that encrypt and decrypt call first; it throws DecryptionException with a decoded
    * message when no supplier has been set.
    */
   public final void ensureKeyProvider() {
      try {
         int counter = lastStateValue;
         int step = counter + 113;
         stateCounter = step % 128;
         int parity = step % 2;
         if (this.keyProvider == null) {
            String str = decodeInts(new int[]{}, (ViewConfiguration.getLongPressTimeout() >> 16) + 30).intern();
            throw new DecryptionException(str);
         }
         counter += 9;
         stateCounter = counter % 128;
         if (counter % 2 == 0) {
            throw null;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Expects the layout encrypt writes: a 12-byte nonce, then the engine output. Input shorter
    * than 12 bytes makes arraycopy throw an index exception.
    */
   public byte[] decrypt(byte[] data) {
      try {
         ensureKeyProvider();
         byte[] key = this.keyProvider.getKey();
         byte[] nonce = new byte[12];
         System.arraycopy(data, 0, nonce, 0, 12);
         int length = data.length - 12;
         byte[] cipherText = new byte[length];
         System.arraycopy(data, 12, cipherText, 0, length);
         ByteUtils.requireNotNull(key);
         byte[] plainText;
         try {
            KeyedBlob keyedBlob = new KeyedBlob(new ByteBlock(key), 128, nonce, null);
            AeadEngine aeadEngine = new AeadEngine(new BlockCipherEngine());
            aeadEngine.init(false, keyedBlob);
            // The plaintext buffer is sized by the engine in decrypt mode for length input bytes.
            plainText = new byte[aeadEngine.getOutputSize(length)];
            int written = aeadEngine.processBytes(cipherText, 0, length, plainText, 0);
            aeadEngine.getOutputSize(length);
            aeadEngine.doFinal(plainText, written);
         } catch (RetryableException retryableException) {
            throw new DecryptionException(retryableException.getMessage());
         } finally {
            wipeBytes(key);
            wipeBytes(cipherText);
            wipeBytes(nonce);
         }
         int exitStep = lastStateValue + 69;
         stateCounter = exitStep % 128;
         int exitParity = exitStep % 2;
         return plainText;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Rejects null with DecryptionException. Because the previous supplier is wiped before it is
    * replaced, it must not still be in use by other code.
    */
   public void setKeyProvider(KeySupplier provider) {
      try {
         int step = stateCounter + 91;
         lastStateValue = step % 128;
         if (step % 2 != 0) {
            throw null;
         }
         if (provider == null) {
            String str = decodeInts(new int[]{}, 10 - TextUtils.lastIndexOf("", '0')).intern();
            throw new DecryptionException(str);
         }
         KeySupplier previous = this.keyProvider;
         if (previous != null)
            previous.wipe();
         this.keyProvider = provider;
         int exitStep = stateCounter + 67;
         lastStateValue = exitStep % 128;
         if (exitStep % 2 != 0) {
            throw null;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Overwrites every element with the array's first byte, so {7, 1, 2} becomes {7, 7, 7}; null
    * and empty arrays are left alone, and the result is null.
    */
   public final byte[] wipeBytes(byte[] bytes) {
      int step = lastStateValue + 69;
      stateCounter = step % 128;
      if (step % 2 == 0) {
         int trap = 78 / 0;
      }
      if (bytes != null && bytes.length > 0)
         Arrays.fill(bytes, bytes[0]);
      int exitStep = stateCounter + 19;
      lastStateValue = exitStep % 128;
      if (exitStep % 2 != 0) {
         throw null;
      }
      return null;
   }

   /**
    * The unchecked cast to T lets a checked exception leave a method with no throws clause. The
    * RuntimeException return type only allows callers to write throw sneakyThrow(...) so the
    * compiler sees the path end.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
