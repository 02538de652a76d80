/*
 * Decides whether a payment step must answer with an acknowledgement after posting an error, or
 * with nothing. process hands off to toByteList, which calls fetchData. fetchData tries three
 * stages in order: a stored biometric refusal in loadDefault, then getCachedData, which runs
 * checkCard against the contactless card and the mode flags, then a stored LAST_ERROR; the first
 * stage that posts an error returns Responder.PAYLOAD_ACK. Errors reach the TransactionListener
 * through reportError, which may post a started event first. Session values pass between the
 * stages through Defaults keyed by SessionKey, and most methods also advance the shared static
 * counters.
 */
package util.payment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import java.util.ArrayList;
import java.util.List;

import util.codes2.ByteUtils;
import util.cardmode.Config;
import util.cardmode.Listener;
import util.cards.CardProfile;
import util.cipher.Cipher2;
import util.cipher.CipherState;
import util.config4.ConnectionSettings;
import util.errors.ErrorCode2;
import util.features.FeatureFlags;
import util.listener.TransactionListener;
import util.log.DebugLog;
import util.mode.CardRepository;
import util.mode.ModeSupport;
import util.messaging2.Responder;
import util.sdk.SdkConfig;
import util.sdk.SdkContext;
import util.messaging2.TaskFactory;
import util.holder.Defaults;
import util.holder.SessionKey;
import util.holder.SessionStoreAccess;
import util.holder.Wrapper;
import util.payment3.SignatureHolder;
import util.status.CallbackState;
import util.trace.TraceLogger;
import util.sdk.ModeNames;

/**
 * Implements Step so that process can serve as one stage of a chain; instances hold no fields of
 * their own, only the static ones below.
 */
public class PaymentProcessor implements Step {
    /**
     * Round keys for decodeString; each call works on a clone, so rotating keys never changes this
     * table.
     */
    public static int[] keyTable;
    /**
     * Mixed into every char by xorDecode; the char cast there keeps only its low 16 bits.
     */
    public static long xorKey;
    /**
     * counterA and counterB are advanced by a constant and reduced modulo 128 in most methods, so
     * starting from non-negative values they stay in 0..127.
     */
    public static int counterA;
    /**
     * Holds the simple class name, set in the static block after initKeys.
     */
    public static final String TAG;
    public static int counterB;

    static {
        // counterB starts at 1 while counterA keeps its default of 0.
        counterB = 1;
        // Runs before any decode call can happen, so keyTable and xorKey are set first.
        initKeys();
        TAG = PaymentProcessor.class.getSimpleName();
        int next = counterA + 47;
        counterB = next % 128;
        int parity = next % 2;
    }

    /**
     * Resets both key fields; calling it again replaces whatever keys decodeString and xorDecode
     * were using.
     */
    public static void initKeys() {
        keyTable = new int[]{};
        xorKey = 7370309341072020949L;
    }

    // Decrypts an encoded string block by block with the Feistel rounds of Cipher2.
    public static String decodeString(int[] data, int length) {
        // Cipher2 keeps left, right and index as shared statics, so the whole decode holds
        // Cipher2.LOCK; two threads interleaving would mix each other's halves.
        synchronized (Cipher2.LOCK) {
            char[] block = new char[4];
            // Each input int yields two chars, so out is twice the input length; new String later
            // trims it to length, e.g. 4 ints give 8 chars and a length of 7 keeps the first 7.
            char[] out = new char[data.length << 1];
            // Cloned because rotateKeys changes the array it is given.
            int[] keys = keyTable.clone();
            Cipher2.index = 0;
            // Reads data in pairs of ints, so data.length must be even for data[index + 1] to
            // exist.
            while (Cipher2.index < data.length) {
                int first = data[Cipher2.index];
                // Splits the int into its high and low 16 bits; rebuilding left and right from the
                // chars gives the original ints back.
                block[0] = (char) (first >> 16);
                block[1] = (char) first;
                int second = data[Cipher2.index + 1];
                block[2] = (char) (second >> 16);
                block[3] = (char) second;
                Cipher2.left = (block[0] << 16) + block[1];
                Cipher2.right = (block[2] << 16) + block[3];
                // Keys are rotated once before and once after every block.
                Cipher2.rotateKeys(keys);
                // Sixteen rounds, each XORing left with a round key, feeding it through
                // Cipher2.round into right, then swapping the halves.
                for (int round = 0; round < 16; round++) {
                    Cipher2.left ^= keys[round];
                    Cipher2.right = Cipher2.round(Cipher2.left) ^ Cipher2.right;
                    int swap = Cipher2.left;
                    Cipher2.left = Cipher2.right;
                    Cipher2.right = swap;
                }
                // Undoes the last round's swap, then whitens with keys[16] and keys[17], so
                // keyTable needs at least 18 entries.
                int swap = Cipher2.left;
                Cipher2.left = Cipher2.right;
                Cipher2.right = swap;
                Cipher2.right ^= keys[16];
                Cipher2.left ^= keys[17];
                int leftHalf = Cipher2.left;
                // Unsigned shift so the top char is taken without sign fill.
                block[0] = (char) (leftHalf >>> 16);
                block[1] = (char) leftHalf;
                int rightHalf = Cipher2.right;
                block[2] = (char) (rightHalf >>> 16);
                block[3] = (char) rightHalf;
                Cipher2.rotateKeys(keys);
                // The pair read at int index i lands at char offset 2*i, e.g. the pair at index 2
                // fills out[4..7].
                int position = Cipher2.index;
                out[position << 1] = block[0];
                out[(position << 1) + 1] = block[1];
                out[(position << 1) + 2] = block[2];
                out[(position << 1) + 3] = block[3];
                Cipher2.index += 2;
            }
            return new String(out, 0, length);
        }
    }

    /**
     * Calls PendingReset.reset with null; used by loadDefault on a biometric refusal and by
     * fetchData when a cancelled or timed-out signature callback meets CARD_NOT_EXISTING.
     */
    private void clearPending() {
        new PendingReset().reset(null);
        int next = counterA + 75;
        counterB = next % 128;
        if (next % 2 == 0) {
            int unused = 15 / 0;
        }
    }

    // Decodes a string by XOR-ing each char with its index times the given multiplier and the key.
    public static String xorDecode(String str, int multiplier) {
        // Precondition: str is non-null, since chars.length is read inside the lock.
        char[] chars = str != null ? str.toCharArray() : null;
        // CipherState's multiplier and index are shared statics, so they are set and used only
        // under its lock.
        synchronized (CipherState.LOCK) {
            CipherState.multiplier = multiplier;
            char[] out = new char[chars.length];
            CipherState.index = 0;
            while (CipherState.index < chars.length) {
                // Example: at index 2 with multiplier 3 the char is XORed with 6 and then with the
                // low 16 bits of xorKey; applying the same call to the output restores the input,
                // since XOR undoes itself.
                out[CipherState.index] = (char) (chars[CipherState.index] ^ (CipherState.multiplier * CipherState.index) ^ xorKey);
                CipherState.index++;
            }
            return new String(out);
        }
    }

    @Override
    public Object process(Object obj) {
        int next = counterA + 49;
        counterB = next % 128;
        if (next % 2 == 0) {
            toByteList(obj);
            throw null;
        }
        // toByteList never reads obj, so the result depends only on the session state that
        // fetchData reads.
        List byteList = toByteList(obj);
        int after = counterB + 13;
        counterA = after % 128;
        int parity = after % 2;
        return byteList;
    }

    /**
     * Looks up the card id for the contactless mode; an InternalComponentException is swallowed
     * and gives null, which checkCard treats as no default card.
     */
    public final String getContactlessId() {
        int next = counterB + 33;
        counterA = next % 128;
        int parity = next % 2;
        String cardId;
        try {
            if (parity == 0) {
                return ModeNames.getCardId(Listener.CONTACTLESS);
            }
            cardId = ModeNames.getCardId(Listener.CONTACTLESS);
            int unused = 1 / 0;
        } catch (InternalComponentException e) {
            e.getMessage();
            return null;
        }
        return cardId;
    }

    /**
     * Turns the fetchData answer into a List of Byte; a null or empty array gives null rather than
     * an empty list, so callers see null when there is no reply.
     */
    public List toByteList(Object obj) {
        long startTime = System.currentTimeMillis();
        byte[] data = fetchData();
        // Traces how long fetchData took, measured from startTime.
        String traceName = decodeString(new int[]{}, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22).intern();
        TraceLogger.trace(traceName, startTime);
        List byteList = new ArrayList<>();
        if (data != null) {
            int next = counterA + 31;
            counterB = next % 128;
            int parity = next % 2;
            if (data.length != 0) {
                int length = data.length;
                int position = 0;
                while (position < length) {
                    int step = counterB + 31;
                    counterA = step % 128;
                    if (step % 2 != 0) {
                        byteList.add(Byte.valueOf(data[position]));
                        position += 43;
                        continue;
                    }
                    byteList.add(Byte.valueOf(data[position]));
                    position++;
                }
                int done = counterB + 65;
                counterA = done % 128;
                int doneParity = done % 2;
                return byteList;
            }
        }
        return null;
    }

    /**
     * Asks ModeSupport about str once for each of the contactless, QR and DSRP modes whose ENABLED
     * flag is set and whose DISABLED flag is not. The first refusal returns false and later modes
     * are not asked; if no mode applies the result is true. Example: contactless enabled and
     * allowed, QR enabled but refused, gives false without consulting DSRP.
     */
    public final boolean isTransactionAllowed(String str) {
        int next = counterA + 21;
        counterB = next % 128;
        int parity = next % 2;
        ModeSupport modeSupport = ModeSupport.INSTANCE;
        if (modeSupport.isEnabled(FeatureFlags.CONTACTLESS_ENABLED) && !modeSupport.isEnabled(FeatureFlags.CONTACTLESS_DISABLED)) {
            int step = counterB + 115;
            counterA = step % 128;
            boolean allowed = modeSupport.isAllowed(str, Listener.CONTACTLESS, true);
            if (!allowed) {
                int after = counterA + 95;
                counterB = after % 128;
                if (after % 2 == 0) {
                    throw null;
                }
                return allowed;
            }
        }
        if (modeSupport.isEnabled(FeatureFlags.QR_ENABLED) && !modeSupport.isEnabled(FeatureFlags.QR_DISABLED)) {
            boolean allowed = modeSupport.isAllowed(str, Listener.QR, true);
            if (!allowed) {
                return allowed;
            }
        }
        if (modeSupport.isEnabled(FeatureFlags.DSRP_ENABLED) && !modeSupport.isEnabled(FeatureFlags.DSRP_DISABLED)) {
            int step = counterA + 95;
            counterB = step % 128;
            int stepParity = step % 2;
            boolean allowed = modeSupport.isAllowed(str, Listener.DSRP, true);
            if (!allowed) {
                return allowed;
            }
        }
        return true;
    }

    public final byte[] getCachedData() {
        int next = counterA + 15;
        counterB = next % 128;
        if (next % 2 == 0) {
            SdkContext.INSTANCE.getListener();
            Defaults.getDefault().get(SessionKey.CARD_VERIFIED);
            throw null;
        }
        TransactionListener transactionListener = SdkContext.INSTANCE.getListener();
        // The stored value must be a Boolean for the cast below.
        Wrapper verifiedWrapper = Defaults.getDefault().get(SessionKey.CARD_VERIFIED);
        // checkCard runs only when CARD_VERIFIED is stored and false; an absent or true entry
        // gives null without checking. A true result from checkCard means it already dealt with
        // the error, so the reply is the acknowledgement payload.
        if (verifiedWrapper != null && !((Boolean) verifiedWrapper.getValue()).booleanValue() && checkCard(transactionListener)) {
            int step = counterB + 91;
            counterA = step % 128;
            byte[] ack = Responder.PAYLOAD_ACK;
            if (step % 2 != 0) {
                int unused = 27 / 0;
            }
            return ack;
        }
        int step = counterA + 113;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final byte[] fetchData() {
        int next = counterA + 61;
        counterB = next % 128;
        long startTime = System.currentTimeMillis();
        TransactionListener transactionListener = SdkContext.INSTANCE.getListener();
        // First stage: a stored biometric refusal answers at once.
        byte[] defaultData = loadDefault();
        if (next % 2 == 0) {
            int unused = 29 / 0;
        }
        if (defaultData != null) {
            return defaultData;
        }
        // Each stage's duration is traced before the next stage begins, using the start time taken
        // just before that stage.
        TraceLogger.trace(xorDecode("", 34319 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), startTime);
        long cachedStartTime = System.currentTimeMillis();
        // Second stage: card and mode checks through getCachedData and checkCard.
        byte[] cachedData = getCachedData();
        if (cachedData != null) {
            int step = counterA + 51;
            int stepValue = step % 128;
            counterB = stepValue;
            if (step % 2 == 0) {
                throw null;
            }
            if (cachedData.length > 0) {
                stepValue += 41;
                counterA = stepValue % 128;
                // A non-empty answer is logged through ByteUtils before it is returned.
                ByteUtils.log(cachedData);
                if (stepValue % 2 != 0) {
                    int unused = 23 / 0;
                }
            }
            return cachedData;
        }
        TraceLogger.trace(xorDecode("", 56179 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), cachedStartTime);
        long errorStartTime = System.currentTimeMillis();
        // Third stage: a LAST_ERROR value must be a ConnectionSettings whose getErrorCode is an
        // ErrorCode2, or the casts below fail.
        Wrapper errorWrapper = Defaults.getDefault().get(SessionKey.LAST_ERROR);
        if (errorWrapper != null && errorWrapper.getValue() != null) {
            switch ((ErrorCode2) ((ConnectionSettings) errorWrapper.getValue()).getErrorCode()) {
                // NO_DEFAULT_CARD uses postNoCardError instead of reportError, so the optional
                // started event is posted here first to keep the same order as reportError.
                case NO_DEFAULT_CARD:
                    if (SdkConfig.INSTANCE.getSettings().isStartEventEnabled()) {
                        int step = counterB + 21;
                        counterA = step % 128;
                        TaskFactory.postStartedTask(SdkContext.INSTANCE.getListener());
                        if (step % 2 != 0) {
                            int unused = 47 / 0;
                        }
                    }
                    // The LAST_ERROR cases end by clearing SessionStoreAccess and returning
                    // PAYLOAD_ACK.
                    TaskFactory.postNoCardError(transactionListener);
                    SessionStoreAccess.INSTANCE.clear();
                    return Responder.PAYLOAD_ACK;
                // These codes are forwarded with their own stored message.
                case CARD_ALREADY_ACTIVATED:
                case CARD_ACTIVATION_FAILED:
                case OPERATION_NOT_ALLOWED:
                case UNSUPPORTED_CARD_TYPE:
                case KEY_STORE_INACCESSIBLE:
                    ((ConnectionSettings) errorWrapper.getValue()).getErrorCode();
                    reportError(transactionListener, (ErrorCode2) ((ConnectionSettings) errorWrapper.getValue()).getErrorCode(), ((ConnectionSettings) errorWrapper.getValue()).getMessage());
                    SessionStoreAccess.INSTANCE.clear();
                    return Responder.PAYLOAD_ACK;
                // A signature callback that was cancelled or timed out also triggers clearPending
                // before the error is reported.
                case CARD_NOT_EXISTING:
                    Wrapper signatureWrapper = Defaults.getDefault().get(SessionKey.SIGNATURE);
                    if (signatureWrapper != null && signatureWrapper.getValue() != null) {
                        int step = counterB + 13;
                        counterA = step % 128;
                        if (step % 2 != 0) {
                            ((SignatureHolder) signatureWrapper.getValue()).getCallback();
                            CallbackState state = CallbackState.IDLE;
                            throw null;
                        }
                        if (((SignatureHolder) signatureWrapper.getValue()).getCallback() == CallbackState.CANCELLED || ((SignatureHolder) signatureWrapper.getValue()).getCallback() == CallbackState.TIMED_OUT) {
                            clearPending();
                        }
                    }
                    ((ConnectionSettings) errorWrapper.getValue()).getErrorCode();
                    reportError(transactionListener, (ErrorCode2) ((ConnectionSettings) errorWrapper.getValue()).getErrorCode(), ((ConnectionSettings) errorWrapper.getValue()).getMessage());
                    SessionStoreAccess.INSTANCE.clear();
                    return Responder.PAYLOAD_ACK;
                // Any other code is reported as BIOFP_CONDITION_NOT_SATISFIED, keeping the stored
                // message.
                default:
                    ((ConnectionSettings) errorWrapper.getValue()).getErrorCode();
                    reportError(transactionListener, ErrorCode2.BIOFP_CONDITION_NOT_SATISFIED, ((ConnectionSettings) errorWrapper.getValue()).getMessage());
                    SessionStoreAccess.INSTANCE.clear();
                    return Responder.PAYLOAD_ACK;
            }
        }
        // Reached when no stage had anything to report; null makes toByteList return null.
        TraceLogger.trace(decodeString(new int[]{}, 30 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), errorStartTime);
        return null;
    }

    public final void reportError(TransactionListener transactionListener, ErrorCode2 errorCode, String str) {
        int next = counterB + 17;
        counterA = next % 128;
        int parity = next % 2;
        // When the start event setting is on, a started task is posted before the error, so
        // listeners see the started event and then the error.
        if (SdkConfig.INSTANCE.getSettings().isStartEventEnabled()) {
            int step = counterA + 43;
            counterB = step % 128;
            TaskFactory.postStartedTask(SdkContext.INSTANCE.getListener());
            if (step % 2 == 0) {
                int unused = 86 / 0;
            }
        }
        TaskFactory.postError(transactionListener, errorCode, str);
    }

    public final void reportStatus(TransactionListener transactionListener, ErrorCode2 errorCode) {
        int next = counterB + 27;
        counterA = next % 128;
        int parity = next % 2;
        // Writes a debug log entry, then reports errorCode with an empty message through
        // reportError.
        DebugLog.log(decodeString(new int[]{}, 4 - (ViewConfiguration.getTapTimeout() >> 16)).intern(),
                xorDecode("", 7758 - TextUtils.lastIndexOf("", '0', 0, 0)).intern());
        reportError(transactionListener, errorCode, "");
        int after = counterB + 3;
        counterA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    // Returns true when an error has been reported for the card, false when it may be used.
    public final boolean checkCard(TransactionListener transactionListener) {
        int next = counterA + 65;
        counterB = next % 128;
        int parity = next % 2;
        try {
            // Checks run in order: no contactless id, card not in CardRepository, suspended
            // config, then getOffset() of zero or less; each failure posts its error and returns
            // true.
            String contactlessId = getContactlessId();
            if (contactlessId == null) {
                int step = counterB + 43;
                counterA = step % 128;
                int stepParity = step % 2;
                ErrorCode2 errorCode = ErrorCode2.NO_DEFAULT_CARD;
                String message;
                if (stepParity != 0) {
                    // Either branch posts NO_DEFAULT_CARD; only the decoded message text is chosen
                    // by the counter parity.
                    message = decodeString(new int[]{}, 37 >>> (ViewConfiguration.getScrollDefaultDelay() << 17)).intern();
                } else {
                    message = decodeString(new int[]{}, 34 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern();
                }
                reportError(transactionListener, errorCode, message);
                return true;
            }
            CardProfile card = CardRepository.INSTANCE.findCard(contactlessId);
            if (card == null) {
                reportError(transactionListener, ErrorCode2.CARD_OUT_OF_PAYMENT_KEYS,
                        xorDecode("", (ViewConfiguration.getEdgeSlop() >> 16) + 28493).intern());
                int step = counterA + 89;
                counterB = step % 128;
                int stepParity = step % 2;
                return true;
            }
            if (card.getConfig() == Config.SUSPENDED) {
                // Suspension goes through reportStatus, which also writes a debug log entry before
                // reporting.
                reportStatus(transactionListener, ErrorCode2.CARD_SUSPENDED);
                int step = counterA + 53;
                counterB = step % 128;
                int stepParity = step % 2;
                return true;
            }
            if (card.getOffset() <= 0) {
                if (card.getOffset() <= 0) {
                    reportError(transactionListener, ErrorCode2.CARD_OUT_OF_PAYMENT_KEYS,
                            xorDecode("", (-16748723) - Color.rgb(0, 0, 0)).intern());
                    return true;
                }
                card.getConfig();
                card.getOffset();
                return true;
            }
            card.getOffset();
            ModeSupport modeSupport = ModeSupport.INSTANCE;
            // If contactless, QR and DSRP are all disabled, the method returns true without
            // posting any error.
            if (modeSupport.isEnabled(FeatureFlags.CONTACTLESS_DISABLED)) {
                int step = counterA + 61;
                counterB = step % 128;
                int stepParity = step % 2;
                boolean qrDisabled;
                if (stepParity != 0) {
                    qrDisabled = modeSupport.isEnabled(FeatureFlags.QR_DISABLED);
                } else {
                    qrDisabled = modeSupport.isEnabled(FeatureFlags.QR_DISABLED);
                    int unused = 37 / 0;
                }
                if (qrDisabled && modeSupport.isEnabled(FeatureFlags.DSRP_DISABLED)) {
                    return true;
                }
            }
            // Success stores CARD_VERIFIED as true, so getCachedData skips checkCard on later
            // calls while that entry stays true.
            if (isTransactionAllowed(contactlessId)) {
                Wrapper wrapper = new Wrapper(Boolean.TRUE);
                Defaults.getDefault().put(SessionKey.CARD_VERIFIED, wrapper);
                return false;
            }
            // A refusal from any enabled mode is reported as PAYMENT_WRONG_STATE.
            reportError(transactionListener, ErrorCode2.PAYMENT_WRONG_STATE,
                    xorDecode("", (android.os.Process.myPid() >> 22) + 24371).intern());
            return true;
        } catch (InternalComponentException e) {
            e.getMessage();
            // Storage failures from the lookups above become STORAGE_COMPONENT_ERROR carrying the
            // exception's message.
            reportError(transactionListener, ErrorCode2.STORAGE_COMPONENT_ERROR, e.getMessage());
            return true;
        }
    }

    public final byte[] loadDefault() {
        int next = counterB + 89;
        counterA = next % 128;
        if (next % 2 != 0) {
            SdkContext.INSTANCE.getListener();
            Defaults.getDefault().get(SessionKey.BIOMETRIC_OK);
            throw null;
        }
        TransactionListener transactionListener = SdkContext.INSTANCE.getListener();
        Wrapper biometricWrapper = Defaults.getDefault().get(SessionKey.BIOMETRIC_OK);
        // Acts only when BIOMETRIC_OK is stored as false; an absent or true entry gives null and
        // lets fetchData go on to the next stage.
        if (biometricWrapper != null && !((Boolean) biometricWrapper.getValue()).booleanValue()) {
            int step = counterB + 77;
            counterA = step % 128;
            int stepParity = step % 2;
            clearPending();
            // Posted directly through TaskFactory rather than reportError, so no started event
            // comes before it.
            TaskFactory.postError(transactionListener, ErrorCode2.BIOFP_CONDITION_NOT_SATISFIED,
                    decodeString(new int[]{}, 28 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
            return Responder.PAYLOAD_ACK;
        }
        return null;
    }
}
