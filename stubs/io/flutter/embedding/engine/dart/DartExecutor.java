// Stand-in for the Flutter engine's DartExecutor (the engine is not served). Its messenger keeps the
// handler of each channel; what the app sends to Dart goes to the one Dart side set here (the console).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    /** The Dart side: it receives what the app's code sends on any channel of any engine. */
    public interface Dart {
        void receive(String channel, Object message, MethodChannel.Result reply);
    }

    public static volatile Dart dart;

    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message, MethodChannel.Result reply) {
        Dart target = dart;
        if (target != null) {
            target.receive(channel, message, reply);
        } else if (reply != null) {
            reply.notImplemented();
        }
    }

    /** Delivers a message from Dart; a channel with no handler answers notImplemented, as Flutter does. */
    public void dispatch(String channel, Object message, MethodChannel.Result reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMessage(message, reply);
        }
    }
}
