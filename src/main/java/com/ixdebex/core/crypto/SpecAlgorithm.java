/*
 * Maps cipher choices to the JCE transformation strings passed to Cipher.getInstance. The two
 * cryptors here use the AES/GCM/NoPadding and AES/CBC/PKCS7Padding entries.
 */
package com.ixdebex.core.crypto;

public enum SpecAlgorithm {
    AES("AES"),
    AESECBNOPADDING("AES/ECB/NoPadding"),
    AESGCMPKCS5PADDING("AES/GCM/PKCS5PADDING"),
    AESGCMNOPADDING("AES/GCM/NoPadding"),
    AESCBCNOPADDING("AES/CBC/NoPadding"),
    AESCBCPKCS5PADDING("AES/CBC/PKCS5Padding"),
    AESCBCPKCS7PADDING("AES/CBC/PKCS7Padding"),
    AESCBCISO10126("AES/CBC/ISO10126Padding"),
    RSA("RSA"),
    RSAECBPKCS1PADDING("RSA/ECB/PKCS1Padding"),
    RSAECBPKCS5PADDING("RSA/ECB/PKCS5Padding"),
    RSAECBPKCS7PADDING("RSA/ECB/PKCS7Padding");

    private final String transformation;

    /**
     * Returned verbatim, so it must be a name the installed provider accepts.
     */
    public final String getTransformation() {
        return this.transformation;
    }

    private SpecAlgorithm(String transformation) {
        this.transformation = transformation;
    }
}
