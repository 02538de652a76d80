/*
 * Runs as a task that tells the session's listener about a server event, passing a null message
 * with the service info. Before notifying, run passes two strings from its own decode to
 * PayloadCodec.verifyPair. decode rebuilds text from encodedChars under DecodeState3.lock, which
 * it shares with AuthResultNotifier's decode, and sequenceState is stepped from sequenceCounter
 * around the listener call.
 */
package util.api;

import util.codec.PayloadCodec;
import util.decode.DecodeState3;
import util.wallet2.ServiceInfo;

public final class MessageNotifier implements Runnable {
    /**
     * Supplies the listener through SessionHandler.getListener.
     */
    public final SessionHandler handler;
    public final ServiceInfo info;

    public MessageNotifier(SessionHandler handler, ServiceInfo info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void run() {
        // decode is called with flag false here, so its reversal step is skipped.
        PayloadCodec.verifyPair(decode("", new int[]{}, false).intern(), decode("", new int[]{}, false).intern());
        // With no listener, nothing is sent and sequenceState keeps its previous value.
        if (SessionHandler.getListener(handler) != null) {
            // sequenceState is set before and after the call, each time from sequenceCounter plus
            // a constant modulo 128. With sequenceCounter 0 it ends as 27.
            sequenceState = (sequenceCounter + 49) % 128;
            // A null message is sent, so only the service info carries data here.
            SessionHandler.getListener(handler).onServerMessage(null, info);
            sequenceState = (sequenceCounter + 27) % 128;
        }
    }

    // Counters stepped around listener calls
    public static int sequenceCounter;
    public static int sequenceState = 1;
    /**
     * For any slice requested, this must hold at least offsets[0] + offsets[1] entries.
     */
    public static char[] encodedChars = {};

    // Rebuilds a string from a slice of encodedChars described by offsets
    public static String decode(String content, int[] offsets, boolean flag) {
        byte[] keyBytes;
        if (content != null) {
            try {
                keyBytes = content.getBytes("");
            } catch (java.io.UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            keyBytes = null;
        }
        // Holding the shared lock stops a decode in AuthResultNotifier from resetting
        // DecodeState3.position at the same time.
        synchronized (DecodeState3.lock) {
            int source = offsets[0];
            int length = offsets[1];
            int subLength = offsets[2];
            int rotate = offsets[3];
            char[] buffer = new char[length];
            System.arraycopy(encodedChars, source, buffer, 0, length);
            if (keyBytes != null) {
                char[] tmp = new char[length];
                DecodeState3.position = 0;
                char prev = 0;
                while (DecodeState3.position < length) {
                    // A flag byte of 1 adds one after doubling, and the running prev makes each
                    // char depend on every earlier one.
                    if (keyBytes[DecodeState3.position] == 1) {
                        tmp[DecodeState3.position] = (char) (((buffer[DecodeState3.position] << 1) + 1) - prev);
                    } else {
                        tmp[DecodeState3.position] = (char) ((buffer[DecodeState3.position] << 1) - prev);
                    }
                    prev = tmp[DecodeState3.position];
                    DecodeState3.position++;
                }
                buffer = tmp;
            }
            if (rotate > 0) {
                char[] rotated = new char[length];
                System.arraycopy(buffer, 0, rotated, 0, length);
                // segment counts the chars that move to the front, and rotate must not exceed
                // length or the copy length goes negative.
                int segment = length - rotate;
                System.arraycopy(rotated, 0, buffer, segment, rotate);
                System.arraycopy(rotated, rotate, buffer, 0, segment);
            }
            if (flag) {
                char[] reversed = new char[length];
                DecodeState3.position = 0;
                while (DecodeState3.position < length) {
                    reversed[DecodeState3.position] = buffer[length - DecodeState3.position - 1];
                    DecodeState3.position++;
                }
                buffer = reversed;
            }
            if (subLength > 0) {
                DecodeState3.position = 0;
                while (DecodeState3.position < length) {
                    // Subtracts offsets[2] directly, the same value held in subLength.
                    buffer[DecodeState3.position] = (char) (buffer[DecodeState3.position] - offsets[2]);
                    DecodeState3.position++;
                }
            }
            return new String(buffer);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
