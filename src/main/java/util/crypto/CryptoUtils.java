package util.crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key derivation and proofs of the SDK: a key derived from a secret and a second value (HMAC-SHA256 keyed
 * by the second), encryption under a derived key (AES-CBC, IV in front) and HMACs keyed by an SRP session key
 * (or by its SHA-256 when the server derives keys).
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static byte[] deriveKey(byte[] secret, byte[] value) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(value, "HmacSHA256"));
        return mac.doFinal(secret);
    }

    public static byte[] kdfEncrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES"),
                new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

    public static byte[] computeHmac(byte[] key, byte[] data, boolean useKeyDerivation)
            throws NoSuchAlgorithmException, InvalidKeyException {
        byte[] macKey = useKeyDerivation ? MessageDigest.getInstance("SHA-256").digest(key) : key;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(macKey, "HmacSHA256"));
        return mac.doFinal(data);
    }
}
