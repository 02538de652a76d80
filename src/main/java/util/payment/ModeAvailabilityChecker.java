/*
 * Reads the payment mode bytes stored under SessionKey.PAYMENT_MODES and matches them against the
 * ModeCodes constants. It then records under SessionKey.MODE_ALLOWED whether ModeSupport supports
 * every feature the matched code names. process casts its argument to Listener and calls
 * refreshModes, which times storeModes and logs the duration through TraceLogger. storeModes
 * copies the stored list into an array and calls isModeAllowed. decodeString builds the trace
 * labels from the static charTable under the DecodeState3.lock monitor, and all methods share the
 * static counters offsetSeed and stateIndex.
 */
package util.payment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import util.codes2.ByteUtils;
import util.decoding.DecodeState3;
import util.features.FeatureFlags;
import util.holder.Defaults;
import util.holder.SessionKey;
import util.holder.Wrapper;
import util.modes.ModeCodes;
import util.reader.Listener;
import util.support.ModeSupport;
import util.trace.TraceLogger;

/**
 * Check the payment mode selected by the merchant
 */
public class ModeAvailabilityChecker implements Step {
    /**
     * decodeString reads its source characters from this table with System.arraycopy.
     * initCharTable fills it from the static initializer, so it is set before any method can call
     * decodeString.
     */
    public static char charTable[];
    public static final String TAG = ModeAvailabilityChecker.class.getSimpleName();
    public static int offsetSeed;
    public static int stateIndex = 1;

static {
    // This runs first so that charTable is not null by the time any method reaches decodeString.
    initCharTable();
    int offset = offsetSeed + 119;
    stateIndex = offset % 128;
    if (offset % 2 == 0) {
        throw null;
    }
}

/**
 * Function to check the payment modes allowed by the merchant
 *
 * @param cardReader listener passed on to {@link #refreshModes}
 * @return always null
 */
@Override
public Object process(Object cardReader) {
	int offset = offsetSeed + 43;
	stateIndex = offset % 128;
	int convertedOffset = offset % 2;
    // The argument must be a Listener; any other type fails here with a ClassCastException before
    // any mode is read.
    Object result = refreshModes((Listener) cardReader);
	if (convertedOffset == 0) {
    		int unused = 60 / 0;
    	}
	int nextOffset = offsetSeed + 19;
	stateIndex = nextOffset % 128;
	int finalOffset = nextOffset % 2;
	return result;
}

/**
 * Read the payment modes into a byte array and store whether they are allowed
 * under <code>SessionKey.MODE_ALLOWED</code>.
 *
 * @param cardReader listener of the current payment
 */
public final void storeModes(Listener cardReader) {
	int index = stateIndex + 13;
	offsetSeed = index % 128;
	int offset = index % 2;
    if (offset != 0) {
        Wrapper modes = Defaults.getDefault().get(SessionKey.PAYMENT_MODES);
        int unused = 43 / 0;
    	if (modes == null)
    	    return;
    } else {
    	// With no PAYMENT_MODES entry the method returns before the put below, so MODE_ALLOWED
    	// keeps whatever value it already had.
    	if (Defaults.getDefault().get(SessionKey.PAYMENT_MODES) == null) {
    		return;
    	}
    }
	// This is an unchecked cast: the wrapped value must be an ArrayList of Byte, and a null value
	// inside the wrapper fails on size() just below.
	ArrayList<Byte> modes = (ArrayList<Byte>) Defaults.getDefault().get(SessionKey.PAYMENT_MODES).getValue();
	byte codes[];
	int val1;
	codes = new byte[modes.size()];
    val1 = 0;
    for (Iterator<Byte> localIterator = modes.iterator(); localIterator.hasNext();) {
         int nextOffset = offsetSeed + 43;
         stateIndex = nextOffset % 128;
         if (nextOffset % 2 == 0) {
         	byte b2 = ((Byte)localIterator.next()).byteValue();
         	codes[val1] = b2;
         	val1 += 74;
         }
         else {
         	// The else branch unboxes each Byte into the next slot in list order, so for example
         	// the list [1, 2] becomes the array {1, 2}.
         	byte b1 = ((Byte)localIterator.next()).byteValue();
         	codes[val1++] = b1;
         }
     }
	
    // The result is boxed so the Wrapper holds a Boolean, and readers of MODE_ALLOWED get a
    // Boolean from this path.
    Boolean flag = Boolean.valueOf(isModeAllowed(codes));
    Wrapper wrapper = new Wrapper(flag);
    Defaults.getDefault().put(SessionKey.MODE_ALLOWED, wrapper);
}

/**
 * Checks whether every mode contained in the given mode code is supported.
 */
public final boolean isModeAllowed(byte modeCode[]) {
    ByteUtils.toHex(modeCode);
    long startTime = System.currentTimeMillis();
    boolean allowed ;
    // Arrays.equals compares contents, so modeCode must match a ModeCodes constant exactly in
    // length and in every byte; a reordered array matches nothing.
    if (Arrays.equals(ModeCodes.CONTACTLESS.getCode(), modeCode))
    {
    	int nextOffset = stateIndex + 7;
    	offsetSeed = nextOffset % 128;
        int offset = nextOffset % 2;
    	allowed = ModeSupport.INSTANCE.isSupported(FeatureFlags.CONTACTLESS);
    } else
    if (Arrays.equals(ModeCodes.QR.getCode(), modeCode))
    {
        allowed = ModeSupport.INSTANCE.isSupported(FeatureFlags.QR);
    } else
    if (Arrays.equals(ModeCodes.DSRP.getCode(), modeCode))
    {
    	allowed = ModeSupport.INSTANCE.isSupported(FeatureFlags.DSRP);
    } else
    if (Arrays.equals(ModeCodes.CONTACTLESS_AND_QR.getCode(), modeCode))
    {
        int nextOffset = offsetSeed + 125;
    	stateIndex = nextOffset % 128;
        int offset = nextOffset % 2;
    	// A combined code needs every feature it names, so both CONTACTLESS and QR must be
    	// supported; otherwise allowed is false.
    	if (ModeSupport.INSTANCE.isSupported(FeatureFlags.CONTACTLESS) && ModeSupport.INSTANCE.isSupported(FeatureFlags.QR)) {
    		allowed = true;
    		int innerOffset = offsetSeed + 13;
    		stateIndex = innerOffset % 128;
    		int innerParity = innerOffset % 2;
    	} else {
    		allowed = false;
    	}
    	int nextOffset_2 = stateIndex + 113;
    	offsetSeed = nextOffset_2 % 128;	
    	int offset_2 = nextOffset_2 % 2;
    } else
    if (Arrays.equals(ModeCodes.CONTACTLESS_AND_DSRP.getCode(), modeCode))
    {
        int nextOffset = offsetSeed + 5;
        stateIndex = nextOffset % 128;
        if (nextOffset % 2 == 0) {
        	ModeSupport.INSTANCE.isSupported(FeatureFlags.CONTACTLESS);
        	throw null;
        }
        // Both CONTACTLESS and DSRP must be supported, and && stops at the first unsupported
        // feature.
        allowed = ModeSupport.INSTANCE.isSupported(FeatureFlags.CONTACTLESS) && ModeSupport.INSTANCE.isSupported(FeatureFlags.DSRP);
    } else
    if (Arrays.equals(ModeCodes.CONTACTLESS_AND_DSRP_AND_QR.getCode(), modeCode))
    {
    	// The triple code is allowed only when all three features are supported.
    	allowed = ModeSupport.INSTANCE.isSupported(FeatureFlags.CONTACTLESS) && ModeSupport.INSTANCE.isSupported(FeatureFlags.DSRP) && ModeSupport.INSTANCE.isSupported(FeatureFlags.QR);
    } else
    {
        // Any byte sequence that matches none of the six codes is reported as not allowed.
        allowed = false;
    }
    // Logs the time elapsed since startTime, which covers only the comparisons above, under the
    // label from decodeString.
    TraceLogger.logDuration(decodeString("",new int [] {}, false).intern(), startTime);
    return allowed;
}

/**
 * Function to refresh the payment modes allowed by the merchant.
 *
 * @param cardReader listener of the current payment
 * @return always null
 */
public Object refreshModes(Listener cardReader)
{
	int offset = offsetSeed +5;
	stateIndex = offset % 128;
	// Both branches do the same work: they time storeModes and log its duration.
	if (offset % 2 == 0) {
    	long startTime = System.currentTimeMillis();
        storeModes(cardReader);
        TraceLogger.logDuration(decodeString(null,new int [] {}, true).intern(), startTime);
    } else {
    	long startTime = System.currentTimeMillis();
        storeModes(cardReader);
        TraceLogger.logDuration(decodeString(null, new int [] {}, true).intern(), startTime);
    }
    
    return null;
}

public static void initCharTable(){
    charTable = new char[]{};
}
/**
 * Builds a string from a slice of charTable that args describes. args[0] is the start offset and
 * args[1] the length; when positive, args[2] is subtracted from every char and args[3] is a left
 * rotation count. args must hold at least four entries, and the slice must fit inside charTable.
 */
public static String decodeString(final String str,final int[] args, final boolean direction) {
    String result = "";
    try {
        byte[] strBytes = null;
        if (str != null){
            strBytes = str.getBytes("ISO-8859-1");
        }
        // The loop counter DecodeState3.index is a shared static field, so the lock keeps
        // concurrent callers from overwriting each other's index.
        synchronized (DecodeState3.lock) {
            int offset = args[0];
            int length = args[1];
            int cs = args[2];
            int dir = args[3];
            char data[] = new char[length];
            System.arraycopy(charTable, offset, data, 0, length);
            char temp3[];
            char partial[];
            int j2;
            if (strBytes != null){
                partial = new char[length];
                char b = 0;
                // When str is given, each of its bytes supplies a low bit, where a byte equal to 1
                // counts as 1 and any other byte as 0. Each char becomes out[i] = data[i]*2 + bit
                // - out[i-1], with 0 before the first char; for example, data {3, 5} with bytes
                // {1, 0} gives 7, then 10 - 7 = 3.
                for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                    if (strBytes[DecodeState3.index] == 1) {
                        partial[DecodeState3.index] = (char) (data[DecodeState3.index] * 2 + 1 - b);
                    } else {
                        partial[DecodeState3.index] = (char) (data[DecodeState3.index] * 2 - b);
                    }
                    b = partial[DecodeState3.index];
                }
                data = partial;
            }

            // Rotates left by dir places, so dir must not exceed length; for length 5 and dir 2,
            // {a,b,c,d,e} becomes {c,d,e,a,b}.
            if (dir > 0){
                temp3 = new char[length];
                System.arraycopy(data, 0, temp3, 0, length);
                j2 = length - dir;
                System.arraycopy(temp3, 0, data, j2, dir);
                System.arraycopy(temp3, dir, data, 0, j2);
            }
            // When direction is true, the whole array is reversed after the rotation.
            if (direction){
                temp3 = new char[length];
                for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                    temp3[DecodeState3.index] = data[(length-DecodeState3.index-1)];
                }
                data = temp3;
            }
            if (cs > 0){
                for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                    // The subtraction is done in char arithmetic, so results below zero wrap
                    // around within 16 bits.
                    data[DecodeState3.index] -= args[2];
                }
            }
            result = new String(data);
        }
    }
    catch (Throwable _ex) {
        // Every throwable, including the checked UnsupportedEncodingException from getBytes, is
        // rethrown unchanged.
        throw rethrow(_ex);
    }
    return result;
}

/**
 * Rethrows any throwable without wrapping it.
 */
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T lets checked exceptions escape without a throws clause. The declared
    // RuntimeException return value is never produced; it only lets callers write throw
    // rethrow(...).
    throw (T) thrown;
}
}
