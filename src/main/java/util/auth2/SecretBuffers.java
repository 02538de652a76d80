/*
 * Holds five optional byte buffers (header, payload, digest, secret, nonce) tied to one Request2,
 * and clearAll passes each non-null one to ArrayCodec.wipeBytes in that order. Null buffers are
 * skipped, and the fields keep their references after wiping. Static guardA/guardB are advanced on
 * each step like the counters in the other classes; the static block computes 0 + 89 = 89.
 */
package util.auth2;

import util.codec4.ArrayCodec;
import util.crypto2.Tag;

public final class SecretBuffers implements Tag {
   public final Request2 request;
   public byte[] header;
   public byte[] payload;
   public byte[] digest;
   public byte[] secret;
   public byte[] nonce;
   // Call counters; every method updates them and certain parities throw.
   public static int guardA;
   public static int guardB = 1;

   static {
      int x = guardA + 89;
      guardB = x % 128;
      if (x % 2 == 0) {
         throw null;
      }
   }

   public SecretBuffers(Request2 request) {
      this.request = request;
   }

   public void clearAll() {
      int x = guardA + 83;
      guardB = x % 128;
      headerCheck: {
         if (x % 2 == 0) {
            byte[] current = this.header;
            int k = 88 / 0;
            if (current == null) {
               break headerCheck;
            }
         } else if (this.header == null) {
            break headerCheck;
         }

         ArrayCodec.wipeBytes(this.header);
         int a = guardA;
         // ((a | 51) << 1) - (a ^ 51) equals a + 51.
         int y = ((a | 51) << 1) - (a ^ 51);
         guardB = y % 128;
         int parity = y % 2;
      }

      byte[] payload = this.payload;
      if (payload != null) {
         ArrayCodec.wipeBytes(payload);
         int y = guardA + 125;
         guardB = y % 128;
         int parity = y % 2;
      }

      byte[] digest = this.digest;
      if (digest != null) {
         int b = guardB;
         // (b ^ 109) + ((b & 109) << 1) equals b + 109, and the digest is wiped on both parity
         // paths.
         int y = (b ^ 109) + ((b & 109) << 1);
         guardA = y % 128;
         if (y % 2 != 0) {
            ArrayCodec.wipeBytes(digest);
            throw null;
         }

         ArrayCodec.wipeBytes(digest);
      }

      byte[] secret = this.secret;
      if (secret != null) {
         ArrayCodec.wipeBytes(secret);
         int b = guardB;
         // (b & 47) + (b | 47) equals b + 47, computed only after the secret has been wiped.
         int y = (b & 47) + (b | 47);
         guardA = y % 128;
         int parity = y % 2;
      }

      byte[] nonce = this.nonce;
      if (nonce != null) {
         int y = guardB + 93;
         guardA = y % 128;
         if (y % 2 != 0) {
            ArrayCodec.wipeBytes(nonce);
            throw null;
         }

         ArrayCodec.wipeBytes(nonce);
      }

      int b = guardB;
      // The final step stores guardB + 57, mod 128, into guardA whether or not any buffer was
      // wiped.
      int y = (b ^ 57) + ((b & 57) << 1);
      guardA = y % 128;
      int parity = y % 2;
   }
}
