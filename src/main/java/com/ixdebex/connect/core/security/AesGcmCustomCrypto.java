/*
 * Builds an AES key from the server's public-point coordinates, then encrypts and decrypts with
 * AES-GCM using a small framed layout. The coordinates go to the Generator, and its shared secret
 * is hashed with SHA-256 to make the key. encrypt writes a 3-byte header {0, 12, 16}, then the IV,
 * then the ciphertext with its tag. decrypt reads the IV length and the tag length back from that
 * header. One Cipher and the iv and tag fields are shared by every call on an instance, so each
 * call overwrites the state left by the one before.
 */
package com.ixdebex.connect.core.security;

import com.ixdebex.connect.core.UtilsKt;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.cf.g;
import util.of.m;
import util.wf.d;

@SuppressWarnings({"MagicNumber", "TooManyFunctions"})
public final class AesGcmCustomCrypto {

    private final Cipher cipher;

    // This starting value is replaced on each encrypt call and on each decrypt call that gets past
    // the length check.
    private byte[] iv = UtilsKt.createIv(12);

    // Set only by encrypt. It holds the last 16 bytes of the Cipher output, which is the 128-bit
    // GCM tag that the JCE appends to the ciphertext.
    private byte[] tag;

    private Generator keyGenerator = new ECKeyGenerator();

    // Wraps the whole array as an AES key. The 32-byte SHA-256 digest from
    // computeSymmetricKeyFromServerCoordinate gives an AES-256 key.
    private SecretKey toSecretKey(byte[] key) {
        m.b(key);
        SecretKey realKey = new SecretKeySpec(key, 0, key.length, "AES");
        return realKey;
    }

    // Each Base64 coordinate is decoded as an unsigned BigInteger. The Generator's result is
    // hashed, so the key is always 32 bytes, whatever the coordinate size. A null result becomes
    // an InvalidKeyException, which is rethrown unchecked.
    public final Key computeSymmetricKeyFromServerCoordinate(String xB64, String yB64) {
        try {
            m.e(xB64, "xB64");
            m.e(yB64, "yB64");
            byte[] coordinate = keyGenerator.getSymmetricKeyFromCoordinate(HelperKt.toSdkBigInteger(xB64),
                    HelperKt.toSdkBigInteger(yB64));
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            m.d(sha256, "getInstance(...)");
            if (coordinate == null) {
                throw new InvalidKeyException("No shared secret with the server key");
            }
            sha256.update(coordinate);
            byte[] symmetricKey = sha256.digest();
            return toSecretKey(symmetricKey);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final byte[] decrypt(byte[] input, Key key) {
        try {
            m.e(input, "input");
            m.e(key, "key");
            // Input shorter than the 3-byte header gives an empty array instead of an error.
            if (input.length < 3) {
                return new byte[0];
            }

            // Byte 0 is ignored. Byte 1 is the IV length and byte 2 is the tag length in bytes.
            // With encrypt's header {0, 12, 16}, the first 12 bytes after the header are the IV
            // and the rest is ciphertext plus tag.
            byte oVersion = input[1];
            byte oOlen = input[2];
            byte[] oFull = g.h(input, 3, input.length);
            iv = g.h(oFull, 0, oVersion);
            byte[] ciphertext = g.h(oFull, oVersion, oFull.length);
            // The tag length is converted from bytes to the bits that GCMParameterSpec expects, so
            // 16 becomes 128.
            GCMParameterSpec tagSpec = new GCMParameterSpec(oOlen * 8, iv);
            cipher.init(Cipher.DECRYPT_MODE, key, tagSpec);
            // In GCM decryption, doFinal checks the tag, so altered input or the wrong key throws
            // AEADBadTagException, rethrown unchecked.
            byte[] decrypted = cipher.doFinal(ciphertext);
            return decrypted;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final byte[] encrypt(String input, Key key) {
        try {
            m.e(input, "input");
            m.e(key, "key");
            byte[] data = input.getBytes(d.b);
            // A fresh IV is made on every call because GCM must never reuse an IV under the same
            // key.
            iv = UtilsKt.createIv(12);
            if (iv == null || iv.length < 12) {
                return new byte[0];
            }
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, gcmSpec);
            byte[] cipherIv = cipher.getIV();
            byte[] v = Arrays.copyOf(cipherIv, cipherIv.length);
            byte[] encryptedData = cipher.doFinal(data);
            tag = g.h(encryptedData, encryptedData.length - 16, encryptedData.length);
            byte[] result = g.m(v, encryptedData);
            // This header is exactly what decrypt reads: byte 1 = 12 (IV length) and byte 2 = 16
            // (tag bytes, matching the 128-bit spec above).
            result = g.m(new byte[]{0, 12, 16}, result);
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final Cipher getCipher$authentication_release() {
        return cipher;
    }

    public final byte[] getIv() {
        return iv;
    }

    public final void setIv(byte[] bArr) {
        iv = bArr;
    }

    public AesGcmCustomCrypto() throws NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher cipherInstance = Cipher.getInstance("AES/GCM/NoPadding");
        m.d(cipherInstance, "getInstance(...)");
        this.cipher = cipherInstance;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without a
        // throws clause. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
