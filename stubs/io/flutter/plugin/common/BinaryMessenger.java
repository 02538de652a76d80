// Stand-in for the Flutter engine's BinaryMessenger (the engine is not served): messages pass in-process,
// MethodCall objects and plain Java values instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Receives what Dart sends on one channel and answers through {@code reply}. */
    interface MessageHandler {
        void onMessage(Object message, MethodChannel.Result reply);
    }

    void setMessageHandler(String channel, MessageHandler handler);

    /** Sends a message from the app's code to Dart; {@code reply} may be null. */
    void send(String channel, Object message, MethodChannel.Result reply);
}
