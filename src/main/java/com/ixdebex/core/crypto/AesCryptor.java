/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding, using a random IV whose length is
 * the CryptoKeySpec nonce length. The IV is kept in the instance, not in the ciphertext. Each
 * encrypt draws a fresh IV, and decrypt reuses whatever IV the last encrypt or the constructor
 * left, so a ciphertext decrypts on the same instance only until the next encrypt. Checked JCE
 * exceptions are printed and rethrown unchecked.
 */
package com.ixdebex.core.crypto;

import com.ixdebex.core.HelperKt;
import com.ixdebex.core.crypto.api.CryptoKeySpec;
import com.ixdebex.core.crypto.api.ICryptor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCryptor implements ICryptor {
    private final SpecAlgorithm ALGO;

    /**
     * Replaced on every encrypt and read by each decrypt that follows.
     */
    private byte[] iv;
    private final CryptoKeySpec cryptoKeySpec;


    public AesCryptor(CryptoKeySpec cryptoKeySpec) {
        this.cryptoKeySpec = cryptoKeySpec;
        this.ALGO = SpecAlgorithm.AESCBCPKCS7PADDING;
        // Drawn here too, so getInitVector and decrypt have an IV before any encrypt.
        this.iv = HelperKt.createRandomIV(cryptoKeySpec.getNonceLength());
    }

    @Override
    public byte[] encrypt(byte[] data, Key key) {
        // CBC needs a 16-byte IV, so a nonce length other than 16 makes init throw
        // InvalidAlgorithmParameterException.
        this.iv = HelperKt.createRandomIV(this.cryptoKeySpec.getNonceLength());
        try {
            Cipher cipher = Cipher.getInstance(this.ALGO.getTransformation());
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(this.iv));
            // The output is ciphertext only, a multiple of 16 bytes, without the IV. For example,
            // 20 bytes in become 32 bytes out, and 16 bytes in also become 32 because padding
            // always adds at least one byte.
            byte[] doFinal = cipher.doFinal(data);
            return doFinal;
        } catch (BadPaddingException badPadExc) {
            System.out.println("AesCryptor:BadPaddingException");
            badPadExc.printStackTrace();
            throw rethrow(badPadExc);
        } catch (InvalidKeyException invalidKeyExc) {
            invalidKeyExc.printStackTrace();
            throw rethrow(invalidKeyExc);
        } catch (NoSuchPaddingException padExc) {
            padExc.printStackTrace();
            throw rethrow(padExc);
        } catch (IllegalBlockSizeException illegalBlockSizeExc) {
            illegalBlockSizeExc.printStackTrace();
            throw rethrow(illegalBlockSizeExc);
        } catch (NoSuchAlgorithmException nsaExc) {
            nsaExc.printStackTrace();
            throw rethrow(nsaExc);
        } catch (InvalidAlgorithmParameterException e) {
            throw rethrow(e);
        }
    }

    @Override
    public byte[] decrypt(byte[] endData, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(this.ALGO.getTransformation());
            // Uses the stored IV rather than one read from the input. Data encrypted by another
            // instance, or before the last encrypt, fails or decrypts to wrong bytes.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(this.iv));
            byte[] doFinal = cipher.doFinal(endData);
            return doFinal;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            throw rethrow(e);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            throw rethrow(e);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            throw rethrow(e);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            throw rethrow(e);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw rethrow(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw rethrow(e);
        }
    }

    @Override
    public byte[] getCipherTag() {
        // CBC produces no authentication tag, so there is none to return.
        return null;
    }

    @Override
    public byte[] getInitVector() {
        byte[] iv = this.iv;
        // Throws NullPointerException if the helper returned no IV.
        Objects.requireNonNull(iv);
        return iv;
    }

    @Override
    public SecretKeySpec toSecretKey(byte[] encodedKey) {
        // Wraps the raw bytes as an AES key. The cipher then accepts only 16-, 24- or 32-byte keys
        // at init and throws InvalidKeyException otherwise.
        return new SecretKeySpec(encodedKey, "AES");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at run time, so the original checked exception propagates as is.
        // Callers write throw rethrow(e) only to satisfy the compiler.
        throw (T) thrown;
    }
}
