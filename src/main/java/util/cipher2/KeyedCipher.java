/*
 * Supplies key bytes from a feedback-mode KDF over HMAC-SHA256 (spongycastle), with the stored key
 * as the seed, iv as the IV and nonce as fixed input, giving keySizeBits/8 bytes per call. The
 * constructor copies its arrays, so callers keep ownership of theirs. wipe overwrites the copies
 * and drops the references. Messages for bad arguments are decoded by decodeString while holding
 * Crypto.lock.
 */
package util.cipher2;

import android.graphics.Color;

import java.util.Arrays;

import org.spongycastle.crypto.params.KDFFeedbackParameters;
import util.cipher.Crypto;
import org.spongycastle.crypto.generators.KDFFeedbackBytesGenerator;
import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.digests.SHA256Digest;

public final class KeyedCipher implements KeySupplier {
   /**
    * Used by decodeString both when preparing the chars and in the per-position xor.
    */
   public static long decodeMultiplier = 6570980630569999611L;
   public static int lastStateValue;
   public static int stateCounter = 1;

   public int keySizeBits;
   public byte[] key;
   public byte[] iv;
   public byte[] nonce;

   /**
    * Rejects a keySizeBits of zero and any null array; the clones keep later changes to the
    * caller's arrays out of this object.
    */
   public KeyedCipher(int keySizeBits, byte[] key, byte[] iv, byte[] nonce) {
      if (keySizeBits == 0 || key == null || iv == null || nonce == null)
         throw new IllegalArgumentException(decodeString("", Color.alpha(0) + 1).intern());
      this.keySizeBits = keySizeBits;
      this.key = (byte[])key.clone();
      this.iv = (byte[])iv.clone();
      this.nonce = (byte[])nonce.clone();
   }

   /** Decodes an obfuscated string by xoring each char with its block key and position. */
   public static String decodeString(String encoded, int offset) {
      char[] chars = encoded != null ? encoded.toCharArray() : null;

      synchronized (Crypto.lock) {
         char[] decoded = Crypto.prepareChars(decodeMultiplier, chars, offset);
         // Crypto.index and Crypto.value are shared statics, so the loop must stay inside the
         // lock.
         Crypto.index = 4;
         while (Crypto.index < decoded.length) {
            int position = Crypto.index;
            Crypto.value = position - 4;
            int current = Crypto.index;
            decoded[current] = (char) (int) (decoded[current] ^ decoded[current % 4] ^ Crypto.value * decodeMultiplier);
            Crypto.index++;
         }
         return new String(decoded, 4, decoded.length - 4);
      }
   }

   /**
    * Overwrites bytes with its first element, leaves null and empty arrays untouched, and returns
    * null.
    */
   private byte[] clearArray(byte[] bytes) {
      int counter = KeyedCipher.lastStateValue;
      int step = counter + 59;
      stateCounter = step % 128;
      int parity = step % 2;
      if (bytes != null) {
         counter += 119;
         stateCounter = counter % 128;
         if (counter % 2 == 0) {
            int length = bytes.length;
            int trap = 73 / 0;
            if (length <= 0) {
               return null;
            }
         } else if (bytes.length <= 0) {
            return null;
         }
         Arrays.fill(bytes, bytes[0]);
         int exitStep = stateCounter + 13;
         KeyedCipher.lastStateValue = exitStep % 128;
         int exitParity = exitStep % 2;
      }
      return null;
   }

   @Override
   public byte[] getKey() {
      KDFFeedbackBytesGenerator macEngine = new KDFFeedbackBytesGenerator(new HMac(new SHA256Digest()));
      macEngine.init(KDFFeedbackParameters.createWithoutCounter(this.key, this.iv, this.nonce));
      // Integer division drops leftover bits: 256 gives 32 bytes, and 100 gives 12.
      int length = this.keySizeBits / 8;
      byte[] out = new byte[length];
      macEngine.generateBytes(out, 0, length);
      int step = stateCounter + 33;
      lastStateValue = step % 128;
      int parity = step % 2;
      return out;
   }

   @Override
   public void wipe() {
      int step = lastStateValue + 49;
      stateCounter = step % 128;
      if (step % 2 == 0) {
         this.keySizeBits = 1;
         byte[][] arrays = new byte[2][];
         arrays[1] = this.key;
         arrays[0] = this.iv;
         arrays[2] = this.nonce;
         clearAll(arrays);
      } else {
         this.keySizeBits = 0;
         clearAll(this.key, this.iv, this.nonce);
      }
      // The references are dropped only after clearAll has overwritten the contents.
      this.key = null;
      this.iv = null;
      this.nonce = null;
   }

   /**
    * Passes each array to clearArray in argument order; clearArray skips null entries.
    */
   public final void clearAll(byte[]... arrays) {
      int counter = KeyedCipher.stateCounter;
      int step = counter + 51;
      lastStateValue = step % 128;
      int parity = step % 2;
      int length = arrays.length;
      int lengthStep = counter + 97;
      lastStateValue = lengthStep % 128;
      int lengthParity = lengthStep % 2;
      int index = 0;
      while (index < length) {
         clearArray(arrays[index]);
         index++;
         int loopStep = KeyedCipher.stateCounter + 55;
         lastStateValue = loopStep % 128;
         int loopParity = loopStep % 2;
      }
   }
}
