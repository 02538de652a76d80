package util.payment2;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;

import util.applications.CardApplication;
import util.broadcast.BroadcastRegistry;
import util.cache.Descriptor;
import util.cache.Envelope;
import util.cache.Page;
import util.codes2.ByteUtils;
import util.decoding.DecodeState3;
import util.decoding.DecodeState4;
import util.errorcodes.ErrorCode2;
import util.messaging2.BaseHandler;
import util.messaging2.ErrorMessages;
import util.messaging2.SdkContext;
import util.messaging2.StateFlags;
import util.messaging2.TaskFactory;
import util.provider.ProviderConfig;
import util.results.PaymentResult;
import util.runtime.AppContext;
import util.runtime.BroadcastRequest;
import util.sdkinit.InitState;
import util.sdkinit.SdkManager;

/**
 * Base handler for incoming commands: dispatches on the instruction byte and
 * forwards payment results once the SDK is initialized.
 */
public abstract class PaymentHandler extends BaseHandler {

    public static long keyLong;

    public final byte[] keyBytes, errorBytes, fallbackBytes, unsupportedBytes, emptyBytes;

    public static int keyInt;

    public static char[] keyChars;

    public final byte[] timeoutBytes;

    public Descriptor provider;

    public final byte cmdPurchase, cmdRestore, cmdInit, cmdRegister, cmdQuery;

    public final byte[] sizeBytes, durationBytes;

    public byte[] lastPayload;

    public static char keyChar;

    public final String prefix;

    public static final String simpleName;

    public Page session2;

    public static int counterA;

    public static int counterB;

    static {
        counterB = 1;
        initKeys();
        simpleName = PaymentHandler.class.getSimpleName();
        int counter = counterA + 47;
        counterB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Initializes the handler.
     *
     * @param provider descriptor of the available applications
     * @param bundle state passed on to the base handler
     */
    public PaymentHandler(Descriptor provider, StateFlags bundle) {
        super(bundle);
        cmdInit = (byte)0xA4;
        cmdRegister = (byte)0xA8;
        cmdPurchase = (byte)0xA6;
        cmdRestore = (byte)0xAE;
        cmdQuery = (byte)0xB2;
        prefix = decodeString("", new int[]{}, true).intern();
        keyBytes = ByteUtils.encode(decodeString("", new int[]{}, true).intern());
        errorBytes = ByteUtils.encode(decrypt("", TextUtils.lastIndexOf("", '0', 0, 0) + 1, (char) (Color.red(0) + 63658), "", "").intern());
        emptyBytes = ByteUtils.encode(decrypt("", ExpandableListView.getPackedPositionGroup(0L), (char) (ExpandableListView.getPackedPositionGroup(0L) + 59709), "", "").intern());
        fallbackBytes = ByteUtils.encode(decodeString("", new int[]{}, false).intern());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        unsupportedBytes = ByteUtils.encode(decrypt("", 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (char) (63659 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), "", "").intern());
        sizeBytes = ByteUtils.encode(decrypt("", View.MeasureSpec.getSize(0), (char) ((ViewConfiguration.getTouchSlop() >> 8) + 28743), "", "").intern());
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        timeoutBytes = ByteUtils.encode(decrypt("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1, (char) (52785 - (KeyEvent.getMaxKeyCode() >> 16)), "", "").intern());
        durationBytes = ByteUtils.encode(decrypt("", ViewConfiguration.getScrollBarFadeDuration() >> 16, (char) ((ViewConfiguration.getTapTimeout() >> 16) + 59263), "", "").intern());
        this.lastPayload = new byte[]{};
        this.provider = provider;
    }

    public static void initKeys() {
        keyChars = new char[]{};
        keyLong = 0L;
        keyInt = 0;
        keyChar = 11776;
    }

    /**
     * Handles the 0xA6 command.
     *
     * @param data the command data
     * @return always {@code null}
     */
    public byte[] handleStart(byte[] data) {
        int base = counterB;
        int counter = base + 37;
        counterA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        base += 103;
        counterA = base % 128;
        return null;
    }

    /**
     * Creates a payment result object.
     *
     * @param payload the stored command data
     * @param data the data passed to {@link #sendPayload(byte[])}
     * @return the payment result
     */
    public abstract PaymentResult createResult(byte[] payload, byte[] data);

    /**
     * Handles the 0xAE command.
     *
     * @param data the command data
     * @return the response
     */
    public abstract byte[] handleRestore(byte[] data);

    /**
     * Handles the 0xB2 command.
     *
     * @param data the command data
     * @return the response
     */
    public abstract byte[] handleQuery(byte[] data);

    @Override
    public byte[] processRequest(byte[] data, Bundle bundle) {
        int counter = counterB + 11;
        counterA = counter % 128;
        ByteUtils.decode(data);
        byte currByte = data[1];
        byte[] result;
        if (currByte != cmdInit) {
            if (currByte != cmdPurchase) {
                if (currByte != cmdRegister) {
                    result = currByte != cmdRestore ? currByte != cmdQuery ? null : handleQuery(data) : handleRestore(data);
                } else {
                    result = handleRegister(data);
                    int next = counterB + 71;
                    counterA = next % 128;
                }
            } else {
                result = handleStart(data);
            }
        } else {
            result = stripFirstByte(data);
        }
        return result;
    }

    public abstract byte[] handleRegister(byte[] data);

    /**
     * Stores the command data, whose length is given at offset 4, and returns it decoded.
     *
     * @param data the command bytes
     * @return the decoded command data
     */
    public final String extractPayload(byte[] data) {
        int counter = counterB + 17;
        counterA = counter % 128;
        String payload = counter % 2 != 0
                ? ByteUtils.decode(this.lastPayload = Arrays.copyOfRange(data, 3, 3 / data[4]))
                : ByteUtils.decode(this.lastPayload = Arrays.copyOfRange(data, 4 + 1, data[4] + 5));
        int next = counterA + 93;
        counterB = next % 128;
        return payload;
    }

    /**
     * Delegates to the base handler and falls back to {@link #fallbackResult()}
     * when it returns nothing.
     */
    @Override
    public synchronized byte[] processEvent(byte[] payload, Bundle bundle) {
        int counter = counterA + 7;
        counterB = counter % 128;
        byte[] response = super.processEvent(payload, bundle);
        if (response != null) {
            int next = counterA + 11;
            counterB = next % 128;
            if (next % 2 == 0) {
                int unused = 62 / 0;
                return response;
            }
            return response;
        }
        byte[] fallback = fallbackResult();
        int next = counterA + 15;
        counterB = next % 128;
        return fallback;
    }

    @Override
    public byte[] processResponse(byte[] data, Bundle bundle, byte[] response) {
        int counter = counterA + 107;
        counterB = counter % 128;
        if (counter % 2 == 0) {
            ByteUtils.decode(response);
            int unused = 34 / 0;
        } else {
            ByteUtils.decode(response);
        }
        int next = counterB + 47;
        counterA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return response;
    }

    public final byte[] stripFirstByte(byte[] data) {
        byte[] result;
        try {
            result = selectApplication(data);
        } catch (Throwable e) {
            if (ServiceLocator.isActive()) {
                ServiceLocator.setActive(false);
                TaskFactory.postStartedTask(SdkContext.INSTANCE.getContext());
            }
            throw e;
        }
        if (ServiceLocator.isActive()) {
            int counter = counterA + 101;
            counterB = counter % 128;
            ServiceLocator.setActive(false);
            TaskFactory.postStartedTask(SdkContext.INSTANCE.getContext());
        }
        int counter = counterA + 71;
        counterB = counter % 128;
        return result;
    }

    /**
     * Sends the payload now if the SDK is initialized, otherwise once the
     * registered broadcast is received.
     */
    public void sendWhenReady(byte[] param1) {
        byte[] payload = param1;
        if (SdkManager.getInstance().getState() == InitState.STATE_INITIALIZED) {
            int counter = counterB + 87;
            counterA = counter % 128;
            sendPayload(payload);
        }
        else {
            Context ctx = AppContext.getInstance().getContext();
            BroadcastRequest.RequestListener listener = new ConnectionListener(this, payload, ctx);
            BroadcastRequest request = new BroadcastRequest(listener);
            BroadcastRegistry registry = BroadcastRegistry.forContext(ctx);
            String value = decodeString("", new int[]{}, false).intern();
            IntentFilter filter = new IntentFilter(value);
            registry.register(request, filter);
        }
        int counter = counterB + 43;
        counterA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    public static String decrypt(String keyString, int delta, char offsetChar, String dataString, String uidString) {
        char[] uidChars = (uidString != null) ? uidString.toCharArray() : null;
        char[] dataChars = (dataString != null) ? dataString.toCharArray() : null;
        char[] keyChars = (keyString != null) ? keyString.toCharArray() : null;

        synchronized (DecodeState4.lock) {
            char[] roundA = dataChars.clone();
            char[] roundB = keyChars.clone();
            int size = uidChars.length;
            char[] result = new char[size];

            // patch key character
            roundA[0] ^= offsetChar;
            roundB[2] += (char) delta;

            DecodeState4.index = 0;
            while (DecodeState4.index < size) {
                int y = (DecodeState4.index + 2) % 4;
                int x = (DecodeState4.index + 3) % 4;

                DecodeState4.current = (char)((32718 * roundA[DecodeState4.index % 4] + roundB[y]) % 0xFFFF);
                roundB[x] = (char)((32718 * roundA[x] + roundB[y]) / 0xFFFF);
                roundA[x] = DecodeState4.current;

                char maskByte = (char)(keyLong ^ keyInt ^ keyChar);
                result[DecodeState4.index] = (char)(DecodeState4.current ^ uidChars[DecodeState4.index] ^ maskByte);

                DecodeState4.index = DecodeState4.index + 1;
            }

            return new String(result);
        }
    }

    /**
     * Decodes a string from a slice of the shared key characters.
     */
    public static String decodeString(String input, int[] indices, boolean reverse) {

        try {
            byte[] byteInput = (input != null) ? input.getBytes("") : null;

            synchronized (DecodeState3.lock) {
                int len = indices[0];
                int start = indices[1];
                int mode = indices[2];
                int shuffleIndex = indices[3];

                char[] buffer = new char[start];
                System.arraycopy(keyChars, len, buffer, 0, start);

                if (byteInput != null) {
                    char[] temp = new char[start];

                    DecodeState3.index = 0;
                    char accumulator = 0;
                    while (DecodeState3.index < start) {
                        if (byteInput[DecodeState3.index] == 1) {
                            temp[DecodeState3.index] = (char)(((buffer[DecodeState3.index] << 1) + 1) - accumulator);
                        } else {
                            temp[DecodeState3.index] = (char)((buffer[DecodeState3.index] << 1) - accumulator);
                        }
                        accumulator = temp[DecodeState3.index];
                        DecodeState3.index = DecodeState3.index + 1;
                    }

                    buffer = temp;
                }

                if (shuffleIndex > 0) {

                    char[] shuffled = new char[start];

                    System.arraycopy(buffer, 0, shuffled, 0, start);
                    System.arraycopy(shuffled, 0, buffer, start - shuffleIndex, shuffleIndex);
                    System.arraycopy(shuffled, shuffleIndex, buffer, 0, start - shuffleIndex);
                }

                if (reverse) {
                    char[] reversed = new char[start];

                    DecodeState3.index = 0;
                    while (DecodeState3.index < start) {
                        reversed[DecodeState3.index] = buffer[start - (DecodeState3.index) - 1];
                        DecodeState3.index = DecodeState3.index + 1;
                    }

                    buffer = reversed;
                }

                if(mode > 0) {
                    DecodeState3.index = 0;
                    while (DecodeState3.index < start) {
                        buffer[DecodeState3.index] = (char)(buffer[DecodeState3.index] - indices[2]);
                        DecodeState3.index = DecodeState3.index + 1;
                    }
                }

                return new String(buffer);
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Reports a missing provider and returns the default bytes in that case.
     *
     * @return the default bytes, or {@code null} when a provider is set
     */
    public final byte[] fallbackResult() {
        int counter = counterB + 123;
        int state = counter % 128;
        counterA = state;
        if (provider == null) {
            state += 37;
            counterB = state % 128;
            if (state % 2 == 0) {
                TaskFactory.postNoCardError(SdkContext.INSTANCE.getContext());
                byte[] defaultBytes = ErrorMessages.DEFAULT_BYTES;
                int unused = 9 / 0;
                return defaultBytes;
            }
            TaskFactory.postNoCardError(SdkContext.INSTANCE.getContext());
            return ErrorMessages.DEFAULT_BYTES;
        }
        return null;
    }

    public final void sendPayload(byte[] data) {
        if (SdkManager.getInstance().getState() != InitState.STATE_INITIALIZED) {
            int counter = counterA + 85;
            counterB = counter % 128;
            ErrorCode2 code;
            String message;
            if (counter % 2 == 0) {
                code = ErrorCode2.PAYMENT_NOT_ALLOWED_SDK_NOT_INITIALIZED;
                message = decodeString("", new int[]{}, false);
            } else {
                code = ErrorCode2.PAYMENT_NOT_ALLOWED_SDK_NOT_INITIALIZED;
                message = decodeString("", new int[]{}, false);
            }
            String interned = message.intern();
            TaskFactory.postError(SdkContext.INSTANCE.getContext(), code, interned);
        }
        else {
            byte[] payload = lastPayload;
            if (payload != null) {
                int counter = counterA + 93;
                counterB = counter % 128;
                if (payload.length != 0) {
                    AppContext.getInstance().post(new Runnable() {
                        public static int counterC;
                        public static int counterD = 1;

                        @Override
                        public void run() {
                            int sum = (counterC ^ 7) + ((counterC & 7) << 1);
                            counterD = sum % 128;
                            if (sum % 2 == 0) {
                                ErrorMessages.INSTANCE.report(createResult(lastPayload, data));
                                throw null;
                            }
                            ErrorMessages.INSTANCE.report(createResult(lastPayload, data));
                        }
                    });
                }
            }
        }
    }

    public static String getTag2() {
        int counter = counterA + 9;
        int state = counter % 128;
        counterB = state;
        if (counter % 2 == 0) {
            throw null;
        }
        String tag = simpleName;
        state += 9;
        counterA = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return tag;
    }

    public static void forwardPayload(PaymentHandler handler, byte[] payload) {
        int counter = counterB + 25;
        counterA = counter % 128;
        int parity = counter % 2;
        handler.sendPayload(payload);
        if (parity != 0) {
            throw null;
        }
        int next = counterA + 87;
        counterB = next % 128;
    }

    /**
     * Looks up the application named by the command data and builds the response.
     */
    public final byte[] selectApplication(byte[] data) {
        try {
            String name = extractPayload(data);
            if (decodeString("", new int[]{}, false).intern().equals(name)) {
                provider.getIdentifier();
                return ByteUtils.encode(provider.getIdentifier() + decodeString("", new int[]{}, true).intern());
            }
            Page page = provider.getRegistry().find(name);
            session2 = page;
            if (page == null) {
                return errorBytes;
            }
            page.getType();
            if (provider.getMode() == ProviderConfig.Mode.RESTRICTED) {
                int counter = counterA + 33;
                counterB = counter % 128;
                if (session2.getType() == CardApplication.Kind.STANDARD) {
                    int next = counterB + 27;
                    counterA = next % 128;
                    ServiceLocator.setEnabled(false);
                    TaskFactory.postError(SdkContext.INSTANCE.getContext(), ErrorCode2.ERROR_FUNCTION_NOT_SUPPORTED,
                            decodeString("", new int[]{}, false).intern());
                    byte[] result = fallbackBytes;
                    int last = counterB + 27;
                    counterA = last % 128;
                    return result;
                }
            }
            session2.load();
            if (provider instanceof Envelope) {
                session2.getLabel();
                return ByteUtils.encode(session2.getLabel() + decodeString("", new int[]{}, true).intern());
            }
            session2.getName();
            return ByteUtils.encode(session2.getName() + decodeString("", new int[]{}, true).intern());
        } catch (Exception e) {
            return emptyBytes;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
