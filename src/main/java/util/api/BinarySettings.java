/*
 * Settings provider holding two key byte arrays; getSettings takes the parent's map and passes it,
 * with both keys, through CipherState.apply. The settings name handed to the parent is decoded
 * from the static charTable by decodeChars. That decoding holds DecodeState2.lock because its loop
 * index lives in shared static state.
 */
package util.api;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.Map;

import util.codes2.ByteUtils;
import util.decode.DecodeState2;

public class BinarySettings extends BaseSettings {

   public final byte[] primaryKey;

   public final byte[] secondaryKey;

   public static char charTable[] = {};

   public static long mask = -5711192356622212109L;

   public static int counter = 0;

   public static int step = 1;

   public BinarySettings(byte[] primaryKey, byte[] secondaryKey) {
      super(decodeChars((char) TextUtils.getOffsetAfter("", 0), Drawable.resolveOpacity(0, 0), 31 - TextUtils.getOffsetAfter("", 0))
            .intern());
      this.primaryKey = ByteUtils.copy(primaryKey);
      // A null or empty secondary key is stored as null; otherwise it goes through ByteUtils.copy
      // like the primary key.
      if (secondaryKey == null || secondaryKey.length == 0)
         this.secondaryKey = null;
      else this.secondaryKey = ByteUtils.copy(secondaryKey);
   }

   /**
    * The mask parameter is a start offset into charTable, not the static mask. Output char i is
    * charTable[mask + i] XOR the low 16 bits of (static mask * i) XOR challengeValue.
    */
   public static String decodeChars(char challengeValue, int mask, int count) {
      synchronized (DecodeState2.lock) {
         // Set the cipher for unscrambling
         final char[] cTable = charTable;
         final long key = BinarySettings.mask;
         // Unscramble the string
         char[] result = new char[count];
         for (DecodeState2.index = 0; DecodeState2.index < count; DecodeState2.index++) {
            result[DecodeState2.index] = (char) (cTable[mask + DecodeState2.index] ^ (key * DecodeState2.index) ^ challengeValue);
         }
         return new String(result);
      }
   }

   @Override
   public Map getSettings() {
      // While counter keeps its initial 0, step is 97, which is odd. The even branch is then
      // skipped, and the second path returns CipherState.apply's result.
      step = (counter + 97) % 128;
      if (step % 2 == 0) {
         Map value = super.getSettings();
         CipherState.apply(this, primaryKey, secondaryKey, value);
         throw null;
      }
      Map value = super.getSettings();
      return CipherState.apply(this, primaryKey, secondaryKey, value);
   }
}
