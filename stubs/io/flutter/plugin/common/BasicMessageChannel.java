// Stand-in for the Flutter engine's BasicMessageChannel (the engine is not served): messages pass through
// the messenger as the bytes of the channel's codec; a missing or failed reply reaches the sender as null.
package io.flutter.plugin.common;

import android.util.Log;
import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message), callback == null ? null : new MethodChannel.Result() {
            @Override
            public void success(Object reply) {
                callback.reply(reply == null ? null : codec.decodeMessage((ByteBuffer) reply));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                callback.reply(null);
            }

            @Override
            public void notImplemented() {
                callback.reply(null);
            }
        });
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMessage(codec.decodeMessage((ByteBuffer) message),
                        answer -> reply.success(codec.encodeMessage(answer)));
            } catch (RuntimeException e) {
                // As in Flutter, an exception thrown by the handler reaches the sender as an empty reply.
                Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                reply.success(null);
            }
        });
    }
}
