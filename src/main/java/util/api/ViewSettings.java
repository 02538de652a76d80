/*
 * Settings provider that adds its key string to the parent's settings map under a name decoded
 * from the static charTable. decodeSegments picks one of three inputs using the static flags
 * useBytes and useChars. It holds DecodeState.lock because its loop index and length live in
 * shared static state.
 */
package util.api;

import android.os.Process;
import android.view.ViewConfiguration;

import java.util.Map;

import util.decode.DecodeState;

public final class ViewSettings extends BaseSettings {
   public static boolean useBytes = true;

   public static boolean useChars = true;

   public static char charTable[] = {};

   public static int cursor = 1;

   public static int tickCount = 0;

   public String key;

   public static int seed = 202;

   public ViewSettings() {
      super(decodeSegments(null, 126 - Process.getGidForName(""), null, "").intern());
   }

   /**
    * Reads the chosen input from its last element to its first, looks each value up in charTable
    * shifted by subtrahend, and subtracts seed. For two inputs x and y, output[0] comes from y and
    * output[1] from x. Failures are rethrown unchecked.
    */
   public static String decodeSegments(int[] chars, int subtrahend, String charsText, String bytesText) {
      try {
         // Convert the text inputs to arrays
         byte[] bytes = bytesText != null ? bytesText.getBytes("") : null;
         char[] chars0 = charsText != null ? charsText.toCharArray() : null;
         synchronized (DecodeState.lock) {
            // Copy the table and the base value to locals
            final char[] CHAR_TABLE = charTable;
            final int BASE_VALUE = seed;
            // Look up each input value, in reverse order, in the table and subtract the base value
            if (ViewSettings.useBytes) {
               DecodeState.length = bytes.length;
               char[] result = new char[DecodeState.length];
               for (DecodeState.index = 0; DecodeState.index < DecodeState.length; DecodeState.index++)
                  result[DecodeState.index] = (char) (CHAR_TABLE[bytes[DecodeState.length - 1 - DecodeState.index] + subtrahend] - BASE_VALUE);
               return new String(result);
            } else if (ViewSettings.useChars) {
               DecodeState.length = chars0.length;
               char[] result = new char[DecodeState.length];
               for (DecodeState.index = 0; DecodeState.index < DecodeState.length; DecodeState.index++)
                  result[DecodeState.index] = (char) (CHAR_TABLE[chars0[DecodeState.length - 1 - DecodeState.index] - subtrahend] - BASE_VALUE);
               return new String(result);
            } else {
               DecodeState.length = chars.length;
               char[] result = new char[DecodeState.length];
               for (DecodeState.index = 0; DecodeState.index < DecodeState.length; DecodeState.index++)
                  result[DecodeState.index] = (char) (CHAR_TABLE[chars[DecodeState.length - 1 - DecodeState.index] - subtrahend] - BASE_VALUE);
               return new String(result);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Map getSettings() {
      tickCount = (cursor + 21) % 128;
      Map settings = super.getSettings();
      // The value is whatever key holds, which is null until setKey is called.
      settings.put(decodeSegments(null, 126 + Long.signum(ViewConfiguration.getZoomControlsTimeout()), null, "").intern(), key);
      cursor = (tickCount + 115) % 128;
      return settings;
   }

   public void setKey(String key) {
      // From initial tickCount 0, cursor becomes 23 and then 21, both odd, so neither the division
      // nor the throw runs.
      cursor = (tickCount + 23) % 128;
      this.key = key;
      if (cursor % 2 == 0) {
         int i = 34 / 0;
      }
      cursor = (tickCount + 21) % 128;
      if (cursor % 2 == 0) {
         throw null;
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
