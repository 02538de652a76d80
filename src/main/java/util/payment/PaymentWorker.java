/*
 * Runs the payment on a new thread. process casts its argument to Listener and calls
 * runInBackground, which starts a worker whose run calls invokeCheck and so reaches
 * awaitAndProcess. awaitAndProcess waits up to 200 ms on the LatchHolder latch and checks that
 * KeyLoader reports the READY state. It then passes the bytes stored under
 * SessionKey.PAYMENT_DATA, together with the SignatureHolder from the session store, to
 * Processor.handlePayment. Failures are reported through ErrorMessages with
 * ErrorCode2.PAYMENT_WRONG_STATE, including exceptions that escape the thread through its uncaught
 * handler. Trace and error labels come from decryptString and decryptChunk, which keep their loop
 * state in shared static fields guarded by locks.
 */
package util.payment;

import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import util.h.xy.runtime.WrappedException;
import util.decoding.DecodeState4;
import util.decoding.PairCipherState;
import util.errors.ErrorCode2;
import util.holder.Defaults;
import util.holder.SessionKey;
import util.holder.SessionStoreAccess;
import util.holder.Wrapper;
import util.messaging2.ErrorMessages;
import util.payment3.Processor;
import util.payment3.SignatureHolder;
import util.reader.Listener;
import util.sync.LatchHolder;
import util.trace.TraceLogger;

/**
 * Schedules a thread for executing {@link #awaitAndProcess}
 */
public class PaymentWorker implements Step {
	public static final String TAG = PaymentWorker.class.getSimpleName();
	public static int stateCounter = 1;
	public static int stateIndex;

static {
	// initKeys has to run before any decryptString call, because that cipher reads keyB through
	// keyE.
	initKeys();
    int nextState = stateIndex + 77;
    stateCounter = nextState % 128;
    if (nextState % 2 == 0) {
	    throw null;
    }
}
/**
 * Returns TAG; the counters stateCounter and stateIndex only feed modulo-128 updates and do not
 * affect the result.
 */
public static String getTag() {
    int nextState = stateIndex + 91;
    stateCounter = nextState % 128;
    int conv = nextState % 2;
    String ret = TAG;
    int newState = stateIndex + 21;
    stateCounter = newState % 128;
    int newConv = newState % 2;
    
    return ret;
}
/**
 * Function to schedule a thread call awaitAndProcess().
 *
 * @param input listener of the current payment
 * @return always null
 */
@Override
public Object process(Object input) {
    int newState = stateIndex + 15;
    stateCounter = newState % 128;
    int convState = newState % 2;
    // runInBackground returns as soon as the thread has started, so the payment is not awaited
    // here and obj is null.
    Object obj = runInBackground((Listener) input);
    if (convState == 0) {
    		int unused = 97 / 0;
    	}
    int finalState = stateIndex + 125;
    stateCounter = finalState % 128;
    if (finalState % 2 == 0) {
    		throw null;
    	}
    return obj;
}

public Object runInBackground(final Listener cardReader) {
	// The Runnable captures cardReader and the enclosing PaymentWorker, and run passes both to
	// invokeCheck.
	Thread worker = new Thread(new Runnable() {
	    public static int stateIndex;
	    public static int stateCounter = 1;

    @Override
    public void run() {
        int nextState = stateCounter + 81;
        stateIndex = nextState % 128;
        int convState = nextState % 2;
        getTag();
        long startTime = System.currentTimeMillis();
        // The payment work happens here on the worker thread, and the time elapsed since startTime
        // is logged afterwards.
        invokeCheck(PaymentWorker.this, cardReader);
        int arg1 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
        int maskedKey = arg1 - 2034866791;

        // Shifting a timeout value below 65536 ms right by 16 bits gives 0, so maskedKey2 is 0 in
        // that case.
        int maskedKey2 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);

        TraceLogger.logDuration(decryptChunk("", maskedKey, (char)maskedKey2, "", "").intern(), startTime);
        getTag();
        int nextState1 = stateCounter + 125;
        stateIndex = nextState1 % 128;
        if (nextState1 % 2 != 0) {
        	throw null;
        }
    }

    public static long timeSeed;
	public static int intSeed;
	public static char charSeed = (char) 35759;
    // Produces a keystream from two four-char state arrays: str seeds sa2 and str1 seeds sa1, ch
    // is XORed into sa1[0] and len is added to sa2[2]. Each char of str2 is XORed with the next
    // keystream value and the three seed fields. None of the strings may be null, and str and str1
    // need at least four chars when str2 is not empty.
    public static String decryptChunk(final String str, final int len, final char ch, final String str1,
            final String str2) {
        char sa2[];
        char sa1[];
        char sa[];
        char sa3[];
        sa2 = str == null ? null : str.toCharArray();
        sa1 = str1 == null ? null : str1.toCharArray();
        sa = str2 == null ? null : str2.toCharArray();
        // The loop counter DecodeState4.index and the value DecodeState4.current are shared static
        // fields, so the lock keeps concurrent callers apart.
        synchronized (DecodeState4.lock) {
            sa1 = sa1.clone();
            sa2 = sa2.clone();
            sa1[0] ^= ch;
            sa2[2] += len;
            sa3 = new char[sa.length];
            for (DecodeState4.index = 0; DecodeState4.index < sa.length; DecodeState4.index++) {
                int idx1 = (DecodeState4.index + 2) % 4;
                int idx2 = (DecodeState4.index + 3) % 4;
                // current = (sa1[i%4]*32718 + sa2[(i+2)%4]) % 65535, and the quotient of the same
                // form, using sa1[(i+3)%4], becomes the next carry in sa2. For example, sa1[0] = 2
                // and sa2[2] = 1 give current 65437.
                DecodeState4.current = (char) (((sa1[DecodeState4.index % 4] * 32718) + sa2[idx1]) % 65535);
                sa2[idx2] = (char) (((sa1[idx2] * 32718) + sa2[idx1]) / 65535);
                sa1[idx2] = DecodeState4.current;
                // Performs the XOR operation on the character array which generates the exact string.
                sa3[DecodeState4.index] = (char) (DecodeState4.current ^ sa[DecodeState4.index] ^ timeSeed ^ intSeed ^ charSeed);
            }
            return new String(sa3);
        }
    }
    });
    // Exceptions that escape run, including those from invokeCheck or Processor, end up here and
    // are reported as PAYMENT_WRONG_STATE with the throwable's message, which may be null.
    worker.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
        public static int stateIndex;
        public static int stateCounter = 1;

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            int nextState = stateCounter + 13;
            stateIndex = nextState % 128;
            int convState = nextState % 2;
            getTag();
            e.getMessage();
            ErrorMessages.report(ErrorCode2.PAYMENT_WRONG_STATE, e.getMessage());
            int finalState = stateIndex + 119;
            stateCounter = finalState % 128;
            if (finalState % 2 == 0) {
            	throw null;
            }
        }
    });
	// start returns at once, and runInBackground never joins the thread.
	worker.start();
	int newState = stateIndex + 61;
	stateCounter = newState % 128;
	if (newState % 2 == 0) {
		throw null;
	}
	return null;
}

public static char keyB;
public static char keyC;
public static char keyD;
public static char keyE;
/**
 * Sets the four 16-bit round keys: keyB and keyC are mixed into the temp[0] updates of
 * decryptString, and keyD and keyE into the temp[1] updates.
 */
public static void initKeys(){
	keyB = (char)30931;
	keyE = (char)30070;
	keyC = (char)29321;
	keyD = (char)37207;
}

/**
 * Transforms each pair of chars with 16 rounds; each round subtracts a mix of shifted halves, keys
 * and a running sum, first from the second half and then from the first. The input needs an even,
 * non-zero-safe length, because index + 1 is read for every pair. len, the number of chars kept,
 * must lie between 0 and the input length.
 */
private static String decryptString(String str, int len) {
    char arg0[];
    arg0 = str == null ? null : str.toCharArray();
    // PairCipherState.index is a shared static field, so the lock keeps concurrent callers from
    // overwriting each other's pair index.
    synchronized (PairCipherState.lock) {
        char arg1[];
        arg1 = new char[arg0.length];
        for (PairCipherState.index = 0;
                     PairCipherState.index < arg0.length;
                     PairCipherState.index += 2) {
            char temp[] = new char[2];
            temp[0] = arg0[PairCipherState.index];
            temp[1] = arg0[PairCipherState.index + 1];
            int sum = 58224;
            for (int i2 = 0; i2 < 16; i2++) {
                temp[1] -= (((temp[0] << 4) + keyD) ^ (temp[0] + sum)
                        ^ ((temp[0] >>> 5) + keyE));
                temp[0] -= (((temp[1] << 4) + keyB) ^ (temp[1] + sum)
                        ^ ((temp[1] >>> 5) + keyC));
                // sum stays an int and goes negative by the third round (58224, 17721, -22782),
                // while each compound subtraction narrows its result back to a 16-bit char.
                sum -= 40503;
            }
            arg1[PairCipherState.index] = temp[0];
            arg1[PairCipherState.index + 1] = temp[1];
        }
        // A len smaller than the array length drops the trailing chars of the last pairs.
        return new String(arg1, 0, len);
    }
}

/**
 * Runs {@link #awaitAndProcess} on the given worker.
 *
 * @param worker Outer reference of the class containing code to be executed.
 * @param cardReader listener of the current payment
 */
public static void invokeCheck(PaymentWorker worker, Listener cardReader) {
	int newState = stateIndex + 101;
	stateCounter = newState % 128;
	int newIndex = newState % 2;
	// This runs on the worker thread, so any exception from awaitAndProcess goes to the thread's
	// uncaught handler.
	worker.awaitAndProcess(cardReader);
	if (newIndex == 0) {
		throw null;
	}
	int finalState = stateCounter + 39;
	stateIndex = finalState % 128;
	if (finalState % 2 != 0) {
		throw null;
	}
}

/**
 * Waits for the latch and processes the stored payment bytes if the payment state allows it.
 *
 * @param cardReader listener of the current payment
 */
public final void awaitAndProcess(Listener cardReader) {
    int newState = stateIndex + 105;
    stateCounter = newState % 128;
    int newIndex = newState % 2;
    // The holder is fetched and cast before the wait, then passed unchanged to processStoredBytes.
    SignatureHolder holder = (SignatureHolder) Defaults.getDefault().get(SessionKey.SIGNATURE_HOLDER).getValue();
    long delay = System.currentTimeMillis();
    try {
        // await returns false once 200 ms pass without the latch reaching zero. A timeout or an
        // interrupt ends the method quietly, with no error report and no payment.
        boolean didNotTimeout = LatchHolder.INSTANCE.getLatch().await(200, TimeUnit.MILLISECONDS);
        if (didNotTimeout)
            ;
        else {
            return;
        }
    } catch (InterruptedException e) {
        return;
    }
    int newState1 = stateCounter + 95;
    stateIndex = newState1 % 128;
    int convState = newState1 % 2;
    // Only READY lets the payment go ahead; any other state, including null, is reported as
    // PAYMENT_WRONG_STATE.
    KeyLoader.PaymentState state = KeyLoader.StateHolder.StateHolderInstance.getState();
    int arg1 = 22;
    // For any max key code below 65536 the shift gives 0, so maskedKey is 22 here and maskedKey2
    // below is 44.
    int maskedKey = arg1 - (KeyEvent.getMaxKeyCode() >> 16);
    TraceLogger.logDuration(decryptString("",maskedKey).intern(), delay);
    if (KeyLoader.PaymentState.READY == state) {
        int newerState = stateIndex + 59;
        stateCounter = newerState % 128;
        int conv = newerState % 2;
        processStoredBytes(holder, cardReader);
    } else {
        int arg21 = 44;
        int maskedKey2 = arg21 - (KeyEvent.getMaxKeyCode() >> 16);
        ErrorMessages.report(ErrorCode2.PAYMENT_WRONG_STATE, decryptString("", maskedKey2).intern());
    }
}

/**
 * Function to process the stored payment byte. The payment bytes are fetched
 * from the SessionStore.
 *
 * @param holder value stored under <code>SessionKey.SIGNATURE_HOLDER</code>
 * @param cardReader listener of the current payment
 */
public final void processStoredBytes(SignatureHolder holder, Listener cardReader) {
    SessionStoreAccess sessionAccess;
    ArrayList<Byte> list = null;
    sessionAccess = Defaults.getDefault();
    // When the store is null, the lookup is skipped and list stays null, which leads to the
    // missing-data report below.
    if (sessionAccess != null) {
        int newerState = stateCounter + 61;
        stateIndex = newerState % 128;
        int conv = newerState % 2;
        if (conv != 0) {
            Defaults.getDefault().get(SessionKey.PAYMENT_DATA);
            throw null;
        } else {
            sessionAccess = Defaults.getDefault();
            SessionKey sessionKey = SessionKey.PAYMENT_DATA;
            Wrapper wrapper = sessionAccess.get(sessionKey);
            // The wrapper is checked first, so a missing PAYMENT_DATA entry leaves list null
            // instead of failing on getValue.
            if (null != wrapper) {
                list =
                        (ArrayList<Byte>) Defaults.getDefault()
                                .get(sessionKey).getValue();
            }
        }
    }
    // With no stored payment data, the method reports PAYMENT_WRONG_STATE and returns without
    // calling Processor.
    if (null == list) {
        int newerState = stateCounter + 43;
        stateIndex = newerState % 128;
        int stateConv = newerState % 2;
        if (stateConv != 0) {
            int arg1 = 92;
            ErrorCode2 errorCode = ErrorCode2.PAYMENT_WRONG_STATE;
            String encText = "";
            int maskedKey1 = TextUtils.indexOf(encText, (char)arg1, 1) * 62;
            String decText = decryptString(encText , maskedKey1);
            ErrorMessages.report(errorCode, decText.intern());
        } else {
            int arg11 = 48;
            ErrorCode2 errorCode1 = ErrorCode2.PAYMENT_WRONG_STATE;
            String encText1 = "";
            int maskedKey11 = TextUtils.indexOf(encText1, (char)arg11, 0) + 45;
            String decText1 = decryptString(encText1, maskedKey11);
            ErrorMessages.report(errorCode1, decText1.intern());
        }
        return;
    } else {
        // Unboxes the list into a byte array in list order for Processor.handlePayment.
        byte arrayList[] = new byte[list.size()];
        int val = 0;
        for (Iterator<Byte> localObject = list.iterator(); localObject
                .hasNext();) {
            byte byteVal = ((Byte)localObject.next()).byteValue();
            arrayList[val++] = byteVal;
        }
        long timeVal = System.currentTimeMillis();
        // Only WrappedException is caught and reported here; any other exception skips the
        // duration log and reaches the thread's uncaught handler.
        try {
            Processor.INSTANCE.handlePayment(arrayList, holder);
        } catch (WrappedException e) {
            int arg12 = 28;
            int idx = TextUtils.lastIndexOf("", (char)48, 0);
            String decText2 = decryptString("", arg12 + idx);
            ErrorMessages.report(ErrorCode2.PAYMENT_WRONG_STATE, decText2.intern());
        }
        double delay = 0;
        // convertQuartSecToDecDegrees(0) returns 0.0, so the middle branch runs. All three
        // branches log the handlePayment duration from timeVal and differ only in the length
        // passed to decryptString: 37, 36 or 35.
        double convArg = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        if(convArg >  delay) {
            int end = 36 + 1;
            String endText = "";
            String strLong = decryptString(endText, end);
            TraceLogger.logDuration(strLong.intern(), timeVal);
        } else if (convArg == delay) {
            int end = 13 + 23;
            String endText = "";
            String strLong = decryptString(endText, end);
            TraceLogger.logDuration(strLong.intern() , timeVal);
        } else {
            int end = 36 - 1;
            String endText = "";
            String strLong = decryptString(endText, end);
            TraceLogger.logDuration(strLong.intern(), timeVal);
        }
    }
}
}
