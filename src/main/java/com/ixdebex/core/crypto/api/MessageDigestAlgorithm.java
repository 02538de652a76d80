/*
 * Maps the single SHA256 constant to the standard digest name "SHA-256", returned by getAlgo.
 */
package com.ixdebex.core.crypto.api;

public enum MessageDigestAlgorithm {
    SHA256("SHA-256")
    ;

    private final String algo;

    MessageDigestAlgorithm(String algo) {
        this.algo = algo;
    }

    public final String getAlgo() {
        return algo;
    }
}
