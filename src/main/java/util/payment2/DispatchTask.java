package util.payment2;

import util.broadcast.BroadcastRegistry;
import util.runtime.BroadcastRequest;

public final class DispatchTask implements Runnable {

    public final ConnectionListener listener;
    public final BroadcastRequest request;

    public DispatchTask(ConnectionListener listener, BroadcastRequest request) {
        this.listener = listener;
        this.request = request;
    }

    public static int counterD = 1;
    public static int counterC;

    @Override
    public void run() {
        int counter = counterD + 73;
        counterC = counter % 128;
        if (counter % 2 == 0) {
            PaymentHandler.forwardPayload(listener.handler, listener.payload);
            PaymentHandler.getTag2();
            BroadcastRegistry registry = BroadcastRegistry.forContext(listener.context);
            registry.unregister(request);
            int next = counterC + 117;
            counterD = next % 128;
            if (next % 2 == 0) {
                int unused = 75 / 0;
            }
            return;
        }
        PaymentHandler.forwardPayload(listener.handler, listener.payload);
        PaymentHandler.getTag2();
        BroadcastRegistry registry = BroadcastRegistry.forContext(listener.context);
        registry.unregister(request);
        throw null;
    }


}
