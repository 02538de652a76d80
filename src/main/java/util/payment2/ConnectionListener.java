package util.payment2;

import android.content.Context;

import util.runtime.BroadcastRequest;

/**
 * Forwards a payload on a separate thread once the registered broadcast is received.
 */
public final class ConnectionListener implements BroadcastRequest.RequestListener {

    public final PaymentHandler handler;
    public final byte[] payload;
    public final Context context;

    public ConnectionListener(PaymentHandler handler, byte[] payload, Context context)
    {
        this.handler=handler;
        this.payload=payload;
        this.context=context;
    }
    public static int counterA;
    public static int counterB = 1;


    @Override
    public void onRequest(BroadcastRequest request) {
        Runnable runnable = new DispatchTask(this, request);
        (new Thread(runnable)).start();
        int sum = (counterA & 77) + (counterA | 77);
        counterB = sum % 128;
        if (sum % 2 == 0) {
            int unused = 32 / 0;
        }
    }

}
