/*
 * Gives out shared ParamKeys, Channel and KeySource instances, creating a default of each on first
 * request under the class lock; the public fields let one be set beforehand. getStore returns the
 * Channel and getChannel returns the KeySource.
 */
package util.codec2;

public abstract class Registry {
    public static ParamKeys codec;
    public static Channel channel;
    public static KeySource store;

    public static synchronized ParamKeys getCodec() {
        if (codec == null) {
            codec = new DefaultParamKeys();
        }
        return codec;
    }

    public static synchronized Channel getStore() {
        if (channel == null) {
            channel = new DefaultChannel();
        }
        return channel;
    }

    public static synchronized KeySource getChannel() {
        if (store == null) {
            store = new KeyLoader();
        }
        return store;
    }
}
