/*
 * Encrypts and decrypts with AES-GCM and packs each result as a self-describing message. The
 * message is a 3-byte header of algorithm type, nonce length and tag length, then the nonce, then
 * the ciphertext with the GCM tag at its end. Decrypt reads the nonce and tag lengths back from
 * that header, so it needs nothing kept from encrypt, though it stores the parsed nonce as the
 * current IV. Encrypt also keeps the last tag for getCipherTag.
 */
package com.ixdebex.core.crypto;

import com.ixdebex.core.HelperKt;
import com.ixdebex.core.crypto.api.CryptoKeySpec;
import com.ixdebex.core.crypto.api.ICryptor;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;

public final class AesGcmCustomCryptor implements ICryptor {
    private final SpecAlgorithm specAlgorithm;
    private byte[] iv;
    private byte[] tag;
    private final CryptoKeySpec cryptoKeySpec;

    public AesGcmCustomCryptor(CryptoKeySpec cryptoKeySpec) {
        this.cryptoKeySpec = cryptoKeySpec;
        this.specAlgorithm = SpecAlgorithm.AESGCMNOPADDING;
        this.iv = HelperKt.createRandomIV(this.cryptoKeySpec.getNonceLength());
    }

    @Override
    public byte[] encrypt(byte[] data, Key key) {
        this.iv = HelperKt.createRandomIV(this.cryptoKeySpec.getNonceLength());
        // An IV shorter than the spec's nonce length yields an empty array instead of ciphertext.
        if ((this.iv == null ? 0 : this.iv.length) < this.cryptoKeySpec.getNonceLength()) {
            return new byte[0];
        }
        try {
            byte tagLength = this.cryptoKeySpec.getTagLength();
            Cipher cipher = Cipher.getInstance(this.specAlgorithm.getTransformation());
            // GCM takes the tag length in bits
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(tagLength * 8, this.iv));
            byte[] nativeIV = cipher.getIV();
            byte[] iv = Arrays.copyOf(nativeIV, nativeIV.length);
            byte[] encrpt = cipher.doFinal(data);
            // The JCE appends the tag to the ciphertext, so its last tagLength bytes are the tag.
            // For example, 5 data bytes with a 16-byte tag give 21 bytes, with the tag at indexes
            // 5 to 20.
            this.tag = ArraysKt.copyOfRange(encrpt, encrpt.length - tagLength, encrpt.length);
            byte[] result = ArraysKt.plus(iv, encrpt);
            // Header: algorithm type, nonce length, tag length
            byte[] header = new byte[3];
            byte[] param = new byte[]{(byte) this.cryptoKeySpec.getAlgoType(), (byte) this.cryptoKeySpec.getNonceLength(), (byte) this.cryptoKeySpec.getTagLength()};
            System.arraycopy(param, 0, header, 0, header.length);
            // With a 12-byte nonce and a 16-byte tag, 5 data bytes become 3 + 12 + 5 + 16 = 36
            // bytes.
            return ArraysKt.plus(header, result);
        } catch (GeneralSecurityException e) {
            throw rethrow(e);
        }
    }

    @Override
    public byte[] decrypt(byte[] input, Key key) {
        // Anything shorter than the header decrypts to an empty array rather than throwing.
        if (input.length < 3) {
            return new byte[0];
        }
        try {
            // Byte 1 holds the nonce length and byte 2 the tag length in bytes, matching the
            // header that encrypt writes. Byte 0, the algorithm type, is not checked.
            int indexTagBytes = input[1];
            int indexNonce = input[2];
            input = ArraysKt.copyOfRange(input, 3, input.length);
            // After the header is stripped, the input starts with the nonce. The rest is
            // ciphertext plus tag, which doFinal verifies, throwing AEADBadTagException on a wrong
            // key or altered data.
            this.iv = ArraysKt.copyOfRange(input, 0, indexTagBytes);
            byte[] encryptedData = ArraysKt.copyOfRange(input, indexTagBytes, input.length);
            Cipher cipher = Cipher.getInstance(this.specAlgorithm.getTransformation());
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(indexNonce * 8, this.iv));
            byte[] decrypt = cipher.doFinal(encryptedData);
            return decrypt;
        } catch (GeneralSecurityException e) {
            throw rethrow(e);
        }
    }

    @Override
    public byte[] getCipherTag() {
        // Null until the first encrypt; decrypt leaves it unchanged.
        return this.tag;
    }

    @Override
    public byte[] getInitVector() {
        if (this.iv == null) {
            // Empty rather than null when no IV is set.
            return new byte[0];
        }
        return this.iv;
    }

    @Override
    public SecretKey toSecretKey(byte[] encodedKey) {
        // Throws NullPointerException on a null key; the whole array becomes the AES key.
        Objects.requireNonNull(encodedKey);
        return new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is not checked, so the original GeneralSecurityException propagates unchanged.
        throw (T) thrown;
    }
}
