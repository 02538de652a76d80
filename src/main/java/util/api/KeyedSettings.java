/*
 * Settings provider with an enabled flag and a key string. getSettings hands both to
 * KeyLoader.load with an empty options map, while getDefaults maps a decoded name to a newly
 * generated key. Names are produced by decodeString from the static charTable under
 * DecodeState3.lock, since the loop index is shared static state.
 */
package util.api;

import java.util.HashMap;
import java.util.Map;

import util.decode.DecodeState3;
import util.keys.KeyProvider;

public final class KeyedSettings extends BaseSettings {

   public static char charTable[] = {};

   public static int lastCount = 0;

   public static int nextIndex = 1;

   public boolean enabled;

   public String key;

   public KeyedSettings(boolean isEnabled) {
      super(decodeString("", new int[] {}, true).intern());
      this.enabled = isEnabled;
   }

   /**
    * argValues holds four values: a start offset s into charTable, a length n, a value o
    * subtracted from each char when positive, and a left rotation count k. Any failure, such as
    * fewer than four values, is rethrown unchecked through sneakyThrow.
    */
   public static String decodeString(String text, int[] argValues, boolean reverse) {
      try {
         byte[] bytes = text != null ? text.getBytes("") : null;
         synchronized (DecodeState3.lock) {
            final int s = argValues[0];
            final int n = argValues[1];
            final int o = argValues[2];
            final int k = argValues[3];
            final char[] cTable = charTable;
            char[] current = new char[n];
            // Copies charTable[s .. s + n) as the working characters.
            System.arraycopy(cTable, s, current, 0, n);
            // Unscramble the characters using the byte array
            if (bytes != null) {
               char last = 0;
               int mod = 1;
               char[] unscrambled = new char[n];
               for (DecodeState3.index = 0; DecodeState3.index < n; DecodeState3.index++) {
                  // Each output char is the input char shifted left by one, plus one when the
                  // matching byte equals 1, minus the previous output char. Every step therefore
                  // depends on the one before.
                  if (bytes[DecodeState3.index] == mod)
                     unscrambled[DecodeState3.index] = (char) (((current[DecodeState3.index] << mod) + mod) - last);
                  else unscrambled[DecodeState3.index] = (char) ((current[DecodeState3.index] << mod) - last);
                  last = unscrambled[DecodeState3.index];
               }
               current = unscrambled;
            }
            // Rotates left by k, moving the first k chars to the end: for n = 5 and k = 2, abcde
            // becomes cdeab.
            if (k > 0) {
               char[] temp = new char[n];
               System.arraycopy(current, 0, temp, 0, n);
               int x = n - k;
               System.arraycopy(temp, 0, current, x, k);
               System.arraycopy(temp, k, current, 0, x);
            }
            if (reverse) {
               char[] temp = new char[n];
               for (DecodeState3.index = 0; DecodeState3.index < n; DecodeState3.index++)
                  temp[DecodeState3.index] = current[n - DecodeState3.index - 1];
               current = temp;
            }
            // The rotation and the reverse happen before this subtraction, so changing the order
            // of the steps changes the result.
            if (o > 0)
               for (DecodeState3.index = 0; DecodeState3.index < n; DecodeState3.index++)
                  current[DecodeState3.index] = (char) (current[DecodeState3.index] - argValues[2]);
            return new String(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Map getDefaults() {
      Map defaults = new HashMap();
      // generateKey runs on every call, and the value is not cached here.
      String value = KeyProvider.generateKey();
      defaults.put(decodeString("", new int[] {}, true).intern(), value);
      nextIndex = (lastCount + 61) % 128;
      return defaults;
   }

   @Override
   public Map getSettings() {
      Map options = new HashMap();
      // options is a fresh empty map on every call. From the initial nextIndex of 1, lastCount
      // becomes 118, which is even, so the division is skipped.
      Map result = KeyLoader.load(this, key, enabled, options);
      lastCount = (nextIndex + 117) % 128;
      if (lastCount % 2 != 0) {
         int i = 92 / 0;
      }
      return result;
   }

   public void setKey(String key) {
      nextIndex = (lastCount + 125) % 128;
      this.key = key;
      lastCount = (nextIndex + 97) % 128;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
