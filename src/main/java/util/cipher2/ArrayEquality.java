/*
 * Compares two byte arrays by content with Arrays.equals; each call and the class load also step
 * the shared static counters modulo 128.
 */
package util.cipher2;

import java.util.Arrays;

public abstract class ArrayEquality {
   public static int stateCounter = 1;
   public static int lastStateValue;

   static {
      int step = stateCounter + 11;
      lastStateValue = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
   }

   public static boolean equal(byte[] first, byte[] second) {
      int counter = lastStateValue;
      int step = (counter & 0x13) + (counter | 0x13);
      stateCounter = step % 128;
      int parity = step % 2;
      boolean equal = false;
      // Both branches call Arrays.equals, so parity never changes the answer: two nulls compare
      // equal, and a null against a non-null array does not.
      if (parity == 0 ? Arrays.equals(first, second) : Arrays.equals(first, second)) {
         int current = stateCounter;
         equal = true;
         int exitStep = (current ^ 0x79) + ((current & 0x79) << 1);
         lastStateValue = exitStep % 128;
         int exitParity = exitStep % 2;
      }
      return equal;
   }
}
