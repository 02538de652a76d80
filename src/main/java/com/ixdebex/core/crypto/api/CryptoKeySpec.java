/*
 * Pairs each AES-256 cipher constant with a one-byte algorithm code and its tag and nonce lengths:
 * both use tag length 16, while AES256CGM has nonce length 12 and AES256CBC 16.
 */
package com.ixdebex.core.crypto.api;

public enum CryptoKeySpec {
    AES256CGM((byte) 0, (byte) 16, (byte) 12),
    AES256CBC((byte) 1, (byte) 16, (byte) 16);

    private final byte algoType;
    private final byte tagLength;
    private final byte nonceLength;

    CryptoKeySpec(byte algoType, byte tagLength, byte nonceLength) {
        this.algoType = algoType;
        this.tagLength = tagLength;
        this.nonceLength = nonceLength;
    }

    public final byte getAlgoType() {
        return algoType;
    }

    public final byte getNonceLength() {
        return nonceLength;
    }

    public final byte getTagLength(){
        return tagLength;
    }
}
