package util.io;

/** A digest whose running state can be copied and restored. */
public interface DigestState {
    DigestState copy();

    void restoreFrom(DigestState state);
}
