package util.io;

/** A stream under a LimitedInputStream that takes the flag propagateFlag passes down. */
public interface FlaggableStream {
    void setFlag(boolean flag);
}
