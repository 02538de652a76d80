/*
 * Tracks a payment authentication request by its requestId, reading the stored session through
 * SecureFile and CryptoUtils and reporting to an AuthCallback. getState maps the stored status
 * onto an AuthStep. processAuthState, reached directly or from onUpdate, accepts only four
 * AuthStep values and then either posts onSelectIDVMethod with an IdvMethodNotifier built from the
 * session data or reports INTERNAL_ERROR. loadSession moves a stored key to ACTIVE, re-encrypts
 * its file and posts onComplete. Log texts and keys are decoded at run time by four static
 * decoders, each holding its own lock object, and the state-handling methods advance the shared
 * static counters mod 128.
 */
package util.auth;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.mfs.mwsdk.mobilegateway.exception.MGException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import util.app.AppContext;
import util.app.Logger;
import util.callbacks.AuthCallback;
import util.cipher.DecodeState;
import util.cipher.DeltaCipherState;
import util.cipher.PairCipherState;
import util.cipher.PaymentHandler;
import util.codec.PayloadCodec;
import util.enums.AuthResult;
import util.enums.CryptoUtils;
import util.enums.JsonStore;
import util.enums.SecureFile;
import util.wallet.AuthStatus;
import util.wallet.AuthStep;
import util.wallet.ErrorCode2;
import util.wallet.Notifier;
import util.wallet.StateListener;

/**
 * Implements StateListener, so a state change reaches onUpdate and getState; each instance works
 * on the request named by its requestId field and keeps the last notifier it built in operation.
 */
public class PaymentAuthenticator implements StateListener {
    // Parity counters: their odd/even state decides several throw-null branches below.
    public static int stateCounter = 1;
    /**
     * Character table read by decodeKeyed; lookupOffset is subtracted from each entry it reads
     * before that entry becomes an output char.
     */
    public static char[] lookupTable;
    /**
     * Checked first by decodeKeyed: when true, the key comes from the bytes argument and neither
     * later branch runs.
     */
    public static boolean useByteKey;
    /**
     * Checked second: when true and useByteKey is false, the key comes from the chars argument;
     * with both flags false, the int codes are used.
     */
    public static boolean useStringKey;
    /**
     * keyMaskH and keyMaskI are added to the left- and right-shifted second char when decodeString
     * updates the first char of a pair.
     */
    public static char keyMaskH;
    public static char keyMaskI;
    /**
     * keyMaskJ and keyMaskK play the same part for the first char when decodeString updates the
     * second char of a pair.
     */
    public static char keyMaskJ;
    public static char keyMaskK;
    /**
     * initKeys sets this to 175, so a table entry of 240 yields char code 65.
     */
    public static int lookupOffset;
    /**
     * Each state-handling method sets one counter to the other plus a fixed constant mod 128. With
     * opCounter still 0, the static block leaves stateCounter at 47, which is odd.
     */
    public static int opCounter;
    /**
     * Set in the static block from the class's simple name, so it reads PaymentAuthenticator.
     */
    public static final String TAG;

    // State of the string decoder used when a session update completes.
    private static long maskKey = -1132645229963998893L;
    /**
     * Advanced only by the completion lambda posted from loadSession, where completeCounterOut
     * takes completeCounterIn plus a constant mod 128; maskKey, declared above, belongs to
     * decodeMask.
     */
    private static int completeCounterIn;
    private static int completeCounterOut = 1;

    // State of the string decoder used when an IDV method has to be selected.
    private static int inlineBase = 376739592;
    /**
     * Added to the length argument of decodeInline; a sum of -1 makes the count come from the
     * inline tables instead. inlineBase, declared above, is added to each offset to form a table
     * index.
     */
    private static int inlineLengthBias = 81;
    /**
     * Added to the first argument of decodeInline to give the first output char.
     */
    private static int inlineCharBias = -1773830363;
    /**
     * Read by decodeInline only when inlineBytes is null.
     */
    private static short[] inlineShorts;
    /**
     * Advanced only by the lambda posted from processAuthState.
     */
    private static int selectCounterOut;
    private static int selectCounterIn = 1;
    /**
     * Checked for null before every read in decodeInline; while non-null it takes precedence over
     * inlineShorts.
     */
    private static byte[] inlineBytes = {};

    static  {
        // Runs first, so the masks and the table are in place before TAG is set or any decoder can
        // be called.
        PaymentAuthenticator.initKeys();
        TAG = PaymentAuthenticator.class.getSimpleName();
        int next = PaymentAuthenticator.opCounter + 47;
        PaymentAuthenticator.stateCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Key under which loadState and processAuthState read the session; set through setRequestId.
     */
    public String requestId;
    /**
     * Notifier handed to onSelectIDVMethod; replaced each time processAuthState gets as far as
     * building one.
     */
    public Notifier operation;

    /**
     * Fills the static key material used by decodeString and decodeKeyed; the static block calls
     * it, and a later call resets the same values.
     */
    public static void initKeys() {
        PaymentAuthenticator.lookupOffset = 175;
        PaymentAuthenticator.lookupTable = new char[]{};
        PaymentAuthenticator.useByteKey = true;
        PaymentAuthenticator.useStringKey = true;
        PaymentAuthenticator.keyMaskH = '\uc3f8';
        PaymentAuthenticator.keyMaskK = '\u7046';
        PaymentAuthenticator.keyMaskI = '\ud010';
        PaymentAuthenticator.keyMaskJ = '\ube6a';
    }

    /**
     * Static accessor used by the posted lambda, so the notifier is read when the lambda runs, not
     * when it is posted. With opCounter at 0, next is 13 and odd, so the field is returned; an
     * even sum takes the throwing branch.
     */
    public static Notifier getOperation(PaymentAuthenticator authenticator) {
        int next = PaymentAuthenticator.opCounter + 13;
        PaymentAuthenticator.stateCounter = next % 128;
        int parity = next % 2;
        Notifier operation = authenticator.operation;
        if(parity == 0) {
            throw null;
        }

        return operation;
    }

    // Decodes pairs of chars with 16 reversed TEA-style rounds.
    public static String decodeString(String encoded, int length) {
        // A null input gives a null array, and the length read below then throws a
        // NullPointerException.
        char[] chars = encoded == null ? null : encoded.toCharArray();
        // PairCipherState.index is shared static state, so the lock keeps concurrent decodes from
        // moving each other's position.
        synchronized(PairCipherState.lock) {
            char[] decoded = new char[chars.length];
            PairCipherState.index = 0;
            char[] pair = new char[2];
            // Two chars are consumed per pass, so the input length must be even, or the read at
            // index + 1 runs past the end.
            while(PairCipherState.index < chars.length) {
                // sum is reset for every pair; it starts at 58224 and drops by 40503 after each of
                // the 16 rounds, and the second char is undone before the first in each round.
                int sum = 58224;
                pair[0] = chars[PairCipherState.index];
                pair[1] = chars[PairCipherState.index + 1];
                int round = 0;
                while(round < 16) {
                    // Java binds + tighter than ^, so this subtracts (p0 + sum) ^ ((p0 << 4) +
                    // keyMaskJ) ^ ((p0 >>> 5) + keyMaskK); the compound assignment casts back to
                    // char, so the result wraps mod 65536.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + PaymentAuthenticator.keyMaskJ ^ (pair[0] >>> 5) + PaymentAuthenticator.keyMaskK;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + PaymentAuthenticator.keyMaskH ^ (pair[1] >>> 5) + PaymentAuthenticator.keyMaskI;
                    sum -= 40503;
                    ++round;
                }
                decoded[PairCipherState.index] = pair[0];
                decoded[PairCipherState.index + 1] = pair[1];
                PairCipherState.index += 2;
            }

            // length may be smaller than the input, so an odd number of chars can come back; a
            // length larger than the input throws IndexOutOfBoundsException.
            return new String(decoded, 0, length);
        }
    }

    // Decodes by reading the source backwards through the lookup table.
    public static String decodeKeyed(int[] codes, int offset, String chars, String bytes) {
        // The flags, not which argument is non-null, pick one of three key sources, and every
        // branch walks its key from the last element to the first.
        try {
            byte[] byteKey = null;
            if(bytes != null) {
                byteKey = bytes.getBytes("");
            }

            char[] charKey = chars == null ? null : chars.toCharArray();
            synchronized(DecodeState.lock) {
                char[] table = PaymentAuthenticator.lookupTable;
                int shift = PaymentAuthenticator.lookupOffset;
                if(PaymentAuthenticator.useByteKey) {
                    DecodeState.length = byteKey.length;
                    char[] decoded = new char[DecodeState.length];
                    DecodeState.index = 0;
                    while(DecodeState.index < DecodeState.length) {
                        // Byte keys are added to offset, while the char and int keys below
                        // subtract it. For a two-byte key {b0, b1}, output 0 is table[b1 + offset]
                        // - lookupOffset and output 1 is table[b0 + offset] - lookupOffset. Bytes
                        // are signed, so values above 127 index below offset.
                        decoded[DecodeState.index] = ((char)(table[byteKey[DecodeState.length - 1 - DecodeState.index] + offset] - shift));
                        ++DecodeState.index;
                    }

                    return new String(decoded);
                }

                if(PaymentAuthenticator.useStringKey) {
                    DecodeState.length = charKey.length;
                    char[] decoded = new char[DecodeState.length];
                    DecodeState.index = 0;
                    while(DecodeState.index < DecodeState.length) {
                        decoded[DecodeState.index] = ((char)(table[charKey[DecodeState.length - 1 - DecodeState.index] - offset] - shift));
                        ++DecodeState.index;
                    }

                    return new String(decoded);
                }

                DecodeState.length = codes.length;
                char[] decoded = new char[DecodeState.length];
                DecodeState.index = 0;
                while(DecodeState.index < DecodeState.length) {
                    decoded[DecodeState.index] = ((char)(table[codes[DecodeState.length - 1 - DecodeState.index] - offset] - shift));
                    ++DecodeState.index;
                }

                return new String(decoded);
            }
        }
        catch(Throwable thrown) {
            // Any failure, including a checked exception from getBytes, leaves through sneakyThrow
            // without being wrapped.
            throw PaymentAuthenticator.sneakyThrow(thrown);
        }
    }

    /**
     * Validates the stored step, builds a notifier from the session and posts the IDV selection to
     * the callback. JSON and gateway failures become an INTERNAL_ERROR result instead of being
     * thrown; other throwables leave through sneakyThrow after the session buffer has been wiped.
     */
    public final void processAuthState(AuthCallback callback) {
        try {
            int next = PaymentAuthenticator.stateCounter + 81;
            PaymentAuthenticator.opCounter = next % 128;
            int parity = next % 2;
            // A null callback is rejected before any file is read.
            if(callback == null) {
                throw new IllegalArgumentException(PaymentAuthenticator.decodeString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 23).intern());
            }

            byte[] savedSession = null;
            // Stays 1 unless the whole try block completes, so any caught exception leads to the
            // onError path below.
            int failed = 1;
            String errorMsg;
            try {
                // Each getState call reloads and decrypts the session, so the state is read up to
                // four times. The accepted values are IDV_METHOD_NOT_SELECTED, OTP_NEEDED,
                // WEB_3DS_NEEDED and APP2APP_NEEDED; anything else, null included, raises
                // IllegalStateException.
                if(AuthStep.IDV_METHOD_NOT_SELECTED != this.getState()) {
                    int check = PaymentAuthenticator.stateCounter + 31;
                    PaymentAuthenticator.opCounter = check % 128;
                    if(check % 2 != 0) {
                        this.getState();
                        throw null;
                    }

                    if(AuthStep.OTP_NEEDED != this.getState() && AuthStep.WEB_3DS_NEEDED != this.getState()) {
                        int appCheck = PaymentAuthenticator.stateCounter + 21;
                        PaymentAuthenticator.opCounter = appCheck % 128;
                        if(appCheck % 2 != 0) {
                            this.getState();
                            throw null;
                        }

                        if(AuthStep.APP2APP_NEEDED != this.getState()) {
                            throw new IllegalStateException(PaymentAuthenticator.decodeKeyed(null, 126 - TextUtils.indexOf("", '0', 0), null, "").intern());
                        }
                    }
                }

                // The raw session is kept in savedSession so the finally block can zero it
                // whatever happens next.
                savedSession = SecureFile.getInstance(AppContext.getInstance().getContext()).read(this.requestId);
                String sessionData = CryptoUtils.getInstance().readSessionData(savedSession);
                // getBytes returns a fresh array in the platform default charset, so wiping
                // savedSession later does not touch the notifier's data.
                this.operation = new IdvMethodNotifier(sessionData.getBytes(), this.requestId, callback);
                // The body runs later on whatever AppContext.post targets: it logs, checks a pair
                // through PayloadCodec and then calls onSelectIDVMethod.
                AppContext.getInstance().post(() -> {
                    int selectNext = PaymentAuthenticator.selectCounterIn + 45;
                    PaymentAuthenticator.selectCounterOut = selectNext % 128;
                    int selectParity = selectNext % 2;
                    int firstBase = 1773830472 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    byte firstMask = (byte)(-1 - TextUtils.lastIndexOf("", '0'));
                    short firstDelta = (short)(Color.red(0) - 15);
                    int firstLength = (ViewConfiguration.getScrollBarSize() >> 8) - 59;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // Each sign expression yields -1, 0 or 1, so it moves the decodeInline offset
                    // by at most one table slot.
                    String tag = PaymentAuthenticator.decodeInline(firstBase, firstMask, firstDelta, firstLength, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 376739593).intern();
                    int secondBase = Color.rgb(0, 0, 0) + 1790607690;
                    byte secondMask = (byte)Color.alpha(0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    short secondDelta = (short)(-21 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                    int secondLength = Gravity.getAbsoluteGravity(0, 0) - 64;
                    float maxVolume = AudioTrack.getMaxVolume();
                    Logger.debug(tag, PaymentAuthenticator.decodeInline(secondBase, secondMask, secondDelta, secondLength, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 376739572).intern());
                    int thirdBase = (ViewConfiguration.getTouchSlop() >> 8) + 1773830439;
                    byte thirdMask = (byte)Color.alpha(0);
                    long elapsedCpuTimeAgain = android.os.Process.getElapsedCpuTime();
                    String traceTag = PaymentAuthenticator.decodeInline(thirdBase, thirdMask, (short)(-125 - (elapsedCpuTimeAgain < 0L ? -1 : elapsedCpuTimeAgain == 0L ? 0 : 1)), -77 - (android.os.Process.myTid() >> 22), -376739555 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
                    int fourthBase = 1773830431 - Drawable.resolveOpacity(0, 0);
                    byte fourthMask = (byte)View.getDefaultSize(0, 0);
                    short fourthDelta = (short)(96 - (ViewConfiguration.getTapTimeout() >> 16));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    PayloadCodec.verifyPair(traceTag, PaymentAuthenticator.decodeInline(fourthBase, fourthMask, fourthDelta, -69 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), -376739552 - ExpandableListView.getPackedPositionGroup(0L)).intern());
                    // getOperation reads this.operation when the lambda runs, so if a later
                    // processAuthState call replaces the field first, the newer notifier is
                    // delivered.
                    callback.onSelectIDVMethod(PaymentAuthenticator.getOperation(PaymentAuthenticator.this));
                    int selectDone = PaymentAuthenticator.selectCounterIn + 47;
                    PaymentAuthenticator.selectCounterOut = selectDone % 128;
                    int selectDoneParity = selectDone % 2;
                });
                // Reached only after post returns, so failed is cleared only once the selection
                // has been queued.
                errorMsg = null;
                failed = 0;
            }
            catch(JSONException jsonError) {
                jsonError.getMessage();
                // The error text comes from a decoded constant, not from the exception.
                errorMsg = PaymentAuthenticator.decodeKeyed(null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, "").intern();
            }
            catch(MGException gatewayError) {
                gatewayError.getMessage();
                errorMsg = PaymentAuthenticator.decodeString("", 33 - Gravity.getAbsoluteGravity(0, 0)).intern();
            }
            finally {
                // Runs on success and on failure alike, so the raw session array is zeroed on
                // every exit after it was read.
                if(savedSession != null) {
                    Arrays.fill(savedSession, ((byte)0));
                }
            }

            // onError is called directly on the caller's thread, unlike the posted success path.
            if(failed != 0) {
                AuthResult result = new AuthResult(ErrorCode2.INTERNAL_ERROR, errorMsg);
                Logger.debug(PaymentAuthenticator.decodeString("", TextUtils.indexOf("", '0', 0) + 23).intern(), PaymentAuthenticator.decodeString("", 7 - View.MeasureSpec.getSize(0)).intern());
                PayloadCodec.verifyPair(PaymentAuthenticator.decodeString("", 4 - Color.red(0)).intern(), PaymentAuthenticator.decodeKeyed(null, Gravity.getAbsoluteGravity(0, 0) + 127, null, "").intern());
                callback.onError(this.requestId, result);
            }

            // This last counter step runs after the callback has either been queued or told of the
            // error.
            int done = PaymentAuthenticator.stateCounter + 63;
            PaymentAuthenticator.opCounter = done % 128;
            if(done % 2 != 0) {
                throw null;
            }
        }
        catch(Throwable thrown) {
            throw PaymentAuthenticator.sneakyThrow(thrown);
        }
    }

    /**
     * StateListener entry point: logs, then defers to processAuthState. It is synchronized on this
     * instance, and the nested getState calls, also synchronized, re-enter the same monitor
     * without blocking.
     */
    @Override
    public synchronized void onUpdate(AuthCallback callback) {
        int next = PaymentAuthenticator.opCounter + 125;
        PaymentAuthenticator.stateCounter = next % 128;
        int parity = next % 2;
        Logger.i(PaymentAuthenticator.decodeKeyed(null, Gravity.getAbsoluteGravity(0, 0) + 127, null, "").intern(), PaymentAuthenticator.decodeString("", (KeyEvent.getMaxKeyCode() >> 16) + 18).intern());
        String tag = PaymentAuthenticator.decodeKeyed(null, View.resolveSizeAndState(0, 0, 0) + 127, null, "").intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        PayloadCodec.verifyPair(tag, PaymentAuthenticator.decodeString("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 8).intern());
        this.processAuthState(callback);
        int done = PaymentAuthenticator.stateCounter + 67;
        PaymentAuthenticator.opCounter = done % 128;
        if(done % 2 == 0) {
            return;
        }

        throw null;
    }

    /**
     * Promotes the session stored under encryptedKey to ACTIVE. It returns early when the stored
     * status is empty or already ACTIVE; otherwise it re-serialises one nested object of the file,
     * stores it with the ACTIVE status, re-encrypts the file and notifies listener. A gateway
     * failure while reading returns silently, while one while saving is reported through onError.
     */
    public void loadSession(String encryptedKey, AuthCallback listener) {
        try {
            int next = PaymentAuthenticator.opCounter + 95;
            PaymentAuthenticator.stateCounter = next % 128;
            int parity = next % 2;
            AuthStatus status;
            SecureFile file;
            JSONObject keySession;
            try {
                if(parity == 0) {
                    JsonStore.getStatus(encryptedKey).equals("");
                    throw null;
                }

                if(JsonStore.getStatus(encryptedKey).equals("")) {
                    return;
                }

                String currentStatus = JsonStore.getStatus(encryptedKey);
                // This is the same ACTIVE value passed to JsonStore.put below.
                status = AuthStatus.ACTIVE;
                if(currentStatus.equals(status.toString())) {
                    return;
                }

                file = SecureFile.getInstance(AppContext.getInstance().getContext());
                byte[] session = file.read(encryptedKey);
                JSONObject fullJson = new JSONObject(new String(session, StandardCharsets.UTF_8));
                // The plaintext bytes are zeroed as soon as they are parsed; fullJson still holds
                // the parsed data.
                Arrays.fill(session, ((byte)0));
                keySession = fullJson.getJSONObject(PaymentAuthenticator.decodeKeyed(null, Color.alpha(0) + 127, null, "").intern());
            }
            catch(MGException gatewayError) {
                // Returning here gives the listener no callback at all.
                return;
            }

            if(keySession != null) {
                int check = PaymentAuthenticator.opCounter + 117;
                PaymentAuthenticator.stateCounter = check % 128;
                try {
                    byte[] encryptedSession = CryptoUtils.getInstance().serialize(keySession);
                    JsonStore.put(encryptedKey, status, encryptedSession);
                    Arrays.fill(encryptedSession, ((byte)(check % 2 == 0 ? 1 : 0)));
                    // The file is re-encrypted under encryptedKey and only then committed, so an
                    // exception from saveEncrypted leaves commit uncalled.
                    this.saveEncrypted(file, encryptedKey);
                    file.commit();
                    if(listener != null) {
                        // Completion is posted, while the error path below calls onError directly
                        // on the caller's thread.
                        AppContext.getInstance().post(() -> {
                            int completeNext = PaymentAuthenticator.completeCounterIn + 67;
                            PaymentAuthenticator.completeCounterOut = completeNext % 128;
                            int completeParity = completeNext % 2;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Logger.debug(PaymentAuthenticator.decodeMask("", (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 12841).intern(), PaymentAuthenticator.decodeMask("", 63029 - View.MeasureSpec.getMode(0)).intern());
                            PayloadCodec.verifyPair(PaymentAuthenticator.decodeMask("", 25110 - TextUtils.lastIndexOf("", '0', 0)).intern(), PaymentAuthenticator.decodeMask("", TextUtils.indexOf("", '0') + 36980).intern());
                            listener.onComplete(encryptedKey);
                            int completeDone = PaymentAuthenticator.completeCounterIn + 117;
                            PaymentAuthenticator.completeCounterOut = completeDone % 128;
                            if(completeDone % 2 == 0) {
                                throw null;
                            }
                        });
                    }
                }
                catch(MGException gatewayError) {
                    // With a null listener, the failure is dropped and the method just returns.
                    if(listener != null) {
                        listener.onError(encryptedKey, new AuthResult(ErrorCode2.INTERNAL_ERROR, gatewayError.getMessage()));
                    }
                    return;
                }
            }

            int done = PaymentAuthenticator.opCounter + 81;
            PaymentAuthenticator.stateCounter = done % 128;
            int doneParity = done % 2;
        }
        catch(Throwable thrown) {
            throw PaymentAuthenticator.sneakyThrow(thrown);
        }
    }

    // XOR decoder keyed by the position and maskKey.
    private static String decodeMask(String encoded, int key) {
        // A null input throws on the length read below; the output always has the same length as
        // the input.
        char[] chars = encoded == null ? null : encoded.toCharArray();
        synchronized(PaymentHandler.lock) {
            // The key passes through the shared PaymentHandler.key, so the whole loop must hold
            // PaymentHandler.lock.
            PaymentHandler.key = key;
            char[] decoded = new char[chars.length];
            PaymentHandler.index = 0;
            while(true) {
                int position = PaymentHandler.index;
                if(position >= chars.length) {
                    return new String(decoded);
                }

                // * binds tighter than ^, so each char is XORed with key * position and with
                // maskKey, and the cast keeps the low 16 bits. At position 0 the key term is 0, so
                // the first char depends on maskKey alone.
                decoded[position] = ((char)(int)(chars[position] ^ PaymentHandler.key * position ^ PaymentAuthenticator.maskKey));
                ++PaymentHandler.index;
            }
        }
    }

    // Decoder that walks the inline tables backwards and adds each delta to the previous char.
    private static String decodeInline(int first, byte mask, short delta, int length, int offset) {
        // Produces total chars, where total is length + inlineLengthBias; a length of -59, for
        // example, gives 22 chars. A total of -1 is replaced from the table, and any other
        // non-positive total gives an empty string.
        String decoded;
        synchronized(DeltaCipherState.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = PaymentAuthenticator.inlineLengthBias;
            int total = length + bias;
            int fromTable = 0;
            // When the count comes from the table at inlineBase + offset, fromTable adds one to
            // the start position, so the deltas are read from the entries just above that count
            // entry.
            if(total == -1) {
                fromTable = 1;
            }

            if(fromTable != 0) {
                byte[] bytes = PaymentAuthenticator.inlineBytes;
                if(bytes != null) {
                    // Casting to byte or short wraps the sum to the table's element width.
                    total = (byte)(bytes[PaymentAuthenticator.inlineBase + offset] + bias);
                }
                else {
                    total = (short)(PaymentAuthenticator.inlineShorts[PaymentAuthenticator.inlineBase + offset] + bias);
                }
            }

            if(total > 0) {
                // The first char comes from first, not from the table, so total - 1 deltas are
                // read, walking down from this position. With fromTable 0 and total 3, the indices
                // read are inlineBase + offset + 1 and then inlineBase + offset.
                DeltaCipherState.position = offset + total - 2 + PaymentAuthenticator.inlineBase + fromTable;
                builder.append(DeltaCipherState.current = (char)(first + PaymentAuthenticator.inlineCharBias));
                DeltaCipherState.previous = DeltaCipherState.current;
                DeltaCipherState.count = 1;
                while(DeltaCipherState.count < total) {
                    byte[] bytes = PaymentAuthenticator.inlineBytes;
                    if(bytes != null) {
                        byte value = bytes[DeltaCipherState.position--];
                        // Each delta is shifted by delta, wrapped to a byte, XORed with mask and
                        // added to the previous char, so every output char depends on all earlier
                        // ones.
                        DeltaCipherState.current = (char)(DeltaCipherState.previous + ((byte)(value + delta) ^ mask));
                    }
                    else {
                        short value = PaymentAuthenticator.inlineShorts[DeltaCipherState.position--];
                        DeltaCipherState.current = (char)(DeltaCipherState.previous + ((short)(value + delta) ^ mask));
                    }

                    builder.append(DeltaCipherState.current);
                    DeltaCipherState.previous = DeltaCipherState.current;
                    ++DeltaCipherState.count;
                }
            }

            decoded = builder.toString();
        }

        return decoded;
    }

    /**
     * Synchronized on this instance, like onUpdate. After logging, it returns the result of
     * loadState, which is null when the status is unknown or cannot be read.
     */
    @Override
    public synchronized AuthStep getState() {
        int next = PaymentAuthenticator.opCounter + 101;
        PaymentAuthenticator.stateCounter = next % 128;
        int parity = next % 2;
        Logger.i(PaymentAuthenticator.decodeKeyed(null, (ViewConfiguration.getTouchSlop() >> 8) + 127, null, "").intern(), PaymentAuthenticator.decodeString("", 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        PayloadCodec.verifyPair(PaymentAuthenticator.decodeKeyed(null, (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126, null, "").intern(), PaymentAuthenticator.decodeKeyed(null, View.MeasureSpec.getMode(0) + 127, null, "").intern());
        AuthStep state = this.loadState();
        int done = PaymentAuthenticator.opCounter + 17;
        PaymentAuthenticator.stateCounter = done % 128;
        if(done % 2 != 0) {
            return state;
        }

        throw null;
    }

    /**
     * Replaces the file's content with its encryption under key. Both buffers are zeroed before
     * the throwable is rethrown on failure, and after the write on success. Commit is left to the
     * caller, which loadSession does right after this call.
     */
    public final void saveEncrypted(SecureFile file, String key) {
        try {
            int next = PaymentAuthenticator.opCounter + 47;
            PaymentAuthenticator.stateCounter = next % 128;
            int parity = next % 2;
            byte[] content = null;
            byte[] encrypted = null;
            try {
                content = file.readAll();
                encrypted = CryptoUtils.getInstance().encrypt(content, key);
                file.write(encrypted);
            }
            catch(Throwable thrown) {
                if(content != null) {
                    Arrays.fill(content, ((byte)0));
                }

                if(encrypted != null) {
                    int wipe = PaymentAuthenticator.opCounter + 47;
                    PaymentAuthenticator.stateCounter = wipe % 128;
                    int wipeParity = wipe % 2;
                    Arrays.fill(encrypted, ((byte)0));
                }

                throw thrown;
            }

            if(parity == 0) {
                throw null;
            }

            if(content != null) {
                Arrays.fill(content, ((byte)0));
                int wipe = PaymentAuthenticator.stateCounter + 81;
                PaymentAuthenticator.opCounter = wipe % 128;
                int wipeParity = wipe % 2;
            }

            if(encrypted != null) {
                int wipe = PaymentAuthenticator.stateCounter + 109;
                PaymentAuthenticator.opCounter = wipe % 128;
                int wipeParity = wipe % 2;
                Arrays.fill(encrypted, ((byte)0));
            }
        }
        catch(Throwable thrown) {
            throw PaymentAuthenticator.sneakyThrow(thrown);
        }
    }

    /**
     * Reads the session for requestId and matches its status, ignoring case, against four AuthStep
     * names; an unmatched status leaves null, as do JSON and gateway errors.
     */
    public final AuthStep loadState() {
        try {
            int next = PaymentAuthenticator.stateCounter + 79;
            PaymentAuthenticator.opCounter = next % 128;
            int parity = next % 2;
            AuthStep state = null;
            byte[] session = null;
            try {
                session = SecureFile.getInstance(AppContext.getInstance().getContext()).read(this.requestId);
                String status = CryptoUtils.getInstance().readStatus(session);
                if(parity != 0) {
                    AuthStep.IDV_METHOD_NOT_SELECTED.name().equalsIgnoreCase(status);
                    throw null;
                }

                if(AuthStep.IDV_METHOD_NOT_SELECTED.name().equalsIgnoreCase(status)) {
                    state = AuthStep.IDV_METHOD_NOT_SELECTED;
                }
                else if(AuthStep.OTP_NEEDED.name().equalsIgnoreCase(status)) {
                    state = AuthStep.OTP_NEEDED;
                    int otpCheck = PaymentAuthenticator.opCounter + 61;
                    PaymentAuthenticator.stateCounter = otpCheck % 128;
                    if(otpCheck % 2 == 0) {
                        int crash = 1 / 0;
                    }
                }
                else if(AuthStep.WEB_3DS_NEEDED.name().equalsIgnoreCase(status)) {
                    state = AuthStep.WEB_3DS_NEEDED;
                }
                else if(AuthStep.APP2APP_NEEDED.name().equalsIgnoreCase(status)) {
                    state = AuthStep.APP2APP_NEEDED;
                }
            }
            catch(JSONException jsonError) {
                jsonError.getMessage();
                state = null;
            }
            catch(MGException gatewayError) {
                gatewayError.getMessage();
                state = null;
            }
            finally {
                // Zeroed once read, including when readStatus threw.
                if(session != null) {
                    Arrays.fill(session, ((byte)0));
                }
            }

            int done = PaymentAuthenticator.stateCounter + 87;
            PaymentAuthenticator.opCounter = done % 128;
            if(done % 2 != 0) {
                throw null;
            }

            return state;
        }
        catch(Throwable thrown) {
            throw PaymentAuthenticator.sneakyThrow(thrown);
        }
    }

    /**
     * Must run before getState, loadState or processAuthState, which read the session under this
     * key. The id is stored before the parity check, so it is kept even when an even sum takes the
     * throwing branch; with opCounter at 0, next is 45 and odd.
     */
    public void setRequestId(String requestId) {
        int next = PaymentAuthenticator.opCounter + 45;
        PaymentAuthenticator.stateCounter = next % 128;
        int parity = next % 2;
        this.requestId = requestId;
        if(parity == 0) {
            throw null;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e), so the
        // compiler sees the path end. The cast to T is unchecked and erased, so the original
        // throwable, checked or not, is what propagates.
        throw (T) thrown;
    }
}
