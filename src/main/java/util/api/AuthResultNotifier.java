/*
 * Runs as a task that reports an authentication outcome to the session's listener, sending either
 * the stored message or an empty one. run asks SessionHandler whether the handler is ready. If it
 * is, run reads the configured auth method from AppConfig and the license state, and for some
 * methods it calls SessionHandler.prepare and sends an empty message instead. Before notifying,
 * every path passes two strings built by decode to PayloadCodec.verifyPair. decode holds
 * DecodeState3.lock while it uses the shared DecodeState3.position index, which MessageNotifier's
 * own decode also uses.
 */
package util.api;

import util.auth.Target;
import util.codec.PayloadCodec;
import util.config.AppConfig;
import util.decode.DecodeState3;
import util.license.LicenseVerifier;
import util.wallet2.ServiceInfo;

public final class AuthResultNotifier implements Runnable {
    /**
     * Session whose readiness and listener decide what run reports.
     */
    public final SessionHandler handler;
    /**
     * Sent to the listener on every path except the one that sends an empty string.
     */
    public final String message;
    /**
     * Passed unchanged with every listener notification.
     */
    public final ServiceInfo info;

    public AuthResultNotifier(SessionHandler handler, String message, ServiceInfo info) {
        this.handler = handler;
        this.message = message;
        this.info = info;
    }

    @Override
    public void run() {
        int next = sequenceCounter + 123;
        sequenceState = next % 128;
        if (next % 2 == 0) {
            SessionHandler.isReady(handler);
            throw null;
        }
        // When the handler is not ready, the auth method is never consulted and the stored message
        // goes straight to the listener.
        if (SessionHandler.isReady(handler)) {
            Target method = AppConfig.instance.getAuthMethod();
            // The block is entered unless the method is WALLET_PIN with licensing enabled or is
            // BIOMETRICS. For example, WALLET_PIN with licensing disabled enters it, while
            // BIOMETRICS skips to the shared notify step below.
            if ((method != Target.WALLET_PIN || !LicenseVerifier.getInstance().isEnabled()) && method != Target.BIOMETRICS) {
                next = sequenceState + 121;
                sequenceCounter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                // Inside the block only DEVICE_KEYGUARD falls through to send the real message.
                // Any other method gets prepare and an empty message, then returns early so the
                // shared step below does not run as well.
                if (method != Target.DEVICE_KEYGUARD) {
                    SessionHandler.prepare();
                    PayloadCodec.verifyPair(decode("", new int[]{}, true).intern(), decode("", new int[]{}, true).intern());
                    // The listener is looked up at each use, and the notification is skipped when
                    // none is set.
                    if (SessionHandler.getListener(handler) != null) {
                        // Reduced modulo 128; with sequenceCounter 0 the new value is 39.
                        sequenceState = (sequenceCounter + 39) % 128;
                        SessionHandler.getListener(handler).onServerMessage("", info);
                    }
                    return;
                }
            }
            // Reached for BIOMETRICS, DEVICE_KEYGUARD, or WALLET_PIN with licensing enabled, and
            // sends the stored message.
            PayloadCodec.verifyPair(decode("", new int[]{}, true).intern(), decode("", new int[]{}, true).intern());
            if (SessionHandler.getListener(handler) != null) {
                next = sequenceCounter + 7;
                sequenceState = next % 128;
                if (next % 2 == 0) {
                    SessionHandler.getListener(handler).onServerMessage(message, info);
                    int overflow = 34 / 0;
                } else {
                    SessionHandler.getListener(handler).onServerMessage(message, info);
                }
            }
        } else {
            // The not-ready path runs the same verify-then-notify sequence with the stored
            // message.
            PayloadCodec.verifyPair(decode("", new int[]{}, true).intern(), decode("", new int[]{}, true).intern());
            if (SessionHandler.getListener(handler) != null) {
                next = sequenceCounter + 89;
                sequenceState = next % 128;
                if (next % 2 == 0) {
                    SessionHandler.getListener(handler).onServerMessage(message, info);
                    throw null;
                }
                SessionHandler.getListener(handler).onServerMessage(message, info);
            }
        }
    }

    // Counters stepped around listener calls
    public static int sequenceCounter;
    /**
     * Starts at 1 and is afterwards rewritten as a sum with sequenceCounter reduced modulo 128.
     */
    public static int sequenceState = 1;
    /**
     * Source characters that decode slices; each call reads offsets[1] chars starting at
     * offsets[0].
     */
    public static char[] encodedChars = {};

    // Rebuilds a string from a slice of encodedChars described by offsets
    public static String decode(String content, int[] offsets, boolean flag) {
        byte[] keyBytes;
        // A null content skips the keyed pass below; otherwise its bytes act as one flag per
        // output character.
        if (content != null) {
            try {
                keyBytes = content.getBytes("");
            } catch (java.io.UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            keyBytes = null;
        }
        // Callers are serialised because every loop uses the static DecodeState3.position as its
        // index, and a concurrent decode would move it mid-loop.
        synchronized (DecodeState3.lock) {
            int source = offsets[0];
            int length = offsets[1];
            // When positive, this value is also the amount later subtracted from every character.
            int subLength = offsets[2];
            int rotate = offsets[3];
            char[] buffer = new char[length];
            System.arraycopy(encodedChars, source, buffer, 0, length);
            // In the keyed pass each output char is twice the input, plus one where the key byte
            // is 1, minus the previous output. Inputs 10 and 20 with key bytes 1 and 0 give 21,
            // then 40 - 21 = 19. The key needs at least length bytes.
            if (keyBytes != null) {
                char[] tmp = new char[length];
                DecodeState3.position = 0;
                char prev = 0;
                while (DecodeState3.position < length) {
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
            // Rotates left by rotate positions. With length 5 and rotate 2, abcde becomes cdeab:
            // the first two chars move to the tail and the other three move to the front.
            if (rotate > 0) {
                char[] rotated = new char[length];
                System.arraycopy(buffer, 0, rotated, 0, length);
                int segment = length - rotate;
                System.arraycopy(rotated, 0, buffer, segment, rotate);
                System.arraycopy(rotated, rotate, buffer, 0, segment);
            }
            // Reversal runs after rotation, so swapping the two steps would change the result.
            if (flag) {
                char[] reversed = new char[length];
                DecodeState3.position = 0;
                while (DecodeState3.position < length) {
                    reversed[DecodeState3.position] = buffer[length - DecodeState3.position - 1];
                    DecodeState3.position++;
                }
                buffer = reversed;
            }
            // Every char is lowered by offsets[2], wrapping within the char range if it drops
            // below zero.
            if (subLength > 0) {
                DecodeState3.position = 0;
                while (DecodeState3.position < length) {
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
