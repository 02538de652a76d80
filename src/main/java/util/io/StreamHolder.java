/*
 * Hands out one shared adapter for sources smaller than one, and a fresh wrapping adapter
 * otherwise.
 */
package util.io;

public abstract class StreamHolder {
    public static final StreamAdapter adapter = new StreamAdapter();
    public static final NullStream nullStream = new NullStream();

    public static StreamAdapter adapt(InputSource source) {
        return source.size() < 1 ? adapter : new StreamAdapter(source);
    }
}
