package util.messaging2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;

import util.config.RetryPolicy;
import util.hp.BlockCipher;
import util.hp.CipherState;
import util.hp.Crypto;
import util.hp.DecodeState;
import util.hp.DecodeState4;
import util.hp.PairCipher;
import util.hp.TableCipher;
import util.k7.Descriptor;
import util.k7.Validatable;
import util.r7.ErrorCode2;
import util.r7.Listener;
import util.rk.AppContext;
import util.codec.PayloadCodec;
import util.u7.PaymentResult;
import util.u7.ReadyCallback;
import util.u7.TransactionListener;

public abstract class TaskFactory {
    public static final String EMPTY;
    // Flow counters; the arithmetic on them only steers opaque branches.
    public static int phase;
    public static int phaseCopy;

    public static void postStartedTask(Listener listener) {
        int next = phaseCopy + 15;
        phase = next % 128;
        int parity = next % 2;
        post(startedTask(listener));
        int current = phaseCopy;
        int mixed = (current & 67) + (current | 67);
        phase = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
    }

    public static void postCompletion(Listener listener, PaymentResult transaction) {
        int current = phase;
        int next = (current ^ 37) + ((current & 37) << 1);
        phaseCopy = next % 128;
        int parity = next % 2;
        RetryPolicy.resetRetries();
        ErrorMessages.state.clear();
        post(completionTask(listener, transaction));
        int currentCopy = phaseCopy;
        int mixed = ((currentCopy | 7) << 1) - (currentCopy ^ 7);
        phase = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
    }

    public static void postCodedError(Listener listener, int errorCode) {
        int next = phase + 47;
        phaseCopy = next % 128;
        if (next % 2 != 0) {
            RetryPolicy.resetRetries();
            ErrorMessages.state.clear();
            post(errorByCode(listener, errorCode));
            throw null;
        }
        RetryPolicy.resetRetries();
        ErrorMessages.state.clear();
        post(errorByCode(listener, errorCode));
        int current = phaseCopy;
        int mixed = ((current | 59) << 1) - (current ^ 59);
        phase = mixed % 128;
        int parity = mixed % 2;
    }

    public static void postNextReady(Listener listener, ReadyCallback onReady, Validatable buffer, Descriptor decision) {
        int next = phase + 53;
        phaseCopy = next % 128;
        int parity = next % 2;
        RetryPolicy.resetRetries();
        ErrorMessages.state.clear();
        post(nextTransactionReadyTask(listener, onReady, buffer, decision));
        int current = phase;
        int mixed = (current ^ 17) + ((current & 17) << 1);
        phaseCopy = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
    }

    public static void postWithCode(Listener listener, int errorCode) {
        int current = phase;
        int next = ((current | 55) << 1) - (current ^ 55);
        phaseCopy = next % 128;
        int parity = next % 2;
        post(newAmountTask(listener, errorCode));
        int nextCopy = phase + 11;
        phaseCopy = nextCopy % 128;
        if (nextCopy % 2 != 0) {
            throw null;
        }
    }

    public static void postError(Listener listener, ErrorCode2 code, String message) {
        int current = phase;
        int next = (current ^ 75) + ((current & 75) << 1);
        phaseCopy = next % 128;
        if (next % 2 != 0) {
            RetryPolicy.resetRetries();
            ErrorMessages.state.clear();
            post(errorTaskWithMessage(listener, code, message));
            int trap = 40 / 0;
        } else {
            RetryPolicy.resetRetries();
            ErrorMessages.state.clear();
            post(errorTaskWithMessage(listener, code, message));
        }
        int currentCopy = phaseCopy;
        int mixed = ((currentCopy | 21) << 1) - (currentCopy ^ 21);
        phase = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
    }

    public static void postErrorTask(Listener listener) {
        int current = phase;
        int next = (current ^ 51) + ((current & 51) << 1);
        phaseCopy = next % 128;
        int parity = next % 2;
        RetryPolicy.resetRetries();
        ErrorMessages.state.clear();
        post(errorTask(listener));
        int nextCopy = phase + 85;
        phaseCopy = nextCopy % 128;
        if (nextCopy % 2 != 0) {
            int trap = 81 / 0;
        }
    }

    public static void postCancel(Listener listener) {
        int next = phaseCopy + 101;
        phase = next % 128;
        int parity = next % 2;
        RetryPolicy.resetRetries();
        ErrorMessages.state.clear();
        post(cancelTask(listener));
        int current = phase;
        int mixed = (current & 41) + (current | 41);
        phaseCopy = mixed % 128;
        int mixedParity = mixed % 2;
    }

    public static void postDispatch(Listener listener) {
        int next = phaseCopy + 1;
        phase = next % 128;
        int parity = next % 2;
        RetryPolicy.resetRetries();
        ErrorMessages.state.clear();
        post(newDispatchTask(listener));
        int nextCopy = phase + 119;
        phaseCopy = nextCopy % 128;
        int copyParity = nextCopy % 2;
    }

    public static void postReadyTask(Listener listener, ReadyCallback readyCallback, Validatable buffer, Descriptor decision) {
        int current = phaseCopy;
        int next = (current ^ 103) + ((current & 103) << 1);
        phase = next % 128;
        int parity = next % 2;
        post(readyTask(listener, readyCallback, buffer, decision));
        if (parity == 0) {
            throw null;
        }
        int currentPhase = phase;
        int mixed = (currentPhase ^ 115) + ((currentPhase & 115) << 1);
        phaseCopy = mixed % 128;
        int mixedParity = mixed % 2;
    }

    public static void postFirstTap(Listener listener) {
        int next = phaseCopy + 81;
        phase = next % 128;
        int parity = next % 2;
        post(firstTapTask(listener));
        int nextCopy = phase + 15;
        phaseCopy = nextCopy % 128;
        int copyParity = nextCopy % 2;
    }

    public static void postNoCardError(Listener listener) {
        int next = phase + 89;
        phaseCopy = next % 128;
        int parity = next % 2;
        RetryPolicy.resetRetries();
        ErrorMessages.state.clear();
        post(noCardErrorTask(listener));
        int current = phase;
        int mixed = ((current | 77) << 1) - (current ^ 77);
        phaseCopy = mixed % 128;
        int mixedParity = mixed % 2;
    }

    public static void post(Runnable task) {
        int next = phaseCopy + 97;
        phase = next % 128;
        int parity = next % 2;
        if (AppContext.getInstance().getHandler() != null) {
            int current = phaseCopy;
            int mixed = (current & 81) + (current | 81);
            phase = mixed % 128;
            int mixedParity = mixed % 2;
            AppContext.getInstance().post(task);
            int currentAfter = phaseCopy;
            int mixedAfter = (currentAfter & 67) + (currentAfter | 67);
            phase = mixedAfter % 128;
            int afterParity = mixedAfter % 2;
        } else {
            AppContext.getInstance().post(defaultTask());
            int nextAfter = phaseCopy + 115;
            phase = nextAfter % 128;
            int afterParity = nextAfter % 2;
        }
    }

    public static Runnable defaultTask() {
        TransactionListener listener = SdkContext.instance.getTransactionListener();
        DefaultTask task = new DefaultTask(listener);
        int next = phase + 111;
        phaseCopy = next % 128;
        int parity = next % 2;
        return task;
    }

    public static Runnable errorTaskWithMessage(Listener listener, ErrorCode2 code, String message) {
        Runnable task = new Runnable() {
            public static long key = 815466587445033685L;
            public static int innerPhaseCopy;
            public static int innerPhase = 1;

            // Decodes an embedded string constant.
            public static String decode(String encoded, int seed) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                synchronized (Crypto.lock) {
                    char[] result = Crypto.prepare(key, chars, seed);
                    Crypto.index = 4;
                    while (true) {
                        int position = Crypto.index;
                        if (position >= result.length) {
                            return new String(result, 4, result.length - 4);
                        }
                        position -= 4;
                        Crypto.offset = position;
                        int current = Crypto.index;
                        result[current] = (char) (int) (result[current] ^ result[current % 4] ^ Crypto.offset * key);
                        Crypto.index++;
                    }
                }
            }

            @Override
            public void run() {
                int next = innerPhase + 49;
                innerPhaseCopy = next % 128;
                if (next % 2 != 0) {
                    Listener current = listener;
                    int trap = 61 / 0;
                    if (current == null) {
                        TaskFactory.emptyString();
                        return;
                    }
                } else if (listener == null) {
                    TaskFactory.emptyString();
                    return;
                }
                String tag = decode("", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
                float complexToFloat = TypedValue.complexToFloat(0);
                PayloadCodec.verifyPair(tag,
                        decode("", 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern());
                listener.onError(ErrorMessages.create(code, message));
                int nextAfter = innerPhase + 105;
                innerPhaseCopy = nextAfter % 128;
                int parity = nextAfter % 2;
            }
        };
        int next = phaseCopy + 87;
        phase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return task;
    }

    public static Runnable startedTask(Listener listener) {
        Runnable task = new Runnable() {
            public static long key = 528332593632984149L;
            public static int innerPhaseCopy;
            public static int innerPhase = 1;

            // Decodes an embedded string constant.
            public static String decode(String encoded, int seed) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                synchronized (Crypto.lock) {
                    char[] result = Crypto.prepare(key, chars, seed);
                    Crypto.index = 4;
                    while (true) {
                        int position = Crypto.index;
                        if (position >= result.length) {
                            return new String(result, 4, result.length - 4);
                        }
                        position -= 4;
                        Crypto.offset = position;
                        int current = Crypto.index;
                        result[current] = (char) (int) (result[current] ^ result[current % 4] ^ Crypto.offset * key);
                        Crypto.index++;
                    }
                }
            }

            @Override
            public void run() {
                int next = innerPhaseCopy + 21;
                innerPhase = next % 128;
                if (next % 2 == 0) {
                    boolean isTransactionListener = listener instanceof TransactionListener;
                    throw null;
                }
                if (listener instanceof TransactionListener) {
                    PayloadCodec.verifyPair(decode("", (ViewConfiguration.getEdgeSlop() >> 16) + 1).intern(),
                            decode("", Drawable.resolveOpacity(0, 0) + 1).intern());
                    ((TransactionListener) listener).onTransactionStarted();
                } else {
                    TaskFactory.emptyString();
                }
                int nextAfter = innerPhase + 35;
                innerPhaseCopy = nextAfter % 128;
                int parity = nextAfter % 2;
            }
        };
        int current = phase;
        int next = (current & 69) + (current | 69);
        phaseCopy = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return task;
    }

    public static Runnable readyTask(Listener listener, ReadyCallback readyCallback, Validatable buffer, Descriptor decision) {
        Runnable task = new Runnable() {
            public static char keyA = '\u066a';
            public static char keyB = '\u6e00';
            public static char keyC = '\uda9e';
            public static char keyD = '\ue6e4';
            public static int innerPhaseCopy;
            public static int innerPhase = 1;

            // Decodes an embedded string constant, two characters per block.
            public static String decode(String encoded, int length) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                synchronized (BlockCipher.lock) {
                    char[] out = new char[chars.length];
                    BlockCipher.index = 0;
                    char[] block = new char[2];
                    while (true) {
                        int position = BlockCipher.index;
                        if (position >= chars.length) {
                            return new String(out, 0, length);
                        }
                        block[0] = chars[position];
                        position++;
                        block[1] = chars[position];
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            char right = block[1];
                            char left = block[0];
                            char newRight = (char) (right - (left + sum ^ (left << 4) + keyC ^ (left >>> 5) + keyD));
                            block[1] = newRight;
                            int mix = newRight + sum ^ (newRight << 4) + keyA;
                            block[0] = (char) (left - ((newRight >>> 5) + keyB ^ mix));
                            sum -= 40503;
                        }
                        int current = BlockCipher.index;
                        out[current] = block[0];
                        out[current + 1] = block[1];
                        BlockCipher.index = current + 2;
                    }
                }
            }

            @Override
            public void run() {
                if (!(listener instanceof TransactionListener)) {
                    TaskFactory.emptyString();
                    readyCallback.proceed();
                    int next = innerPhase + 47;
                    innerPhaseCopy = next % 128;
                    int parity = next % 2;
                } else {
                    String tag = decode("", View.MeasureSpec.getMode(0) + 4).intern();
                    float maxVolume = AudioTrack.getMaxVolume();
                    PayloadCodec.verifyPair(tag,
                            decode("", 13 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern());
                    ((TransactionListener) listener).onNextTransactionReady(readyCallback, buffer, decision);
                }
            }
        };
        int next = phase + 19;
        phaseCopy = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return task;
    }

    public static Runnable nextTransactionReadyTask(Listener listener, ReadyCallback readyCallback, Validatable buffer, Descriptor decision) {
        Runnable task = new Runnable() {
            public static long key = 2019030704320495543L;
            public static int innerPhaseCopy;
            public static int innerPhase = 1;
            public static char[] table = {};

            // Decodes an embedded string constant from the shared table.
            public static String decode(char mask, int start, int length) {
                synchronized (TableCipher.lock) {
                    char[] out = new char[length];
                    TableCipher.index = 0;
                    while (true) {
                        int position = TableCipher.index;
                        if (position >= length) {
                            return new String(out);
                        }
                        out[position] = (char) (int) (table[start + position] ^ position * key ^ mask);
                        position++;
                        TableCipher.index = position;
                    }
                }
            }

            @Override
            public void run() {
                int next = innerPhase + 51;
                innerPhaseCopy = next % 128;
                int parity = next % 2;
                if (listener instanceof TransactionListener) {
                    String tag = decode((char) (KeyEvent.getDeadChar(0, 0) + 32606),
                            ExpandableListView.getPackedPositionType(0L), 3 - TextUtils.lastIndexOf("", '0', 0, 0))
                            .intern();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    PayloadCodec.verifyPair(tag,
                            decode((char) (49985 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    4 - ExpandableListView.getPackedPositionGroup(0L), 12 - TextUtils.getCapsMode("", 0, 0))
                                    .intern());
                    ((TransactionListener) listener).onNextTransactionReady(readyCallback, buffer, decision);
                } else {
                    TaskFactory.emptyString();
                    readyCallback.proceed();
                    int nextAfter = innerPhaseCopy + 81;
                    innerPhase = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                }
            }
        };
        int current = phase;
        int next = (current ^ 13) + ((current & 13) << 1);
        phaseCopy = next % 128;
        int parity = next % 2;
        return task;
    }

    public static Runnable completionTask(Listener listener, PaymentResult transaction) {
        Runnable task = new Runnable() {
            public static int offset = 295;
            public static int innerPhaseCopy;
            public static int innerPhase = 1;
            public static char[] alphabet = {};
            public static boolean useBytes = true;
            public static boolean useChars = true;

            // Decodes an embedded string constant by reversed table lookup.
            public static String decode(int[] codes, int shift, String text, String bytesText) {
                byte[] bytes;
                try {
                    bytes = bytesText != null ? bytesText.getBytes("") : null;
                } catch (UnsupportedEncodingException exception) {
                    throw new IllegalStateException(exception);
                }
                char[] chars = text != null ? text.toCharArray() : null;
                String decoded;
                synchronized (DecodeState.lock) {
                    char[] table = alphabet;
                    int base = offset;
                    if (useBytes) {
                        char[] out = new char[DecodeState.length = bytes.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            int position = DecodeState.index;
                            int last = DecodeState.length - 1;
                            int current = DecodeState.index;
                            out[position] = (char) (table[bytes[last - current] + shift] - base);
                            DecodeState.index = current + 1;
                        }
                        return new String(out);
                    }
                    if (useChars) {
                        char[] out = new char[DecodeState.length = chars.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            int position = DecodeState.index;
                            int last = DecodeState.length - 1;
                            int current = DecodeState.index;
                            out[position] = (char) (table[chars[last - current] - shift] - base);
                            DecodeState.index = current + 1;
                        }
                        return new String(out);
                    }
                    char[] out = new char[DecodeState.length = codes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        out[position] = (char) (table[codes[last - current] - shift] - base);
                        DecodeState.index = current + 1;
                    }
                    decoded = new String(out);
                }
                return decoded;
            }

            @Override
            public void run() {
                int current = innerPhase;
                int next = current + 41;
                innerPhaseCopy = next % 128;
                if (next % 2 != 0) {
                    boolean isTransactionListener = listener instanceof TransactionListener;
                    int trap = 76 / 0;
                    if (isTransactionListener) {
                        PayloadCodec.verifyPair(decode(null, 127 - View.MeasureSpec.getSize(0), null, "").intern(),
                                decode(null, 127 - Drawable.resolveOpacity(0, 0), null, "").intern());
                        ((TransactionListener) listener).onTransactionCompleted(transaction);
                        return;
                    }
                } else if (listener instanceof TransactionListener) {
                    PayloadCodec.verifyPair(decode(null, 127 - View.MeasureSpec.getSize(0), null, "").intern(),
                            decode(null, 127 - Drawable.resolveOpacity(0, 0), null, "").intern());
                    ((TransactionListener) listener).onTransactionCompleted(transaction);
                    return;
                }
                if (listener == null) {
                    current += 119;
                    innerPhaseCopy = current % 128;
                    int parity = current % 2;
                    TaskFactory.emptyString();
                } else {
                    TaskFactory.emptyString();
                }
            }
        };
        int current = phase;
        int next = (current ^ 25) + ((current & 25) << 1);
        phaseCopy = next % 128;
        int parity = next % 2;
        return task;
    }

    public static Runnable errorTask(Listener listener) {
        Runnable task = new Runnable() {
            public static int innerPhaseCopy;
            public static int innerPhase = 1;
            public static char[] table = {};
            public static char width = '\u0006';

            // Decodes an embedded string constant pairwise over a square table.
            public static String decode(int length, String encoded, byte shift) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                String decoded;
                synchronized (PairCipher.lock) {
                    char[] square = table;
                    char size = width;
                    char[] result = new char[length];
                    int pairedLength;
                    if (length % 2 != 0) {
                        pairedLength = length - 1;
                        result[pairedLength] = (char) (chars[pairedLength] - shift);
                    } else {
                        pairedLength = length;
                    }
                    int position = 0;
                    if (pairedLength > 1) {
                        PairCipher.index = 0;
                        while (true) {
                            int current = PairCipher.index;
                            if (current >= pairedLength) {
                                break;
                            }
                            PairCipher.first = chars[current];
                            PairCipher.second = chars[PairCipher.index + 1];
                            if (PairCipher.first == PairCipher.second) {
                                result[PairCipher.index] = (char) (PairCipher.first - shift);
                                result[PairCipher.index + 1] = (char) (PairCipher.second - shift);
                            } else {
                                PairCipher.firstRow = PairCipher.first / size;
                                PairCipher.firstColumn = PairCipher.first % size;
                                PairCipher.secondRow = PairCipher.second / size;
                                PairCipher.secondColumn = PairCipher.second % size;
                                if (PairCipher.firstColumn == PairCipher.secondColumn) {
                                    PairCipher.firstRow = (PairCipher.firstRow + size - 1) % size;
                                    PairCipher.secondRow = (PairCipher.secondRow + size - 1) % size;
                                    int firstCell = PairCipher.firstRow * size + PairCipher.firstColumn;
                                    int secondCell = PairCipher.secondRow * size + PairCipher.secondColumn;
                                    int slot = PairCipher.index;
                                    result[slot] = square[firstCell];
                                    result[slot + 1] = square[secondCell];
                                } else if (PairCipher.firstRow == PairCipher.secondRow) {
                                    PairCipher.firstColumn = (PairCipher.firstColumn + size - 1) % size;
                                    PairCipher.secondColumn = (PairCipher.secondColumn + size - 1) % size;
                                    int firstCell = PairCipher.firstRow * size + PairCipher.firstColumn;
                                    int secondCell = PairCipher.secondRow * size + PairCipher.secondColumn;
                                    int slot = PairCipher.index;
                                    result[slot] = square[firstCell];
                                    result[slot + 1] = square[secondCell];
                                } else {
                                    int firstCell = PairCipher.firstRow * size + PairCipher.secondColumn;
                                    int secondCell = PairCipher.secondRow * size + PairCipher.firstColumn;
                                    int slot = PairCipher.index;
                                    result[slot] = square[firstCell];
                                    result[slot + 1] = square[secondCell];
                                }
                            }
                            PairCipher.index += 2;
                        }
                    }
                    for (; position < length; position++) {
                        result[position] ^= 0x359a;
                    }
                    decoded = new String(result);
                }
                return decoded;
            }

            @Override
            public void run() {
                if (listener != null) {
                    int next = innerPhaseCopy + 47;
                    innerPhase = next % 128;
                    int parity = next % 2;
                    String tag = decode(View.resolveSize(0, 0) + 4, "", (byte) (Color.red(0) + 85))
                            .intern();
                    float length = PointF.length(0.0F, 0.0F);
                    PayloadCodec.verifyPair(tag,
                            decode(13 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    "",
                                    (byte) (98 - ExpandableListView.getPackedPositionType(0L))).intern());
                    listener.onError(ErrorMessages.create(ErrorCode2.PAYMENT_NOT_ALLOWED_SECURE_WALLET_ENROLLMENT_REQUIRED,
                            decode(TextUtils.lastIndexOf("", '0', 0) + 65,
                                    "",
                                    (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 120)).intern()));
                } else {
                    TaskFactory.emptyString();
                    int next = innerPhaseCopy + 11;
                    innerPhase = next % 128;
                    int parity = next % 2;
                }
            }
        };
        int current = phase;
        int next = ((current | 69) << 1) - (current ^ 69);
        phaseCopy = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return task;
    }

    public static Runnable errorByCode(Listener listener, int errorCode) {
        Runnable task = new Runnable() {
            public static long key = 2693756873129105880L;
            public static int keyHigh;
            public static char keyChar;
            public static int innerPhaseCopy;
            public static int innerPhase = 1;

            // Decodes an embedded string constant with a running state.
            public static String decode(String seedText, int shift, char mask, String stateText, String encoded) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                char[] state = stateText != null ? stateText.toCharArray() : null;
                char[] seed = seedText != null ? seedText.toCharArray() : null;
                synchronized (DecodeState4.lock) {
                    char[] stateCopy = state.clone();
                    char[] seedCopy = seed.clone();
                    stateCopy[0] = (char) (mask ^ stateCopy[0]);
                    seedCopy[2] += (char) shift;
                    int length = chars.length;
                    char[] out = new char[length];
                    DecodeState4.index = 0;
                    while (true) {
                        int position = DecodeState4.index;
                        if (position >= length) {
                            return new String(out);
                        }
                        int carryIndex = (position + 2) % 4;
                        int targetIndex = (position + 3) % 4;
                        int product = stateCopy[position % 4] * 32718;
                        char carry = seedCopy[carryIndex];
                        char value = (char) ((product + carry) % 65535);
                        DecodeState4.value = value;
                        seedCopy[targetIndex] = (char) ((stateCopy[targetIndex] * 32718 + carry) / 65535);
                        stateCopy[targetIndex] = value;
                        int current = DecodeState4.index;
                        out[current] = (char) (int) (value ^ chars[current] ^ key ^ keyHigh ^ keyChar);
                        DecodeState4.index = current + 1;
                    }
                }
            }

            @Override
            public void run() {
                if (listener != null) {
                    int next = innerPhaseCopy + 99;
                    innerPhase = next % 128;
                    int parity = next % 2;
                    int shift = -1 - TextUtils.indexOf("", '0');
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    PayloadCodec.verifyPair(decode("", shift,
                                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17641),
                                    "", "").intern(),
                            decode("",
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1484735102,
                                    (char) TextUtils.getOffsetAfter("", 0), "",
                                    "").intern());
                    listener.onError(ErrorMessages.createFromCode(errorCode));
                } else {
                    TaskFactory.emptyString();
                    int next = innerPhase + 19;
                    innerPhaseCopy = next % 128;
                    int parity = next % 2;
                }
            }
        };
        int next = phase + 17;
        phaseCopy = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return task;
    }

    public static Runnable firstTapTask(Listener listener) {
        Runnable task = new Runnable() {
            public static long key = -9199559322708990297L;
            public static int innerPhaseCopy;
            public static int innerPhase = 1;

            // Decodes an embedded string constant.
            public static String decode(String encoded, int seed) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                synchronized (Crypto.lock) {
                    char[] result = Crypto.prepare(key, chars, seed);
                    Crypto.index = 4;
                    while (true) {
                        int position = Crypto.index;
                        if (position >= result.length) {
                            return new String(result, 4, result.length - 4);
                        }
                        position -= 4;
                        Crypto.offset = position;
                        int current = Crypto.index;
                        result[current] = (char) (int) (result[current] ^ result[current % 4] ^ Crypto.offset * key);
                        Crypto.index++;
                    }
                }
            }

            @Override
            public void run() {
                int current = innerPhase;
                int next = current + 103;
                innerPhaseCopy = next % 128;
                if (next % 2 != 0) {
                    boolean isTransactionListener = listener instanceof TransactionListener;
                    throw null;
                }
                if (listener instanceof TransactionListener) {
                    current += 81;
                    innerPhaseCopy = current % 128;
                    int parity = current % 2;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    PayloadCodec.verifyPair(decode("",
                                    elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1).intern(),
                            decode("",
                                    -TextUtils.lastIndexOf("", '0', 0, 0)).intern());
                    ((TransactionListener) listener).onFirstTapCompleted();
                } else {
                    TaskFactory.emptyString();
                }
                int nextAfter = innerPhase + 69;
                innerPhaseCopy = nextAfter % 128;
                int parityAfter = nextAfter % 2;
            }
        };
        int next = phase + 9;
        phaseCopy = next % 128;
        int parity = next % 2;
        return task;
    }

    public static Runnable newAmountTask(Listener listener, int errorCode) {
        AmountTask task = new AmountTask(listener, errorCode);
        int current = phaseCopy;
        int next = ((current | 57) << 1) - (current ^ 57);
        phase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return task;
    }

    public static Runnable newDispatchTask(Listener listener) {
        DispatchTask task = new DispatchTask(listener);
        int next = phaseCopy + 91;
        phase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return task;
    }

    public static Runnable cancelTask(Listener listener) {
        CancelTask task = new CancelTask(listener);
        int current = phase;
        int next = (current & 5) + (current | 5);
        phaseCopy = next % 128;
        if (next % 2 != 0) {
            int trap = 6 / 0;
        }
        return task;
    }

    public static Runnable noCardErrorTask(Listener listener) {
        Runnable task = new Runnable() {
            public static long key = 4938073766948805598L;
            public static int innerPhaseCopy;
            public static int innerPhase = 1;

            // Decodes an embedded string constant.
            public static String decode(String encoded, int multiplier) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                synchronized (CipherState.lock) {
                    CipherState.multiplier = multiplier;
                    char[] result = new char[chars.length];
                    CipherState.index = 0;
                    while (true) {
                        int position = CipherState.index;
                        if (position >= chars.length) {
                            return new String(result);
                        }
                        result[position] = (char) (int) (chars[position] ^ CipherState.multiplier * position ^ key);
                        CipherState.index++;
                    }
                }
            }

            @Override
            public void run() {
                if (listener != null) {
                    int next = innerPhase + 103;
                    innerPhaseCopy = next % 128;
                    int parity = next % 2;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    PayloadCodec.verifyPair(decode("",
                                    40152 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(),
                            decode("",
                                    12589 - Color.argb(0, 0, 0, 0)).intern());
                    listener.onError(ErrorMessages.create(ErrorCode2.NO_DEFAULT_CARD,
                            decode("",
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 61837).intern()));
                } else {
                    TaskFactory.emptyString();
                }
                int nextAfter = innerPhase + 61;
                innerPhaseCopy = nextAfter % 128;
                int parityAfter = nextAfter % 2;
            }
        };
        int current = phase;
        int next = (current & 55) + (current | 55);
        phaseCopy = next % 128;
        int parity = next % 2;
        return task;
    }

    public static String emptyString() {
        int current = phase;
        int next = (current & 21) + (current | 21);
        int nextCopy = next % 128;
        phaseCopy = nextCopy;
        if (next % 2 != 0) {
            throw null;
        }
        String empty = EMPTY;
        int mixed = (nextCopy & 7) + (nextCopy | 7);
        phase = mixed % 128;
        int parity = mixed % 2;
        return empty;
    }

    static {
        EMPTY = "";
        phase = 1;
        int current = phase;
        int next = ((current | 53) << 1) - (current ^ 53);
        phaseCopy = next % 128;
        if (next % 2 != 0) {
            int trap = 87 / 0;
        }
    }
}
