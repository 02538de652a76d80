package util.strings;

/** Lock, position and running key of the key-stream string decoder. */
public final class StreamDecoderState {
    public static final Object lock = new Object();
    public static int position;
    public static char nextKey;
}
