/*
 * Picks and builds the authentication step a wallet payment needs. It starts from the auth status
 * that WalletManager reports and the target stored in AuthPreferences. resolveResult asks
 * buildStatus for an Outcome carrying a Target, then builds a PIN session, a biometric
 * TickScheduler or a keyguard PeriodicTicker, stores it in the matching instance field and wraps
 * it in an OutcomeImpl. The biometric and keyguard builders first derive a listener type and pass
 * it to Processor; an INACTIVE answer re-initialises the SDK and yields null. Callbacks inside the
 * built objects read authResult back to notify its listener, while the PIN session's byte callback
 * sends a one-byte response to handleResponse, which closes the session.
 */
package util.invoke;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import util.biometric.AuthChecker;
import util.biometric.PeriodicTicker;
import util.biometric.ServiceLocator;
import util.biometric.TickListener;
import util.biometric.TickScheduler;
import util.codec.PayloadCodec;
import util.codes2.ByteUtils;
import util.download2.ByteCallback;
import util.g8.Backend;
import util.hp.BlockDecodeState;
import util.hp.DecodeState;
import util.hp.DecodeState2;
import util.hp.DecodeState4;
import util.hp.KeyedDecodeState;
import util.k7.Listener;
import util.license.LicenseVerifier;
import util.ll.AuthPreferences;
import util.lm.WalletManager;
import util.m7.ModeCodes;
import util.payment3.AuthStatus;
import util.payment3.Processor;
import util.qk.WalletConfig;
import util.r7.CipherState;
import util.r7.Target;
import util.sdk.Bootstrap;
import util.t7.Outcome;
import util.u7.Handler2;
import util.wk.PinSession;

public class PaymentAuthenticator {

    /**
     * PIN session stored on the WALLET_PIN path. closeSession casts it to PinSession, so it must
     * hold a PinSession, not null, before a response is handled.
     */
    public Backend activeSession;
    /**
     * Set on the BIOMETRICS path. The callbacks of both the biometric scheduler and the keyguard
     * ticker reach their listener through this field, not through pendingResult.
     */
    public TickScheduler authResult;
    /**
     * Set on the DEVICE_KEYGUARD path and on the default path of resolveResult.
     */
    public PeriodicTicker pendingResult;

    /**
     * Cached once during class initialisation and returned by getClassName.
     */
    public static final String className;
    /**
     * Together with sequenceIndex, a counter that nearly every method advances by a fixed step and
     * reduces modulo 128. Both start non-negative and only grow by positive steps, so they stay
     * within 0..127; for example sequence 120 plus 25 gives 145, stored as 17.
     */
    public static int sequence;
    public static int sequenceIndex;
    /**
     * Key mixed into every character by decryptString; initKey sets it during class
     * initialisation.
     */
    public static long key;

    static {
        // sequenceIndex starts at 1 while sequence keeps its default of 0.
        sequenceIndex = 1;
        // Runs before className is assigned, so the key is in place before any static or instance
        // method can call decryptString.
        initKey();
        className = PaymentAuthenticator.class.getName();
        int next = sequence + 25;
        sequenceIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Public, so calling it again resets key to the same constant and leaves decryptString
     * unchanged.
     */
    public static void initKey() {
        key = 8365886144929532025L;
    }

    // Decodes an obfuscated string with the class key.
    public static String decryptString(String text, int factor) {
        // Each output character i is input character i XORed with factor times i and with key. The
        // cast to char keeps only the low 16 bits of that long. For example, factor 139 at
        // position 2 mixes in 278 as well as the key.
        char[] chars = text != null ? text.toCharArray() : null;
        // KeyedDecodeState holds the index and multiplier in shared statics, so the lock keeps two
        // concurrent callers from overwriting each other's loop state.
        synchronized (KeyedDecodeState.lock) {
            KeyedDecodeState.multiplier = factor;
            char[] out = new char[chars.length];
            KeyedDecodeState.index = 0;
            while (true) {
                int pos = KeyedDecodeState.index;
                if (pos >= chars.length) {
                    return new String(out);
                }
                out[pos] = (char) (chars[pos] ^ KeyedDecodeState.multiplier * pos ^ key);
                KeyedDecodeState.index++;
            }
        }
    }

    /**
     * Static relay that lets the anonymous ByteCallback in createWalletSession hand its one-byte
     * buffer to handleResponse on the owning instance.
     */
    public static void dispatchResponse(PaymentAuthenticator instance, byte[] response) {
        int next = sequence + 11;
        sequenceIndex = next % 128;
        instance.handleResponse(response);
        if (next % 2 == 0) {
            throw null;
        }
        int after = sequenceIndex + 43;
        sequence = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the class name cached in the static initialiser. Callbacks call it on every branch
     * and ignore the result.
     */
    public static String getClassName() {
        int next = sequence + 87;
        int index = next % 128;
        sequenceIndex = index;
        String name;
        if (next % 2 == 0) {
            name = className;
            int crash = 89 / 0;
        } else {
            name = className;
        }
        index += 125;
        sequence = index % 128;
        return name;
    }

    /**
     * Static accessor the inner callbacks use to read authResult from the enclosing instance at
     * callback time. They therefore see whatever resolveResult last stored, including null after
     * an INACTIVE evaluation.
     */
    public static TickScheduler getAuthResult(PaymentAuthenticator instance) {
        int next = sequence + 53;
        sequenceIndex = next % 128;
        TickScheduler result = instance.authResult;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static Backend getSession(PaymentAuthenticator instance) {
        int current = sequence;
        int next = current + 13;
        sequenceIndex = next % 128;
        // sequenceIndex is written twice from the same starting value, and the second write wins.
        // With sequence 10, it becomes 23 and then 21.
        Backend session = instance.activeSession;
        int after = current + 11;
        sequenceIndex = after % 128;
        return session;
    }

    /**
     * Asks the WalletManager singleton to refresh; nothing in this class depends on the result.
     */
    public static void refreshWallet() {
        int next = sequenceIndex + 109;
        sequence = next % 128;
        if (next % 2 != 0) {
            WalletManager.INSTANCE.refresh();
            throw null;
        }
        WalletManager.INSTANCE.refresh();
        int after = sequenceIndex + 89;
        sequence = after % 128;
    }

    /**
     * First checks buildStatus. A failed status returns at once with no data and the status error.
     * Otherwise it branches on the target and builds the matching authentication object.
     */
    public Outcome resolveResult(ByteCallback payload, Invoker executor) {
        int next = sequence + 63;
        sequenceIndex = next % 128;
        Outcome status = buildStatus();
        boolean successful = status.isSuccessful();
        if (next % 2 == 0) {
            int crash = 77 / 0;
        }
        if (!successful) {
            return new OutcomeImpl(false, null, status.getError());
        }
        // Calls buildStatus a second time rather than reusing status, so WalletManager and
        // AuthPreferences are queried again. The Target comes from that second call.
        Target target = (Target) buildStatus().getData();
        OutcomeImpl result;
        switch (target) {
            case WALLET_PIN:
                // The built-in wallet session is used only when both arguments are null. Otherwise
                // the executor supplies the session for this target and payload, and its result
                // must cast to PinSession.
                if (payload == null && executor == null) {
                    activeSession = (PinSession) createWalletSession();
                } else {
                    activeSession = (PinSession) executor.invoke(target, payload);
                }
                result = new OutcomeImpl(true, activeSession, null);
                break;
            case BIOMETRICS:
                // If authenticate returned null because Processor reported INACTIVE, authResult
                // becomes null and the outcome still reports success with null data.
                authResult = (TickScheduler) authenticate();
                result = new OutcomeImpl(true, authResult, null);
                break;
            case DEVICE_KEYGUARD:
                pendingResult = (PeriodicTicker) createKeyguardResult();
                result = new OutcomeImpl(true, pendingResult, null);
                break;
            // Any other target, including the NONE that a NOT_REQUIRED status yields, still builds
            // a keyguard ticker. The outcome is unsuccessful, with the target's string form
            // appended to the message. So a NOT_REQUIRED status reaches here and is reported as
            // failure.
            default:
                pendingResult = (PeriodicTicker) createKeyguardResult();
                result = new OutcomeImpl(false, pendingResult,
                        decryptString("", TextUtils.getOffsetBefore("", 0) + 139).intern() + target);
                break;
        }
        int after = sequenceIndex + 71;
        sequence = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Exposes the raw status outcome without building any authentication object.
     */
    public Outcome fetchResult() {
        int next = sequenceIndex + 55;
        sequence = next % 128;
        if (next % 2 != 0) {
            buildStatus();
            throw null;
        }
        return buildStatus();
    }

    /**
     * Maps the auth status to an Outcome whose data is a Target. NOT_REQUIRED gives success with
     * NONE. REQUIRED and OPTIONAL give success with the preferred target. Any other status gives
     * failure with an error message and NONE.
     */
    public final Outcome buildStatus() {
        Target target = Target.NONE;
        AuthStatus status = WalletManager.INSTANCE.getAuthStatus();
        String errorMessage = null;
        if (status == null) {
            int next = sequence + 3;
            sequenceIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            // A missing status is treated as UNKNOWN, which then falls through to the failure
            // branch below.
            status = AuthStatus.UNKNOWN;
        }
        boolean valid = true;
        if (status != AuthStatus.NOT_REQUIRED) {
            if (status != AuthStatus.REQUIRED) {
                int next = sequenceIndex + 123;
                sequence = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                // Reached only for statuses other than NOT_REQUIRED and REQUIRED. Only OPTIONAL is
                // accepted here; every remaining value, UNKNOWN included, produces the error
                // message.
                if (status != AuthStatus.OPTIONAL) {
                    errorMessage = decryptString("",
                            33287 - ExpandableListView.getPackedPositionType(0L)).intern();
                    valid = false;
                } else {
                    target = AuthPreferences.INSTANCE.getAuthTarget();
                }
            } else {
                target = AuthPreferences.INSTANCE.getAuthTarget();
            }
        }
        // The data is always a Target, never null, because target starts as NONE; resolveResult
        // relies on this when it casts getData().
        return new OutcomeImpl(valid, target, errorMessage);
    }

    /**
     * Derives the listener type for the biometric path, then asks Processor whether that type is
     * active. It returns a fresh TickScheduler or null.
     */
    public final Object authenticate() {
        int next = sequenceIndex + 21;
        sequence = next % 128;
        // A configured Handler2 from CipherState decides the type directly. The supported modes
        // are consulted only when no config exists.
        Handler2 config = CipherState.getInstance().getConfig();
        Listener cid;
        if (config != null) {
            int step = sequence + 99;
            sequenceIndex = step % 128;
            if (step % 2 == 0) {
                config.getType();
                throw null;
            }
            cid = config.getType();
        } else {
            try {
                // Any mode code that includes contactless maps to CONTACTLESS, ahead of DSRP or
                // QR. DSRP alone maps to DSRP, and any other code falls back to QR. For example, a
                // mode equal to CONTACTLESS_AND_DSRP_AND_QR yields CONTACTLESS.
                byte[] mode = WalletConfig.INSTANCE.getSupportedModes();
                if (Arrays.equals(mode, ModeCodes.CONTACTLESS.getCode())
                        || Arrays.equals(mode, ModeCodes.CONTACTLESS_AND_QR.getCode())
                        || Arrays.equals(mode, ModeCodes.CONTACTLESS_AND_DSRP.getCode())) {
                    cid = Listener.CONTACTLESS;
                } else {
                    int step = sequence + 125;
                    sequenceIndex = step % 128;
                    if (step % 2 == 0) {
                        Arrays.equals(mode, ModeCodes.CONTACTLESS_AND_DSRP_AND_QR.getCode());
                        throw null;
                    }
                    if (Arrays.equals(mode, ModeCodes.CONTACTLESS_AND_DSRP_AND_QR.getCode())) {
                        cid = Listener.CONTACTLESS;
                    } else if (Arrays.equals(mode, ModeCodes.DSRP.getCode())) {
                        int dsrpStep = sequence + 47;
                        sequenceIndex = dsrpStep % 128;
                        cid = Listener.DSRP;
                        if (dsrpStep % 2 == 0) {
                            int crash = 56 / 0;
                        }
                    } else {
                        cid = Listener.QR;
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the modes leaves cid null, and that null is still
                // passed to Processor.evaluate below.
                e.getMessage();
                cid = null;
            }
        }
        // An INACTIVE status re-initialises the SDK through handleError and returns null instead
        // of a scheduler.
        if (Processor.INSTANCE.evaluate(true, cid).getStatus() == ServiceLocator.INACTIVE) {
            int step = sequence + 75;
            sequenceIndex = step % 128;
            handleError();
            return null;
        }
        return createAuthResult();
    }

    /**
     * Re-initialises the SDK with true. InternalComponentException is printed and swallowed, so
     * callers go on to return null or close the session.
     */
    public final void handleError() {
        int next = sequence + 57;
        sequenceIndex = next % 128;
        try {
            Bootstrap.initializeSdk(true);
        } catch (InternalComponentException e) {
            e.printStackTrace();
        }
        int after = sequenceIndex + 57;
        sequence = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds a TickScheduler from two callbacks. AuthCallback covers cancel and result, and
     * TickListener covers tick and reset. The result and tick events report onVerifySuccess, while
     * cancel and reset report onVerifyFailed. Each first passes two decoded strings to
     * PayloadCodec.verifyPair, and each does nothing when authResult or its listener is null.
     */
    public final Object createAuthResult() {
        AuthChecker.AuthCallback callback = new AuthChecker.AuthCallback() {
            public static int charOffset = 276;
            public static int counter;
            public static int counterIndex = 1;
            // Lookup table indexed by decryptChars; charOffset is subtracted from each entry it
            // returns.
            public static char[] table = {};
            public static boolean useBytes = true;
            public static boolean useChars = true;

            // Decodes an obfuscated string from bytes, chars or codes, read back to front.
            public static String decryptChars(int[] codes, int shift, String chars, String encoded) {
                // Chooses one of three inputs by the flags. useBytes is checked first, so the byte
                // form wins whenever it is set, and the chars and codes arguments are then not
                // read.
                byte[] bytes;
                try {
                    bytes = encoded != null ? encoded.getBytes("") : null;
                } catch (UnsupportedEncodingException ex) {
                    throw new IllegalStateException(ex);
                }
                char[] charArray = chars != null ? chars.toCharArray() : null;
                String result;
                // DecodeState keeps the index and length in shared statics, so the lock serialises
                // callers that would otherwise corrupt each other's loop.
                synchronized (DecodeState.lock) {
                    char[] cArr = table;
                    int offset = charOffset;
                    if (useBytes) {
                        char[] out = new char[DecodeState.length = bytes.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            int pos = DecodeState.index;
                            // Reads the input back to front. With length 3, position 0 reads
                            // bytes[2]. The byte plus shift indexes table, and charOffset is
                            // subtracted from the entry. Bytes are signed, so shift must lift
                            // negative values to a valid index.
                            out[pos] = (char) (cArr[bytes[DecodeState.length - 1 - pos] + shift] - offset);
                            DecodeState.index = pos + 1;
                        }
                        return new String(out);
                    }
                    if (useChars) {
                        char[] out = new char[DecodeState.length = charArray.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            int pos = DecodeState.index;
                            // The char and int forms subtract shift from the input value rather
                            // than adding it, unlike the byte form.
                            out[pos] = (char) (cArr[charArray[DecodeState.length - 1 - pos] - shift] - offset);
                            DecodeState.index = pos + 1;
                        }
                        return new String(out);
                    }
                    char[] out = new char[DecodeState.length = codes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int pos = DecodeState.index;
                        out[pos] = (char) (cArr[codes[DecodeState.length - 1 - pos] - shift] - offset);
                        DecodeState.index = pos + 1;
                    }
                    result = new String(out);
                }
                return result;
            }

            @Override
            public void onCancel() {
                // Cancellation is reported as a failed verification, and only when both authResult
                // and its listener exist.
                int next = counter + 89;
                counterIndex = next % 128;
                if (next % 2 == 0) {
                    getClassName();
                    getAuthResult(PaymentAuthenticator.this);
                    throw null;
                }
                getClassName();
                if (getAuthResult(PaymentAuthenticator.this) != null) {
                    if (getAuthResult(PaymentAuthenticator.this).getListener() != null) {
                        int step = counterIndex + 17;
                        counter = step % 128;
                        float v0 = TypedValue.complexToFloat(0);
                        PayloadCodec.verifyPair(decryptChars(null, 127 - (v0 > 0.0F ? 1 : v0 == 0.0F ? 0 : -1), null,
                                "").intern(),
                                decryptChars(null, 126 - TextUtils.indexOf("", '0', 0), null,
                                "").intern());
                        // Fetches authResult again rather than holding a reference, so it uses
                        // whatever the enclosing instance stores at this moment.
                        getAuthResult(PaymentAuthenticator.this).getListener().onVerifyFailed();
                    } else {
                        getClassName();
                    }
                    int step = counter + 125;
                    counterIndex = step % 128;
                } else {
                    getClassName();
                }
            }

            @Override
            public void onResult(boolean approved, long handle) {
                getClassName();
                if (getAuthResult(PaymentAuthenticator.this) != null) {
                    int step;
                    if (getAuthResult(PaymentAuthenticator.this).getListener() != null) {
                        int next = counter + 125;
                        counterIndex = next % 128;
                        PayloadCodec.verifyPair(decryptChars(null, Color.blue(0) + 127, null, "").intern(),
                                decryptChars(null, TextUtils.indexOf("", '0', 0) + 128, null,
                                "").intern());
                        getAuthResult(PaymentAuthenticator.this).getListener().onVerifySuccess();
                        step = counterIndex + 23;
                        counter = step % 128;
                    } else {
                        getClassName();
                        step = counter + 79;
                        counterIndex = step % 128;
                    }
                    int after = counter + 95;
                    counterIndex = after % 128;
                } else {
                    getClassName();
                }
            }
        };

        TickListener tickerListener = new TickListener() {
            // Mixed into every character that decryptSegment produces.
            public static long segmentKey = -467962600268960432L;
            public static int counter;
            public static int counterIndex = 1;
            public static char[] table = {};

            // Decodes a segment of the table with a rotating key.
            public static String decryptSegment(char mask, int start, int length) {
                synchronized (DecodeState2.lock) {
                    char[] cArr = new char[length];
                    DecodeState2.index = 0;
                    while (true) {
                        int pos = DecodeState2.index;
                        if (pos >= length) {
                            return new String(cArr);
                        }
                        cArr[pos] = (char) (table[start + pos] ^ pos * segmentKey ^ mask);
                        pos++;
                        DecodeState2.index = pos;
                    }
                }
            }

            @Override
            public void onTick(boolean success, long code) {
                getClassName();
                if (getAuthResult(PaymentAuthenticator.this) != null) {
                    if (getAuthResult(PaymentAuthenticator.this).getListener() != null) {
                        int next = counter + 107;
                        counterIndex = next % 128;
                        char v0 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        float v1 = TypedValue.complexToFloat(0);
                        PayloadCodec.verifyPair(decryptSegment(v0, v1 > 0.0F ? 1 : v1 == 0.0F ? 0 : -1,
                                4 - Color.blue(0)).intern(),
                                decryptSegment((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                TextUtils.getOffsetBefore("", 0) + 4, 13 - KeyEvent.keyCodeFromString("")).intern());
                        getAuthResult(PaymentAuthenticator.this).getListener().onVerifySuccess();
                    } else {
                        getClassName();
                    }
                } else {
                    getClassName();
                }
                int next = counterIndex + 93;
                counter = next % 128;
            }

            @Override
            public void onReset() {
                getClassName();
                if (getAuthResult(PaymentAuthenticator.this) != null) {
                    int next = counter + 109;
                    counterIndex = next % 128;
                    if (getAuthResult(PaymentAuthenticator.this).getListener() != null) {
                        int step = counter + 85;
                        counterIndex = step % 128;
                        String first = decryptSegment((char) (ViewConfiguration.getTapTimeout() >> 16),
                                ViewConfiguration.getScrollBarSize() >> 8, View.resolveSizeAndState(0, 0, 0) + 4)
                                .intern();
                        char mask = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        PayloadCodec.verifyPair(first,
                                decryptSegment(mask, (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 16,
                                Gravity.getAbsoluteGravity(0, 0) + 13).intern());
                        getAuthResult(PaymentAuthenticator.this).getListener().onVerifyFailed();
                    } else {
                        getClassName();
                    }
                    int step = counterIndex + 29;
                    counter = step % 128;
                } else {
                    getClassName();
                }
            }
        };

        // Both callbacks read the listener from authResult only when they fire, so they report to
        // the scheduler that resolveResult stores there. If a different object is stored, they
        // report to that one instead.
        TickScheduler result = new TickScheduler(callback, tickerListener);
        int next = sequence + 61;
        sequenceIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * statusWord is not read. The method closes activeSession, which must be a non-null PinSession
     * for the cast and call to succeed.
     */
    public final void closeSession(int statusWord) {
        int next = sequenceIndex + 17;
        sequence = next % 128;
        ((PinSession) activeSession).close();
        int after = sequenceIndex + 107;
        sequence = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Derives the listener type the same way authenticate does and applies the same INACTIVE
     * check. It then wraps a TickListener in a PeriodicTicker, or returns null after
     * re-initialising the SDK.
     */
    public final Object createKeyguardResult() {
        Handler2 authcfg = CipherState.getInstance().getConfig();
        Listener cid;
        if (authcfg != null) {
            cid = authcfg.getType();
        } else {
            try {
                byte[] mode = WalletConfig.INSTANCE.getSupportedModes();
                if (Arrays.equals(mode, ModeCodes.CONTACTLESS.getCode())
                        || Arrays.equals(mode, ModeCodes.CONTACTLESS_AND_QR.getCode())
                        || Arrays.equals(mode, ModeCodes.CONTACTLESS_AND_DSRP.getCode())) {
                    // Same mode mapping as authenticate: contactless variants win, DSRP alone
                    // gives DSRP, and anything else gives QR.
                    cid = Listener.CONTACTLESS;
                } else {
                    int step = sequenceIndex + 63;
                    sequence = step % 128;
                    if (step % 2 != 0) {
                        Arrays.equals(mode, ModeCodes.CONTACTLESS_AND_DSRP_AND_QR.getCode());
                        throw null;
                    }
                    if (Arrays.equals(mode, ModeCodes.CONTACTLESS_AND_DSRP_AND_QR.getCode())) {
                        cid = Listener.CONTACTLESS;
                    } else if (Arrays.equals(mode, ModeCodes.DSRP.getCode())) {
                        int dsrpStep = sequenceIndex + 17;
                        sequence = dsrpStep % 128;
                        cid = Listener.DSRP;
                    } else {
                        cid = Listener.QR;
                    }
                }
                int after = sequence + 121;
                sequenceIndex = after % 128;
            } catch (Exception e) {
                e.getMessage();
                // A failure while reading the modes leaves cid null, and evaluation proceeds with
                // it.
                cid = null;
            }
        }
        if (Processor.INSTANCE.evaluate(true, cid).getStatus() == ServiceLocator.INACTIVE) {
            handleError();
            int step = sequence + 71;
            sequenceIndex = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return null;
        }
        TickListener tickerListener = new TickListener() {
            // Per-character key used by decryptPart. It shadows the outer class's key inside this
            // listener.
            public static long key = 3204595680654483907L;
            public static int counter;
            public static int counterIndex = 1;

            // Decodes an obfuscated string in blocks after a four-char header.
            public static String decryptPart(String text, int variant) {
                char[] chars = text != null ? text.toCharArray() : null;
                synchronized (BlockDecodeState.lock) {
                    char[] out = BlockDecodeState.prepare(key, chars, variant);
                    BlockDecodeState.index = 4;
                    while (true) {
                        int pos = BlockDecodeState.index;
                        if (pos >= out.length) {
                            return new String(out, 4, out.length - 4);
                        }
                        pos -= 4;
                        BlockDecodeState.offset = pos;
                        int current = BlockDecodeState.index;
                        out[current] = (char) (out[current] ^ out[current % 4] ^ BlockDecodeState.offset * key);
                        BlockDecodeState.index++;
                    }
                }
            }

            @Override
            public void onTick(boolean arg1, long arg2) {
                // Unlike the biometric listener, this one does not null-check authResult before
                // reading its listener, so it assumes resolveResult has stored one.
                if (getAuthResult(PaymentAuthenticator.this).getListener() != null) {
                    int next = counterIndex + 63;
                    counter = next % 128;
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    String first = decryptPart("",
                            cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1).intern();
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    PayloadCodec.verifyPair(first,
                            decryptPart("",
                            1 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)).intern());
                    // The keyguard ticker also reports through authResult's listener, not through
                    // a listener reached via pendingResult.
                    getAuthResult(PaymentAuthenticator.this).getListener().onVerifySuccess();
                }
                int next = counterIndex + 111;
                counter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }

            @Override
            public void onReset() {
                int next = counter + 109;
                counterIndex = next % 128;
                // A reset is reported as a failed verification, through the same authResult
                // listener.
                if (getAuthResult(PaymentAuthenticator.this).getListener() != null) {
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    String first = decryptPart("",
                            zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1).intern();
                    long packed = ExpandableListView.getPackedPositionForGroup(0);
                    PayloadCodec.verifyPair(first,
                            decryptPart("",
                            1 - (packed < 0L ? -1 : packed == 0L ? 0 : 1)).intern());
                    getAuthResult(PaymentAuthenticator.this).getListener().onVerifyFailed();
                    int step = counter + 27;
                    counterIndex = step % 128;
                }
                int after = counterIndex + 119;
                counter = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
            }
        };

        // Only the tick listener is supplied. Unlike the biometric scheduler, there is no cancel
        // or result callback here.
        PeriodicTicker result = new PeriodicTicker(tickerListener);
        int next = sequence + 39;
        sequenceIndex = next % 128;
        return result;
    }

    /**
     * The first byte is read as a signed Java byte, so the response must hold at least one
     * element. Zero and every value from 0x80 upward, which are negative as bytes, take the error
     * path: the SDK is re-initialised, then the session is closed. For example, 0x90 reads as -112
     * and takes that path.
     */
    public final void handleResponse(byte[] response) {
        Byte value = new Byte(response[0]);
        if (value.intValue() <= 0) {
            int next = sequence + 33;
            sequenceIndex = next % 128;
            handleError();
            closeSession(0);
        } else {
            // A positive byte closes the session with that value; closeSession itself does not
            // read it.
            closeSession(value.intValue());
            int next = sequenceIndex + 85;
            sequence = next % 128;
        }
    }

    /**
     * Wraps a ByteCallback in a PinSession. The callback checks incoming bytes, asks
     * LicenseVerifier to unwrap a one-byte result and routes it to handleResponse.
     */
    public final Object createWalletSession() {
        PinSession result = new PinSession(new ByteCallback() {
            public static long longKey;
            public static int intKey;
            public static char charKey = '\u67dc';
            public static int counter;
            public static int counterIndex = 1;

            // Decodes an obfuscated string with a mixing key schedule.
            public static String decryptMixed(String text, int offset, char mask, String first, String second) {
                char[] data = second != null ? second.toCharArray() : null;
                char[] charArray = first != null ? first.toCharArray() : null;
                char[] charArray2 = text != null ? text.toCharArray() : null;
                synchronized (DecodeState4.lock) {
                    char[] v6 = charArray.clone();
                    char[] v5 = charArray2.clone();
                    v6[0] = (char) (mask ^ v6[0]);
                    v5[2] += (char) offset;
                    int length = data.length;
                    char[] v3 = new char[length];
                    DecodeState4.index = 0;
                    while (true) {
                        int pos = DecodeState4.index;
                        if (pos >= length) {
                            return new String(v3);
                        }
                        // At position 0, ahead is 2 and last is 3. The state slot times 32718,
                        // plus the carry from the other array, taken modulo 65535, becomes the new
                        // value, and the integer quotient becomes the next carry.
                        int ahead = (pos + 2) % 4;
                        int last = (pos + 3) % 4;
                        int product = v6[pos % 4] * 32718;
                        char carry = v5[ahead];
                        char value = (char) ((product + carry) % 65535);
                        DecodeState4.current = value;
                        v5[last] = (char) ((v6[last] * 32718 + carry) / 65535);
                        v6[last] = value;
                        int current = DecodeState4.index;
                        // The output character is the input from second XORed with the new state
                        // value and with the three static keys.
                        v3[current] = (char) (value ^ data[current] ^ longKey ^ intKey ^ charKey);
                        DecodeState4.index = current + 1;
                    }
                }
            }

            @Override
            public void onBytes(byte[] arg7) {
                int next = counterIndex + 21;
                counter = next % 128;
                getClassName();
                ByteUtils.check(arg7);
                // The buffer starts as zero. Unless unwrapKey stores a positive byte,
                // handleResponse takes the error path, re-initialising the SDK and closing the
                // session.
                byte[] v5 = new byte[1];
                // A false return hands the buffer to handleResponse through dispatchResponse. The
                // true branch instead runs verifyPair and closes the current session directly.
                if (!LicenseVerifier.getInstance().unwrapKey(arg7, v5)) {
                    dispatchResponse(PaymentAuthenticator.this, v5);
                    int step = counter + 19;
                    counterIndex = step % 128;
                    return;
                }
                PayloadCodec.verifyPair(decryptMixed("", ViewConfiguration.getScrollBarSize() >> 8,
                        (char) (View.MeasureSpec.getSize(0) + 31873), "",
                        "").intern(),
                        decryptMixed("", (ViewConfiguration.getPressedStateDuration() >> 16) - 430658350,
                        (char) (63031 - TextUtils.indexOf("", '0', 0)), "",
                        "").intern());
                ((PinSession) getSession(PaymentAuthenticator.this)).close();
                throw null;
            }
        });

        int next = sequence + 111;
        sequenceIndex = next % 128;
        if (next % 2 == 0) {
            int crash = 2 / 0;
        }
        return result;
    }

}
