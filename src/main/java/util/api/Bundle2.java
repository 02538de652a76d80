/*
 * Provider carrying a list of SessionHolder items and a byte array, with inner Session and
 * SessionHolder types holding per-session byte fields. dispose clears the data bytes, then calls
 * release on each holder. release clears the holder's bytes and calls finish on its Session, which
 * clears that session's arrays. Every accessor first updates static counter pairs shared by all
 * instances, and the branch taken depends on their parity.
 */
package util.api;

import java.util.Iterator;
import java.util.List;

import util.codes2.ByteUtils;

public class Bundle2 extends BaseProvider {

   /**
    * offsetA and offsetB are static, so every Bundle2 instance steps the same pair.
    */
   public static int offsetA = 0;

   public static int offsetB = 1;

   public Bundle2(int code) {
      super(code);
   }

   public List items;

   public byte[] data;

   public List getItems() {
      // 2 * (a | b) - (a ^ b) equals a + b, so this is (offsetA + 125) % 128. From the initial
      // offsetA of 0 it gives 125, which is odd, so the throw is skipped.
      offsetB = ((2 * (offsetA | 125)) - (offsetA ^ 125)) % 128;
      if (offsetB % 2 == 0) {
         throw null;
      }
      // Returns the stored list itself, not a copy.
      List list = items;
      offsetB = (offsetA + 31) % 128;
      return list;
   }

   public byte[] getData() {
      offsetA = ((2 * (offsetB | 121)) - (offsetB ^ 121)) % 128;
      // Returns a clone, so callers cannot change the stored array through it; a null data field
      // makes clone throw NullPointerException.
      byte[] result = data.clone();
      // From initial values, offsetA becomes 1 + 121 = 122 above, then offsetB becomes (122 + 13)
      // % 128 = 7. That is odd, so the division is skipped.
      offsetB = ((2 * (offsetA | 13)) - (offsetA ^ 13)) % 128;
      if (offsetB % 2 == 0) {
         int i = 19 / 0;
      }
      return result;
   }

   public void setItems(List items2) {
      offsetB = ((2 * (offsetA | 99)) - (offsetA ^ 99)) % 128;
      // Stores the caller's list by reference. dispose later casts each element to SessionHolder,
      // so any other element type fails there with ClassCastException.
      this.items = items2;
      offsetA = (offsetB + 53) % 128;
      if (offsetA % 2 != 0) {
         int i = 53 / 0;
      }
   }

   public void setData(byte[] bytes) {
      offsetA = (offsetB + 89) % 128;
      // Stores a clone of the input; a null argument throws NullPointerException.
      data = bytes.clone();
      if (offsetA % 2 != 0) {
         int i = 81 / 0;
      }
   }

   public void dispose() {
      offsetB = (offsetA + 103) % 128;
      if (offsetB % 2 == 0) {
         ByteUtils.clear(data);
         throw null;
      }
      // The data bytes are cleared before any holder is released, and a null items list skips the
      // loop.
      ByteUtils.clear(data);
      if (items != null) {
         for (Iterator iter = items.iterator(); iter.hasNext();) {
            offsetA = (offsetB + 35) % 128;
            SessionHolder session = (SessionHolder) iter.next();
            session.release();
            offsetA = (offsetB + 45) % 128;
         }
      }
      // Starting from offsetA 0, offsetB is 103 and this gives 122, which is even, so the method
      // returns normally.
      offsetA = (offsetB + 19) % 128;
      if (offsetA % 2 != 0) {
         throw null;
      }
   }

   /**
    * Holds up to eight byte arrays for one session. The constructor clones each non-null argument
    * and leaves a field null when its argument is null.
    */
   public final class Session {

      public byte[] sessionKey;

      public byte[] nonce;

      public byte[] signature;

      public byte[] publicKey;

      public byte[] iv;

      public byte[] cipherText;

      public byte[] mac;

      public byte[] token;

      /**
       * lastIndex and nextIndex are static, shared by every Session.
       */
      public static int lastIndex = 0;

      public static int nextIndex = 1;

      public Session(byte[] sessionKey, byte[] nonce, byte[] signature, byte[] publicKey, byte[] iv, byte[] cipherText, byte[] mac, byte[] token) {
         if (sessionKey != null) {
            this.sessionKey = sessionKey.clone();
         }
         if (publicKey != null) {
            this.publicKey = publicKey.clone();
         }
         if (iv != null) {
            this.iv = iv.clone();
         }
         if (cipherText != null) {
            this.cipherText = cipherText.clone();
         }
         if (mac != null) {
            this.mac = mac.clone();
         }
         if (token != null) {
            this.token = token.clone();
         }
         if (nonce != null) {
            this.nonce = nonce.clone();
         }
         if (signature != null) {
            this.signature = signature.clone();
         }
      }

      /**
       * The getters return the stored arrays themselves, so a caller's writes change this
       * Session's fields.
       */
      public byte[] getSessionKey() {
         // (a ^ b) + ((a & b) << 1) also equals a + b. From the initial nextIndex 1 this gives
         // 108, then nextIndex becomes (108 + 99) % 128 = 79, which is odd, so the throw is
         // skipped.
         lastIndex = ((nextIndex ^ 107) + ((nextIndex & 107) << 1)) % 128;
         byte[] sessionKey2 = sessionKey;
         nextIndex = (lastIndex + 99) % 128;
         if (nextIndex % 2 == 0) {
            throw null;
         }
         return sessionKey2;
      }

      public byte[] getNonce() {
         nextIndex = ((lastIndex ^ 71) + ((lastIndex & 71) << 1)) % 128;
         byte[] nonce2 = nonce;
         if (nextIndex % 2 == 0) {
            int i = 25 / 0;
         }
         return nonce2;
      }

      public byte[] getSignature() {
         lastIndex = ((nextIndex ^ 19) + ((nextIndex & 19) << 1)) % 128;
         byte[] signature2 = signature;
         if (lastIndex % 2 != 0) {
            int i = 37 / 0;
         }
         return signature2;
      }

      public byte[] getPublicKey() {
         nextIndex = ((lastIndex ^ 7) + ((lastIndex & 7) << 1)) % 128;
         byte[] publicKey2 = publicKey;
         lastIndex = ((nextIndex ^ 21) + ((nextIndex & 21) << 1)) % 128;
         if (lastIndex % 2 != 0) {
            int i = 97 / 0;
         }
         return publicKey2;
      }

      public byte[] getIv() {
         nextIndex = ((lastIndex ^ 43) + ((lastIndex & 43) << 1)) % 128;
         byte[] iv2 = iv;
         nextIndex = ((lastIndex ^ 97) + ((lastIndex & 97) << 1)) % 128;
         if (nextIndex % 2 == 0) {
            throw null;
         }
         return iv2;
      }

      public byte[] getCipherText() {
         lastIndex = (nextIndex + 41) % 128;
         if (lastIndex % 2 != 0) {
            throw null;
         }
         return cipherText;
      }

      public byte[] getMac() {
         nextIndex = (lastIndex + 115) % 128;
         byte[] mac2 = mac;
         nextIndex = (lastIndex + 83) % 128;
         return mac2;
      }

      public byte[] getToken() {
         lastIndex = (nextIndex + 81) % 128;
         byte[] token2;
         if (lastIndex % 2 != 0) {
            token2 = token;
            int i = 2 / 0;
         } else {
            token2 = token;
         }
         nextIndex = (lastIndex + 87) % 128;
         return token2;
      }

      /**
       * Reached through SessionHolder.release, which Bundle2.dispose calls for each item.
       */
      public void finish() {
         nextIndex = ((lastIndex ^ 55) + ((lastIndex & 55) << 1)) % 128;
         ByteUtils.clearAll(sessionKey, nonce, publicKey, iv, cipherText, mac, token);
         lastIndex = (nextIndex + 95) % 128;
      }
   }

   /**
    * Pairs a byte array with a Session so that release clears both together.
    */
   public final class SessionHolder {

      public byte[] data;

      public Session session;

      public static int counterA = 0;

      public static int counterB = 1;

      public SessionHolder(byte[] dataToClone, Session sessionValue) {
         // The data array is cloned, so a null argument throws NullPointerException; the Session
         // is kept by reference.
         this.data = dataToClone.clone();
         this.session = sessionValue;
      }

      public byte[] getData() {
         counterA = (counterB + 21) % 128;
         if (counterA % 2 != 0) {
            data.clone();
            throw null;
         }
         // From initial counters, counterA is 22 above, which is even, so the first throw was
         // skipped. counterA then becomes 68, also even, and the clone is returned.
         byte[] dataToReturn = data.clone();
         counterA = ((2 * (counterB | 67)) - (counterB ^ 67)) % 128;
         if (counterA % 2 != 0) {
            throw null;
         }
         return dataToReturn;
      }

      public Session getSession() {
         counterA = ((2 * (counterB | 63)) - (counterB ^ 63)) % 128;
         if (counterA % 2 != 0) {
            throw null;
         }
         Session session2 = session;
         counterB = (counterA + 85) % 128;
         return session2;
      }

      public void release() {
         counterA = ((2 * (counterB | 97)) - (counterB ^ 97)) % 128;
         ByteUtils.clear(data);
         // A null session makes this throw NullPointerException after the data bytes are already
         // cleared.
         session.finish();
         counterB = (counterA + 77) % 128;
      }
   }
}
