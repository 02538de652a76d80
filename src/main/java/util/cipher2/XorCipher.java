/*
 * Keeps a byte array masked with a random pad of the same length. The constructor draws iv from a
 * reflectively built SecureRandom and stores encrypted = iv XOR data, and decrypt XORs the two
 * back together to recover the data. The instance keeps only these two arrays, not the input. The
 * static initializer sets decodeTable, which decodeText needs to name the random class, and every
 * method steps the static counters modulo 128.
 */
package util.cipher2;

import java.security.SecureRandom;

import util.codes2.ByteUtils;

public final class XorCipher {
   public static byte[] decodeTable = null;
   public static int keyBits;
   public static int stateCounter = 1;
   public static final String className;
   public static int lastStateValue;
   public byte[] iv;
   public byte[] encrypted;

   static {
      initByteArray();
      className = XorCipher.class.getName();
      // stateCounter is 1 at this point, so lastStateValue starts at 8.
      int step = stateCounter + 7;
      lastStateValue = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
   }

   public XorCipher(byte[] data) {
      ByteUtils.requireNotNull(data);
      initialize(data);
   }

   /** Decodes a string from the byte lookup table. */
   public static String decodeText(short start, int seed, int length) {
      int scaled = length * 4;
      int index = 4 - seed * 2;
      byte[] table = decodeTable;
      int value = 106 - start * 2;
      byte[] out = new byte[26 - scaled];
      int last = 25 - scaled;
      int position = -1;
      int tableIndex;
      if (table == null) {
         tableIndex = index;
         tableIndex++;
         value = index + last - 3;
         position = -1;
      } else {
         tableIndex = index;
      }
      while (true) {
         position++;
         out[position] = (byte) value;
         if (position == last)
            return new String(out, 0);
         byte delta = table[tableIndex];
         tableIndex++;
         value = value + delta - 3;
      }
   }

   /**
    * Must run before decodeText reads the table; the static initializer calls it first.
    */
   public static void initByteArray() {
      decodeTable = new byte[]{};
      keyBits = 224;
   }

   /**
    * Builds a new array each time and leaves iv and encrypted intact, so it can be called
    * repeatedly.
    */
   public byte[] decrypt() {
      int step = lastStateValue + 65;
      stateCounter = step % 128;
      int parity = step % 2;
      byte[] result = xorBytes(encrypted, iv);
      ByteUtils.requireNotNull(result);
      int counter = lastStateValue;
      int exitStep = (counter & 0xb) + (counter | 0xb);
      stateCounter = exitStep % 128;
      int exitParity = exitStep % 2;
      return result;
   }

   /**
    * The output length follows first, so second must be at least as long or the indexing throws.
    */
   public final byte[] xorBytes(byte[] first, byte[] second) {
      int counter = lastStateValue;
      int step = counter + 55;
      stateCounter = step % 128;
      int parity = step % 2;
      int length = first.length;
      byte[] out = new byte[length];
      int allocStep = (counter & 0x57) + (counter | 0x57);
      stateCounter = allocStep % 128;
      int allocParity = allocStep % 2;
      for (int i = 0; i < length; i++) {
         int loopStep = lastStateValue + 23;
         int loopCounter = stateCounter = loopStep % 128;
         int loopParity = loopStep % 2;
         byte fromFirst = first[i];
         byte fromSecond = second[i];
         // (a|b) & ~(a&b) is bitwise XOR: for 1100 and 1010, the OR is 1110, the AND is 1000, and
         // the result is 0110.
         out[i] = (byte) ((fromFirst | fromSecond) & ~(fromFirst & fromSecond));
         int loopExit = loopCounter + 71;
         lastStateValue = loopExit % 128;
         int loopExitParity = loopExit % 2;
      }
      int exitStep = lastStateValue + 87;
      stateCounter = exitStep % 128;
      int exitParity = exitStep % 2;
      return out;
   }

   public final void initialize(byte[] data) {
      try {
         int counter = lastStateValue;
         int step = ((counter | 0x2f) << 1) - (counter ^ 0x2f);
         stateCounter = step % 128;
         int parity = step % 2;
         // The pad matches the data length so every data byte gets its own pad byte.
         iv = new byte[data.length];
         int allocStep = ((counter | 0x21) << 1) - (counter ^ 0x21);
         stateCounter = allocStep % 128;
         int allocParity = allocStep % 2;
         SecureRandom now;
         try {
            byte tableValue = (byte) decodeTable[12];
            now = (SecureRandom) Class.forName(decodeText(tableValue, tableValue, (byte) tableValue)).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
         } catch (Throwable throwable) {
            // The reflective constructor's cause is rethrown in place of the wrapper when there is
            // one.
            Throwable cause = throwable.getCause();
            if (cause != null) {
               throw cause;
            }
            throw throwable;
         }
         // The pad must be filled before xorBytes reads it.
         now.nextBytes(iv);
         // iv goes first so the output length follows iv, which equals data.length.
         encrypted = xorBytes(this.iv, data);
         ByteUtils.requireNotNull(this.encrypted);
         int current = lastStateValue;
         int exitStep = (current & 0x1b) + (current | 0x1b);
         stateCounter = exitStep % 128;
         int exitParity = exitStep % 2;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Lets initialize rethrow checked exceptions from the reflective SecureRandom lookup without
    * declaring them.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
