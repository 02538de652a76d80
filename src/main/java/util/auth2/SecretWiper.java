/*
 * Keeps a Request2 reference, a closed flag, a Callback2 sink and a byte buffer, and release
 * passes that buffer to ArrayCodec.wipeBytes between two updates of the static tick/lastTick pair.
 */
package util.auth2;

import util.callbacks.Callback2;
import util.codec4.ArrayCodec;
import util.crypto2.Marker;

public class SecretWiper implements Marker {
   public final Request2 request;
   public boolean closed = false;
   public Callback2 sink = null;
   public byte[] buffer = null;
   // Call counters; every method updates them and certain parities throw.
   public static int tick = 1;
   public static int lastTick;

   static {
      int x = tick;
      // With tick at 1, (1 & 95) + (1 | 95) is 1 + 95 = 96, which is even, so lastTick starts at
      // 96.
      int y = (x & 95) + (x | 95);
      lastTick = y % 128;
      if (y % 2 != 0) {
         throw null;
      }
   }

   public SecretWiper(Request2 request) {
      this.request = request;
   }

   /**
    * Unlike SecretBuffers.clearAll there is no null check, so a null buffer goes straight to
    * wipeBytes; closed and sink are left unchanged.
    */
   public void release() {
      int x = tick;
      int y = (x ^ 15) + ((x & 15) << 1);
      lastTick = y % 128;
      int parity = y % 2;
      ArrayCodec.wipeBytes(this.buffer);
      int z = lastTick + 91;
      tick = z % 128;
      if (z % 2 == 0) {
         throw null;
      }
   }
}
