/*
 * Receives push-message intents, makes sure ContextManager holds an application context, and
 * passes each payload to a PushMessageHandler on a HandlerThread of its own. onStartCommand posts
 * a runnable that goes through dispatchIntent to processIntent, which reads a string extra or,
 * when there are no extras, the bytes in PendingMessageStore. After that single dispatch the
 * runnable stops the thread's looper. Separately, onHandleIntent takes a Notification from the
 * extras and, on API 26 and later, moves the service to the foreground; onDestroy reverses this.
 * flowSeed and flowState are static counters kept mod 128, and their parity chooses branches in
 * most methods.
 */
package com.welrotec.mfs.mwsdk.provisioning.push;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;
import com.welrotec.mfs.mwsdk.provisioning.listener.PushServiceListener;

import util.internal.core.bytes.ByteArrayUtils;
import util.internal.core.context.ContextManager;
import util.internal.core.push.PushMessageHandler;
import util.internal.core.store.PendingMessageStore;
import util.internal.support.text.StringDecoder;

public class CPSCommService extends IntentService {
    public static final String NOTIFICATION_EXTRA = "";
    /**
     * Always updated from flowState, or flowState from it, modulo 128, so both stay in 0..127.
     * Whether the result is odd or even decides which branch runs next.
     */
    private static int flowSeed;
    /**
     * Set once by initDecodeKey from the static initializer, before any instance or decode call
     * exists. decode uses it both as StringDecoder input and in its mixing loop.
     */
    private static long decodeKey;
    /**
     * Static, so a listener set before any instance exists still reaches every PushMessageHandler
     * built in processIntent.
     */
    private static PushServiceListener pushServiceListener;
    private static final String CLASS_NAME;
    private static int flowState;
    /**
     * Created together with handler in ensureHandlerThread. The posted runnable quits this looper
     * after one dispatch, so the next start needs a new thread.
     */
    HandlerThread handlerThread = null;
    Handler handler = null;
    private int notificationId = 59;
    /**
     * Set only when onHandleIntent calls startForeground, and read by onDestroy to decide whether
     * to stop it.
     */
    private boolean startedForeground = false;

    static {
        flowState = 1;
        initDecodeKey();
        CLASS_NAME = CPSCommService.class.getName();
        // flowSeed is still 0 here, so next is 43 and flowState becomes 43.
        int next = flowSeed + 43;
        flowState = next % 128;
        int parity = next % 2;
    }

    static void dispatchIntent(Intent intent) {
        int seed = flowSeed;
        // (a & b) + (a | b) equals a + b, so this is seed + 45; for example, seed 0 gives 45.
        int next = (seed & 0x2d) + (seed | 0x2d);
        flowState = next % 128;
        int entryParity = next % 2;
        processIntent(intent);
        int current = flowSeed;
        // (a ^ b) + ((a & b) << 1) also equals a + b, so this is current + 63; current 10 gives
        // 73.
        int step = (current ^ 0x3f) + ((current & 0x3f) << 1);
        flowState = step % 128;
        if (step % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * ((-x | 1) << 1) - (-x ^ 1) equals -x + 1, so the offset is 1 - (getMaximumDrawingCacheSize()
     * >> 24).
     */
    public CPSCommService() {
        super(decode("",
                ((-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) | 1) << 1)
                        - (-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) ^ 1)).intern());
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        int state = flowState;
        int next = (state & 0x51) + (state | 0x51);
        flowSeed = next % 128;
        int entryParity = next % 2;
        // super queues the intent for onHandleIntent on IntentService's worker, while the same
        // intent is also dispatched below on this service's own thread.
        super.onStartCommand(intent, flags, startId);
        Context context = ContextManager.getInstance().getContext();
        // The context is set up before the runnable is posted, so the handler that runs it already
        // has a context.
        if (context == null) {
            int current = flowState;
            int step = (current ^ 0x29) + ((current & 0x29) << 1);
            flowSeed = step % 128;
            if (step % 2 != 0) {
                ContextManager.getInstance().init(getApplicationContext());
                throw null;
            }
            ContextManager.getInstance().init(getApplicationContext());
        }
        ensureHandlerThread();
        handler.post(new Runnable() {
            private static int runState = 1;
            private static int runSeed;

            @Override
            public void run() {
                int next = runSeed + 125;
                runState = next % 128;
                int entryParity = next % 2;
                CPSCommService.dispatchIntent(intent);
                // Interrupting the thread and calling quitSafely end the thread after this one
                // dispatch; quitSafely still lets messages that are already due run first.
                CPSCommService.this.handlerThread.interrupt();
                CPSCommService.this.handler.getLooper().quitSafely();
                int step = runSeed + 77;
                runState = step % 128;
                int exitParity = step % 2;
            }
        });
        // flowSeed + 15. On the odd path the method returns 1, START_STICKY.
        int exit = flowSeed + 16 - 1;
        flowState = exit % 128;
        if (exit % 2 != 0) {
            return 1;
        }
        throw null;
    }

    // Starts a fresh worker thread when none is running yet.
    private void ensureHandlerThread() {
        synchronized (this) {
            // isAlive also catches a thread whose looper was quit by an earlier runnable, so a new
            // thread and handler replace it.
            if (this.handlerThread == null || !this.handlerThread.isAlive()) {
                // getDefaultSize(0, 0) with an UNSPECIFIED spec returns the size 0, so offset is 0
                // and the name offset is (0 ^ 1) + 0 = 1.
                int offset = -View.getDefaultSize(0, 0);
                this.handlerThread = new HandlerThread(decode("", (offset ^ 1) + ((offset & 1) << 1)).intern());
                this.handlerThread.start();
                // getLooper waits until the started thread has prepared its looper, so start must
                // come before it.
                this.handler = new Handler(this.handlerThread.getLooper());
            }
        }
    }

    // Hands the push payload from the extras, or else the stored pending one, to the message handler.
    private static void processIntent(Intent intent) {
        int seed = flowSeed;
        // Same add-by-identity form: seed + 15.
        int next = (seed ^ 0xf) + ((seed & 0xf) << 1);
        flowState = next % 128;
        int entryParity = next % 2;
        // A sticky restart after the process died hands on no intent.
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String string = extras.getString(decode("",
                    -TextUtils.indexOf("", '0')).intern());
            // getString yields null when the key is absent, and that value is passed on unchanged.
            new PushMessageHandler(pushServiceListener, intent).handle(string);
            int current = flowSeed;
            int step = (current & 0x13) + (current | 0x13);
            flowState = step % 128;
            int exitParity = step % 2;
        } else {
            try {
                // Used only when the intent has no extras. A null or empty stored payload ends the
                // call without any handling.
                byte[] stored = PendingMessageStore.INSTANCE.read();
                if (stored == null) {
                    return;
                }
                int step = flowSeed + 55;
                flowState = step % 128;
                int storedParity = step % 2;
                if (!ByteArrayUtils.isEmpty(stored)) {
                    // new String(byte[]) uses the platform default charset.
                    new PushMessageHandler(pushServiceListener, intent).handle(new String(stored));
                }
            } catch (InternalComponentException e) {
                // A read failure is dropped here, so no message is handled.
                e.getMessage();
            }
        }
    }

    @Override
    public void onDestroy() {
        // flowSeed + 105.
        int next = flowSeed + 106 - 1;
        flowState = next % 128;
        int entryParity = next % 2;
        super.onDestroy();
        if (startedForeground) {
            int seed = flowSeed;
            // step is flowSeed + 49 and stopStep is flowSeed + 111; they differ by 62, so they
            // share parity. For example, flowSeed 4 gives 53, which checks SDK 26, and then 115,
            // which calls stopForeground(true). An odd flowSeed checks against 120 and leads to
            // stopForeground(false).
            int step = seed + 49;
            flowState = step % 128;
            boolean canStop = step % 2 == 0
                    ? Build.VERSION.SDK_INT >= 120
                    : Build.VERSION.SDK_INT >= 26;
            if (canStop) {
                seed += 112;
                int stopStep = seed - 1;
                flowState = stopStep % 128;
                if (stopStep % 2 != 0) {
                    stopForeground(true);
                } else {
                    stopForeground(false);
                }
            }
        }
        int exit = flowState + 86 - 1;
        flowSeed = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * Each PushMessageHandler takes the value current when it is constructed, so a change affects
     * only payloads processed afterwards.
     */
    public static void setPushServiceListener(PushServiceListener listener) {
        int next = flowSeed + 103;
        flowState = next % 128;
        boolean even = next % 2 == 0;
        pushServiceListener = listener;
        if (!even) {
            return;
        }
        throw null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int seed = flowSeed;
        // seed + 91 by the same identity.
        int next = (seed & 0x5b) + (seed | 0x5b);
        flowState = next % 128;
        int entryParity = next % 2;
        if (ContextManager.getInstance().getContext() == null) {
            int state = flowState;
            int step = (state & 0x77) + (state | 0x77);
            flowSeed = step % 128;
            int initParity = step % 2;
            ContextManager.getInstance().init(getApplicationContext());
            int current = flowSeed;
            int after = (current ^ 0x43) + ((current & 0x43) << 1);
            flowState = after % 128;
            int exitParity = after % 2;
        }
        Notification notification = null;
        if (intent != null) {
            int step = flowState + 93;
            flowSeed = step % 128;
            if (step % 2 != 0) {
                Bundle extras = intent.getExtras();
                // Throws ArithmeticException on this path.
                int trap = 75 / 0;
                boolean hasExtras = extras != null;
                if (hasExtras) {
                    notification = (Notification) intent.getExtras()
                            .getParcelable(decode("",
                            1 - ~-View.MeasureSpec.getSize(0) - 1).intern());
                }
            } else if (intent.getExtras() != null) {
                notification = (Notification) intent.getExtras()
                        .getParcelable(decode("",
                        1 - ~-View.MeasureSpec.getSize(0) - 1).intern());
            }
        }
        if (notification != null) {
            int state = flowState;
            int step = state + 72 - 1;
            flowSeed = step % 128;
            int notificationParity = step % 2;
            // Below API 26 the notification is ignored. The flag is set before startForeground so
            // that onDestroy will undo it.
            if (Build.VERSION.SDK_INT >= 26) {
                state += 27;
                flowSeed = state % 128;
                startedForeground = true;
                startForeground(notificationId, notification);
            }
        }
    }

    /**
     * Passes s as chars (null stays null), decodeKey and offset to StringDecoder. The first four
     * chars of the result are mixed into later chars and then dropped, so that result needs at
     * least four chars.
     */
    private static String decode(String s, int offset) {
        int seed = flowSeed;
        int next = seed + 123;
        flowState = next % 128;
        int entryParity = next % 2;
        char[] chars = null;
        if (s != null) {
            seed += 27;
            flowState = seed % 128;
            int convertParity = seed % 2;
            chars = s.toCharArray();
        }
        char[] decoded = StringDecoder.decode(decodeKey, chars, offset);
        int index = 4;
        while (index < decoded.length) {
            int step = flowState + 49;
            flowSeed = step % 128;
            if (step % 2 != 0) {
                decoded[index] = (char) (int) ((decoded[index] ^ decoded[index * 2]) / ((index >>> 2) % decodeKey));
                index += 46;
                continue;
            }
            // At index 4 the key term is zero and only decoded[0] is XORed in. At index 5 it is
            // decoded[1] ^ decodeKey, cut to 16 bits by the char cast.
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * decodeKey);
            index++;
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    static void initDecodeKey() {
        decodeKey = 8259355192389403971L;
    }
}
