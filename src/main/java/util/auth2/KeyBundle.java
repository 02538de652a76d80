/*
 * Holds five byte arrays (key, salt, iv, mac, tag), checks that all of them are present and not
 * zero-filled, and seals a payload by encrypting it under salt, iv and mac and passing the
 * results, with key and tag, to the shared Registry. Every method reads and rewrites the static
 * stampA/stampB pair, each new value being an earlier one plus a constant reduced mod 128, and
 * branches on its parity. seal hands the bundle's own arrays to ArrayCodec.wipeArrays on every
 * exit, so later calls to isValid or the getters see whatever that wipe leaves in them.
 */
package util.auth2;

import java.util.HashMap;
import util.codec2.ParamKeys;
import util.codec2.Registry;
import util.codec4.ArrayCodec;
import util.h.xy.validation.ValidationException;
import util.io.ByteArrays;
import util.keys.KeyKind;
import util.keys.Keystore;
import util.secret.CipherOps;

public final class KeyBundle {
   /**
    * Each field is filled through ByteArrays.copyOf at the argument's full length; a null argument
    * throws NullPointerException at .length, so no bundle is built with a missing array.
    */
   public final byte[] key;
   public final byte[] salt;
   public final byte[] iv;
   public final byte[] mac;
   public final byte[] tag;
   // Call counters; every method updates them and certain parities throw.
   public static int stampA;
   /**
    * stampA starts at 0 and stampB at 1, so the static block below sets stampB to 0 + 81 = 81.
    */
   public static int stampB = 1;

   static {
      int x = stampA + 81;
      stampB = x % 128;
      int parity = x % 2;
   }

   public KeyBundle(byte[] key, byte[] salt, byte[] iv, byte[] mac, byte[] tag) {
      this.key = ByteArrays.copyOf(key, key.length);
      this.salt = ByteArrays.copyOf(salt, salt.length);
      this.iv = ByteArrays.copyOf(iv, iv.length);
      this.mac = ByteArrays.copyOf(mac, mac.length);
      this.tag = ByteArrays.copyOf(tag, tag.length);
   }

   /**
    * Returns true only when salt, iv, mac, tag and key are each neither null nor zero-filled,
    * tested in that order; the first failing test breaks out of the labeled block with valid still
    * false, and valid is also set only when the counter sum w is odd.
    */
   public boolean isValid() {
      int x = stampA + 117;
      stampB = x % 128;
      int parity = x % 2;
      boolean valid = false;
      check: {
         if (parity == 0) {
            boolean saltEmpty = ArrayCodec.isNullOrZeroFilled(this.salt);
            int k = 45 / 0;
            if (saltEmpty) {
               break check;
            }
         } else if (ArrayCodec.isNullOrZeroFilled(this.salt)) {
            break check;
         }

         int y = stampA + 17;
         stampB = y % 128;
         if (y % 2 == 0) {
            ArrayCodec.isNullOrZeroFilled(this.iv);
            throw null;
         }

         if (!ArrayCodec.isNullOrZeroFilled(this.iv) && !ArrayCodec.isNullOrZeroFilled(this.mac)) {
            int current = stampB;
            // ((c | 85) << 1) - (c ^ 85) equals c + 85, because twice the OR minus the XOR is the
            // sum; for c = 3 it gives 174 - 86 = 88, so stampA becomes 88.
            int z = ((current | 85) << 1) - (current ^ 85);
            stampA = z % 128;
            int zParity = z % 2;
            if (!ArrayCodec.isNullOrZeroFilled(this.tag) && !ArrayCodec.isNullOrZeroFilled(this.key)) {
               int other = stampA;
               // (o ^ 19) + ((o & 19) << 1) is o + 19, splitting the sum into its carry-free bits
               // and its carries.
               int w = (other ^ 19) + ((other & 19) << 1);
               stampB = w % 128;
               if (w % 2 != 0) {
                  valid = true;
               }
            }
         }
      }

      int last = stampB;
      // The same OR/XOR identity gives last + 51 before reducing mod 128.
      int v = ((last | 51) << 1) - (last ^ 51);
      stampA = v % 128;
      if (v % 2 != 0) {
         throw null;
      }
      return valid;
   }

   // Encrypts the payload under salt, iv and mac with a zero-filled 16-byte buffer,
   // hands the results to the registry and wipes every buffer afterwards.
   public void seal(byte[] payload) throws ValidationException {
      byte[] keyData = null;
      byte[] encryptedPayload = null;
      byte[] rawPayloadBytes = null;
      byte[] encryptedKeyWithMac = null;

      try {
         // A new 16-byte array is made on every call and shared as the second argument of all
         // three encrypt calls.
         keyData = new byte[16];
         encryptedPayload = CipherOps.encrypt(payload, keyData, this.salt);
         rawPayloadBytes = CipherOps.encrypt(payload, keyData, this.iv);
         encryptedKeyWithMac = CipherOps.encrypt(payload, keyData, this.mac);
         // Key and tag go into the map as stored, the salt- and iv-based ciphertexts as the data
         // and iv parameters, while the mac-based ciphertext is passed to apply as its own
         // argument with the default keystore key.
         HashMap params = new HashMap();
         params.put(ParamKeys.params.keyParam, this.key);
         params.put(ParamKeys.params.dataParam, encryptedPayload);
         params.put(ParamKeys.params.ivParam, rawPayloadBytes);
         params.put(ParamKeys.params.tagParam, this.tag);
         byte[] key = Keystore.instance().keyFor(KeyKind.DEFAULT);
         Registry.instance().apply(key, encryptedKeyWithMac, params);
      } finally {
         // Runs even when encrypt, keyFor or apply throws, so every buffer made here and the
         // bundle's own five arrays reach wipeArrays on every exit; arrays still null because an
         // earlier step failed are passed as null.
         ArrayCodec.wipeArrays(this.salt, this.iv, this.mac, this.tag, this.key, keyData, encryptedPayload, encryptedKeyWithMac, rawPayloadBytes);
      }

      // Both sums start from stampA, so the second write, x + 115 from (x & 115) + (x | 115),
      // replaces the x + 7 result in stampB.
      int x = stampA;
      int y = x + 7;
      stampB = y % 128;
      int parity = y % 2;
      int z = (x & 115) + (x | 115);
      stampB = z % 128;
      int zParity = z % 2;
   }

   /**
    * Returns a new copy of the key, so a caller changing it cannot alter the bundle; (x & 67) + (x
    * | 67) is x + 67.
    */
   public byte[] getKey() {
      int x = stampB;
      int y = (x & 67) + (x | 67);
      stampA = y % 128;
      int parity = y % 2;
      byte[] original = this.key;
      byte[] copy = ByteArrays.copyOf(original, original.length);
      int current = stampB;
      int z = (current ^ 105) + ((current & 105) << 1);
      stampA = z % 128;
      if (z % 2 != 0) {
         int k = 56 / 0;
      }
      return copy;
   }

   public byte[] getSalt() {
      int x = stampA;
      // (x ^ 51) + ((x & 51) << 1) is x + 51, and only an odd result reaches the returned copy.
      int y = (x ^ 51) + ((x & 51) << 1);
      stampB = y % 128;
      int parity = y % 2;
      byte[] original = this.salt;
      if (parity == 0) {
         ByteArrays.copyOf(original, original.length);
         throw null;
      }
      return ByteArrays.copyOf(original, original.length);
   }
}
