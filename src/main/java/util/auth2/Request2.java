/*
 * Carries one request's URI together with key, payload, reply and hash byte arrays, a timestamp
 * and a status code. Setters store Arrays.copyOf copies and getters return fresh copies, or null
 * when nothing is set, so callers never share the stored arrays. validateUri parses the URI and
 * hands it to RequestSender.send, and reset wipes the four arrays, zeroes the timestamp and then
 * calls validateUri. Every method also reads and rewrites static counterA/counterB, adding a
 * constant mod 128 and branching on parity.
 */
package util.auth2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import util.blob2.RequestSender;
import util.codec4.ArrayCodec;
import util.crypto2.ErrorCodes;
import util.h.xy.detail.DetailedException;

public final class Request2 {
   public final String uri;
   public byte[] keyBytes;
   public byte[] payloadBytes;
   public byte[] replyBytes;
   public byte[] hashBytes;
   public long timestamp;
   public int status;
   // Call counters; every method updates them and certain parities throw.
   public static int counterA;
   public static int counterB = 1;

   public Request2(String uri) {
      this.uri = uri;
      // Status starts at -1 and timestamp at 0 until the setters run.
      this.status = -1;
   }

   /**
    * A null uri skips parsing and sending; a string that java.net.URI rejects becomes a
    * DetailedException with ErrorCodes.GENERIC, carrying the parse message and the original
    * exception as cause.
    */
   public void validateUri() throws DetailedException {
      int x = counterA;
      // (x & 99) + (x | 99) equals x + 99; with counterA at 0 this gives 99, which is odd, so the
      // else branch tests the uri.
      int y = (x & 99) + (x | 99);
      counterB = y % 128;
      check: {
         if (y % 2 == 0) {
            String target = this.uri;
            int k = 45 / 0;
            if (target == null) {
               break check;
            }
         } else if (this.uri == null) {
            break check;
         }

         try {
            // Only a string that parses as a URI reaches RequestSender.send.
            URI parsed = new URI(this.uri);
            RequestSender.send(parsed);
         } catch (URISyntaxException e) {
            throw new DetailedException(ErrorCodes.GENERIC, e.getMessage(), e);
         }

         int z = counterB + 117;
         counterA = z % 128;
         int parity = z % 2;
      }

      int current = counterA;
      int w = (current & 73) + (current | 73);
      counterB = w % 128;
      int parity = w % 2;
   }

   /**
    * Returns null when no key has been set, otherwise a new copy of the stored key.
    */
   public byte[] getKeyBytes() {
      int x = counterA;
      int y = (x ^ 61) + ((x & 61) << 1);
      counterB = y % 128;
      int parity = y % 2;
      byte[] current = this.keyBytes;
      if (current == null) {
         // Repeats the y computation from the same x, so z always has the same value and parity as
         // y.
         int z = (x ^ 61) + ((x & 61) << 1);
         counterB = z % 128;
         if (z % 2 == 0) {
            throw null;
         }
         return null;
      }

      byte[] copy = Arrays.copyOf(current, current.length);
      int b = counterB;
      int w = ((b | 27) << 1) - (b ^ 27);
      counterA = w % 128;
      if (w % 2 != 0) {
         throw null;
      }
      return copy;
   }

   /**
    * Reads the timestamp without changing it; counterA becomes counterB + 105 and counterB then
    * that value + 115.
    */
   public long getTimestamp() {
      int x = counterB;
      int y = (x & 105) + (x | 105);
      int next = y % 128;
      counterA = next;
      int parity = y % 2;
      long result = this.timestamp;
      int z = (next & 115) + (next | 115);
      counterB = z % 128;
      int zParity = z % 2;
      return result;
   }

   public void setStatus(int status) {
      int x = counterA;
      int y = ((x | 45) << 1) - (x ^ 45);
      int next = y % 128;
      counterB = next;
      int parity = y % 2;
      this.status = status;
      if (parity == 0) {
         int k = 25 / 0;
      }

      next += 75;
      counterA = next % 128;
      if (next % 2 != 0) {
         int k = 44 / 0;
      }
   }

   public void setKeyBytes(byte[] keyBytes) {
      int x = counterB;
      int y = (x ^ 21) + ((x & 21) << 1);
      counterA = y % 128;
      int parity = y % 2;
      // A null argument throws NullPointerException at keyBytes.length, after counterA has been
      // updated but before the field changes.
      this.keyBytes = Arrays.copyOf(keyBytes, keyBytes.length);
      int a = counterA;
      int z = (a ^ 17) + ((a & 17) << 1);
      counterB = z % 128;
      int zParity = z % 2;
   }

   /**
    * Both branches store the same full-length copy of the argument.
    */
   public void setPayloadBytes(byte[] payloadBytes) {
      int x = counterA + 105;
      counterB = x % 128;
      if (x % 2 == 0) {
         this.payloadBytes = Arrays.copyOf(payloadBytes, payloadBytes.length);
         int k = 40 / 0;
      } else {
         this.payloadBytes = Arrays.copyOf(payloadBytes, payloadBytes.length);
      }

      int b = counterB;
      int y = ((b | 81) << 1) - (b ^ 81);
      counterA = y % 128;
      if (y % 2 != 0) {
         int k = 55 / 0;
      }
   }

   /**
    * On the null path counterB is written twice, and the later x + 91 value is the one kept.
    */
   public byte[] getHashBytes() {
      int x = counterA;
      int y = x + 7;
      counterB = y % 128;
      int parity = y % 2;
      byte[] current = this.hashBytes;
      if (current == null) {
         int z = (x & 75) + (x | 75);
         counterB = z % 128;
         int zParity = z % 2;
         int w = ((x | 91) << 1) - (x ^ 91);
         counterB = w % 128;
         int wParity = w % 2;
         return null;
      }

      byte[] copy = Arrays.copyOf(current, current.length);
      int a = counterA;
      int v = (a & 21) + (a | 21);
      counterB = v % 128;
      if (v % 2 == 0) {
         throw null;
      }
      return copy;
   }

   /**
    * The parity test on counterB + 49 runs before the null check, so it applies whether or not a
    * reply is stored.
    */
   public byte[] getReplyBytes() {
      int x = counterB;
      int y = (x & 49) + (x | 49);
      counterA = y % 128;
      if (y % 2 != 0) {
         throw null;
      }

      byte[] current = this.replyBytes;
      if (current == null) {
         x += 21;
         int next = counterA = x % 128;
         int parity = x % 2;
         int z = next + 51;
         counterB = z % 128;
         if (z % 2 == 0) {
            throw null;
         }
         return null;
      }

      byte[] copy = Arrays.copyOf(current, current.length);
      int b = counterB;
      int w = (b ^ 35) + ((b & 35) << 1);
      counterA = w % 128;
      if (w % 2 != 0) {
         throw null;
      }
      return copy;
   }

   public void setReplyBytes(byte[] replyBytes) {
      int x = counterB;
      int y = ((x | 19) << 1) - (x ^ 19);
      counterA = y % 128;
      int parity = y % 2;
      // counterA is written again below from counterB + 99, replacing the value computed above.
      this.replyBytes = Arrays.copyOf(replyBytes, replyBytes.length);
      int b = counterB;
      int z = (b & 99) + (b | 99);
      counterA = z % 128;
      if (z % 2 != 0) {
         throw null;
      }
   }

   /**
    * The parity test on counterA + 31 runs before the payload is read or copied.
    */
   public byte[] getPayloadBytes() {
      int x = counterA;
      int y = (x & 31) + (x | 31);
      counterB = y % 128;
      if (y % 2 == 0) {
         throw null;
      }

      byte[] current = this.payloadBytes;
      if (current == null) {
         int z = (x ^ 51) + ((x & 51) << 1);
         counterB = z % 128;
         int zParity = z % 2;
         x += 123;
         counterB = x % 128;
         if (x % 2 == 0) {
            int k = 85 / 0;
         }
         return null;
      }

      byte[] copy = Arrays.copyOf(current, current.length);
      int w = counterA + 115;
      counterB = w % 128;
      if (w % 2 == 0) {
         int k = 74 / 0;
      }
      return copy;
   }

   /**
    * Both branches add one, so each call raises the stored timestamp by one and returns the new
    * value, for example 41 becomes 42; at Long.MAX_VALUE it wraps to Long.MIN_VALUE.
    */
   public long advanceTimestamp() {
      int x = counterB + 23;
      counterA = x % 128;
      int parity = x % 2;
      long baseTimestamp = this.timestamp;
      long newTimestamp;
      if (parity != 0) {
         newTimestamp = baseTimestamp + 1L;
      } else {
         newTimestamp = baseTimestamp + 1L;
      }

      this.timestamp = newTimestamp;
      return newTimestamp;
   }

   /**
    * counterA becomes counterB + 109 and counterB that value + 93, both mod 128.
    */
   public void setTimestamp(long timestamp) {
      int x = counterB + 109;
      int next = x % 128;
      counterA = next;
      int parity = x % 2;
      this.timestamp = timestamp;
      int y = (next ^ 93) + ((next & 93) << 1);
      counterB = y % 128;
      int yParity = y % 2;
   }

   public void setHashBytes(byte[] hashBytes) {
      int x = counterA;
      int y = ((x | 67) << 1) - (x ^ 67);
      counterB = y % 128;
      int parity = y % 2;
      // The copy is stored on both paths, before the parity branch.
      byte[] copy = Arrays.copyOf(hashBytes, hashBytes.length);
      if (parity == 0) {
         this.hashBytes = copy;
         throw null;
      }

      this.hashBytes = copy;
      int z = counterA + 101;
      counterB = z % 128;
      int zParity = z % 2;
   }

   /**
    * Steps run in order: wipe the four arrays, zero the timestamp, then validateUri; if validation
    * throws DetailedException the arrays are already wiped, and the fields keep referring to the
    * wiped arrays rather than being set to null.
    */
   public void reset() throws DetailedException {
      int x = counterB;
      int y = ((x | 81) << 1) - (x ^ 81);
      counterA = y % 128;
      int parity = y % 2;
      ArrayCodec.wipeArrays(this.payloadBytes, this.replyBytes, this.keyBytes, this.hashBytes);
      this.timestamp = 0L;
      this.validateUri();
      int b = counterB;
      int z = (b ^ 33) + ((b & 33) << 1);
      counterA = z % 128;
      int zParity = z % 2;
   }
}
