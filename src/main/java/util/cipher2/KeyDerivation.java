/*
 * Derives key and IV bytes through mixKeys. mixKeys transforms a base, built from two empty
 * arrays, with an info array and appends a copy of its two other inputs joined together. getKey
 * passes emptyKey as info and getIv passes ivMaterial; both supply empty arrays for the other two
 * inputs. Intermediate buffers are cleared in pairs in a finally block, and the static counters
 * are stepped modulo 128.
 */
package util.cipher2;

import util.codes2.ByteUtils;

public abstract class KeyDerivation {
   public static int stateCounter = 1;
   public static final byte[] ivMaterial = {};
   public static final byte[] emptyKey = {};
   public static final String className = KeyDerivation.class.getName();
   public static int lastStateValue;

   static {
      // stateCounter starts at 1, so lastStateValue begins at 64.
      int step = stateCounter + 63;
      lastStateValue = step % 128;
      int parity = step % 2;
   }

   public static byte[] getKey() {
      int step = stateCounter + 51;
      lastStateValue = step % 128;
      if (step % 2 != 0) {
         mixKeys(new byte[]{}, new byte[]{}, emptyKey);
         throw null;
      }
      byte[] key = mixKeys(new byte[]{}, new byte[]{}, emptyKey);
      int counter = stateCounter;
      int exitStep = (counter & 0x33) + (counter | 0x33);
      lastStateValue = exitStep % 128;
      int exitParity = exitStep % 2;
      return key;
   }

   /**
    * The result is transform(combine({}, {}), info) joined with a copy of combine(first, second).
    * The finally block passes all four intermediates to clearPair even if a step throws, and any
    * not yet assigned are still null at that point.
    */
   public static byte[] mixKeys(byte[] first, byte[] second, byte[] info) {
      try {
         int counter = lastStateValue;
         int step = (counter & 0x4f) + (counter | 0x4f);
         stateCounter = step % 128;
         int parity = step % 2;
         byte[] base = null;
         byte[] combined = null;
         byte[] derived = null;
         byte[] copy = null;
         byte[] result;
         try {
            base = ByteUtils.combine(new byte[]{}, new byte[]{});
            combined = ByteUtils.combine(first, second);
            derived = ByteUtils.transform(base, info);
            copy = new byte[combined.length];
            System.arraycopy(combined, 0, copy, 0, combined.length);
            result = ByteUtils.combine(derived, copy);
         } finally {
            ByteUtils.clearPair(base, combined);
            ByteUtils.clearPair(derived, copy);
         }
         int current = stateCounter;
         int exitStep = (current & 0x7d) + (current | 0x7d);
         lastStateValue = exitStep % 128;
         int exitParity = exitStep % 2;
         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static byte[] getIv() {
      int step = lastStateValue + 83;
      stateCounter = step % 128;
      if (step % 2 == 0) {
         mixKeys(new byte[]{}, new byte[]{}, ivMaterial);
         throw null;
      }
      byte[] iv = mixKeys(new byte[]{}, new byte[]{}, ivMaterial);
      int counter = lastStateValue;
      int exitStep = (counter ^ 0x71) + ((counter & 0x71) << 1);
      stateCounter = exitStep % 128;
      if (exitStep % 2 == 0) {
         throw null;
      }
      return iv;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
