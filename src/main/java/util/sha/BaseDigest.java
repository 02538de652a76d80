package util.sha;

import util.cipher3.Transform;
import util.io.DigestState;

/** Base of the 32-bit-word digests: gathers input into words, counts it and pads the last block. */
public abstract class BaseDigest implements Transform, DigestState {
    private final byte[] word = new byte[4];
    private int wordOff;
    private long byteCount;

    protected BaseDigest() {
    }

    protected BaseDigest(BaseDigest source) {
        copyBase(source);
    }

    protected void copyBase(BaseDigest source) {
        System.arraycopy(source.word, 0, word, 0, word.length);
        wordOff = source.wordOff;
        byteCount = source.byteCount;
    }

    public void update(byte in) {
        word[wordOff++] = in;
        if (wordOff == word.length) {
            update(word, 0);
            wordOff = 0;
        }
        byteCount++;
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        for (int i = 0; i < len; i++) {
            update(in[inOff + i]);
        }
    }

    @Override
    public void finish() {
        long bitLength = byteCount << 3;
        update((byte) 128);
        while (wordOff != 0) {
            update((byte) 0);
        }
        setBitLength(bitLength);
        processBlock();
    }

    public void reset() {
        byteCount = 0;
        wordOff = 0;
        java.util.Arrays.fill(word, (byte) 0);
    }

    @Override
    public String getAlgorithm() {
        return getAlgorithmName();
    }

    @Override
    public int getOutputSize() {
        return getDigestLength();
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        return digest(out, outOff);
    }

    public abstract int getDigestLength();

    public abstract String getAlgorithmName();

    public abstract int digest(byte[] out, int outOff);

    public abstract void setBitLength(long bitLength);

    public abstract void update(byte[] in, int inOff);

    public abstract void processBlock();
}
