/*
 * Holds an immutable result made of a success flag, a value and a label, read through the Outcome
 * getters. The constructor and each getter first build two strings with decrypt and hand them to
 * PayloadCodec.verifyPair before touching the fields. The getters also advance the static counters
 * sequenceCounter and sequenceNext modulo 128, so that counter state is shared by all instances
 * and calls.
 */
package util.invoke;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.cipher.DecodeState4;
import util.outcome.Outcome;
import util.codec.PayloadCodec;

public final class OutcomeImpl implements Outcome {
public OutcomeImpl(boolean successful, Object value, String label) {
// The decrypt arguments come from platform calls on fixed inputs; the interned results are only
// passed on to verifyPair.
String first = decrypt("", ExpandableListView.getPackedPositionGroup (0L),(char)(29873 - TextUtils.indexOf("", '0', 0, 0)), "", "").intern();
String second = decrypt("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1319365230,(char)(android.os.Process.getThreadPriority(0) + 20 >> 6), "", "").intern();
PayloadCodec.verifyPair(first, second);
// If verifyPair throws, the constructor never reaches these assignments.
this.value = value;
this.successful = successful;
this.label = label;
}
@Override
public Object getValue() {
// With the initial sequenceNext of 1, step is 72, so sequenceCounter becomes 72; the later step
// gives 72 + 25 = 97 for sequenceNext.
int step = sequenceNext + 71;
sequenceCounter = step % 128;
int parity = step % 2;
String first = decrypt("", ViewConfiguration.getMaximumFlingVelocity () >> 16,(char)(TextUtils.indexOf("", '0', 0) + 29875), "", "").intern();
String second = decrypt("", ViewConfiguration.getKeyRepeatDelay()  >> 16,(char)(View.combineMeasuredStates(0, 0)), "", "").intern();
PayloadCodec.verifyPair(first, second);
Object value = this.value;
int next = sequenceCounter + 25;
sequenceNext = next % 128;
if (next % 2 == 0) {
throw null;
}
return value;
}
@Override
public String getLabel() {
// Both counter writes here go to sequenceCounter: from sequenceNext 1 it becomes 46, then 1 + 47 =
// 48, and sequenceNext is left unchanged.
int step = sequenceNext + 45;
sequenceCounter = step % 128;
int parity = step % 2;
String first = decrypt("", ViewConfiguration.getScrollBarSize() >> 8,(char)(29874 + (ViewConfiguration.getScrollBarSize() >> 8)), "", "").intern();
String second = decrypt("", 319941854 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),(char)(View.combineMeasuredStates(0, 0)), "", "").intern();
PayloadCodec.verifyPair(first, second);
String label = this.label;
int next = sequenceNext + 47;
sequenceCounter = next % 128;
int nextParity = next % 2;
return label;
}
@Override
public boolean isSuccessful() {
// Unlike the other getters this starts from sequenceCounter: from 0, sequenceNext becomes 19, then
// sequenceCounter becomes 19 + 47 = 66.
int step = sequenceCounter + 19;
sequenceNext = step % 128;
int parity = step % 2;
String first = decrypt("", View.MeasureSpec.getSize(0) ,(char)(29874 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), "", "").intern();
int size = View.MeasureSpec.getSize(0);
float maxVolume = AudioTrack.getMaxVolume();
// The key mask is the sign of the maximum volume minus one, so a positive volume gives 0 and a
// zero volume gives -1, which the char cast turns into 65535.
String second = decrypt("", size,(char)((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), "", "").intern();
PayloadCodec.verifyPair(first, second);
boolean successful = this.successful;
int next = sequenceNext + 47;
sequenceCounter = next % 128;
if (next % 2 != 0) {
int fault = 59 / 0;
}
return successful;
}
	/**
	 * Set once by the constructor and returned by the getters after their checks.
	 */
	public final Object value;
	public final boolean successful;
	public final String label;

/** Decodes {@code dataText} with a rolling four-char state built from {@code keyText} and {@code carryText}; shared state lives in {@link DecodeState4}. */
public static String decrypt(String carryText,int carryDelta,char keyMask,String keyText,String dataText) {
// Key and carry are read at indices 0 to 3, so both need four chars whenever dataText is
// non-empty; the output has the length of dataText.
char[] data = dataText != null ? dataText.toCharArray() : null;
char[] key = keyText != null ? keyText.toCharArray() : null;
char[] carry = carryText != null ? carryText.toCharArray() : null;
// DecodeState4.index and lastChar are static fields, so the lock keeps concurrent calls from
// overwriting each other's loop position and keystream char.
synchronized (DecodeState4.lock) {
char[] por = key.clone();
char[] seedE = carry.clone();
// The mask changes only the first key char and carryDelta only the third carry char; char
// arithmetic wraps modulo 65536.
por[0] ^= keyMask;
seedE[2] += carryDelta;
int length = data.length;
char[] output = new char[length];
DecodeState4.index = 0;
while (DecodeState4.index < length) {
// Index 0 reads carry slot 2 and writes slot 3; index 1 reads slot 3 and writes slot 0, so the
// four slots rotate with the index.
int poi0 = (DecodeState4.index + 2) % 4 ;
int poi1 = (DecodeState4.index - -3) % 4;
int mult = por[DecodeState4.index % 4] * 32718;
int mod = mult + seedE[poi0];
// The remainder modulo 65535 of key char times 32718 plus carry is this index's keystream char;
// for example key char 2 with carry 5 gives 65436 + 5 = 65441.
DecodeState4.lastChar = (char) (mod % 65535);
// The new carry is the quotient for key slot poi1, taken before the next line overwrites that slot
// with lastChar.
seedE[poi1] = (char) ((por[poi1] * 32718 + seedE[poi0]) / 65535);
por[poi1] = DecodeState4.lastChar;
// The char cast keeps only the low 16 bits of the XOR, so only those bits of seed and seedKey
// affect the output.
output[DecodeState4.index] = (char)(data[DecodeState4.index] ^ DecodeState4.lastChar ^ seed  ^ seedKey ^ seedChar);
DecodeState4.index ++;
}
return new String(output);
}
}
// Shared counters stepped on each call; their parity picks between branches.
public static long seed;	public static int sequenceCounter;	public static int sequenceNext;	public static int seedKey;	public static char seedChar;
  static{
  seed=0;
  sequenceCounter=0;
  sequenceNext= 1;
  seedKey=-582335521;
  seedChar=0;
  }

}
