/*
 * Holds only the log tag string for the AES cryptor.
 */
package com.ixdebex.core.crypto;

public final class AesCryptorKt {
    public static final String TAG = "AesCryptor";
}
