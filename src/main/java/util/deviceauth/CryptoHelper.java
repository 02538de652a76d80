/*
 * Wraps the device's keystore keys and a fixed set of cipher, signature and MAC objects for the
 * device-authentication handshake and for local data protection. The constructor picks algorithm
 * strings from the stored keystore type and the flags. Keys must then be bound by initKeys, or by
 * initPublicKey and initSigner, before verifySignature, sign or rsaEncrypt can work.
 * deriveSessionKeys sets sessionKey and keys both HMACs from one HKDF output; encryptAndMac and
 * verifyMacAndDecrypt then protect session messages laid out as IV, ciphertext and tag. gcmEncrypt
 * and gcmDecrypt use the keystore's secret key instead and do not depend on session state.
 */
package util.deviceauth;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.generators.HKDFBytesGenerator;
import org.spongycastle.crypto.params.HKDFParameters;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import com.google.common.base.Strings;
import com.google.common.primitives.Bytes;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import com.google.common.hash.Hashing;
import util.keystore.KeyStoreFactory;

public final class CryptoHelper {
    /**
     * Built before anything else in the constructor, because the keystore type preference and
     * every key used below come through this alias-scoped store.
     */
    public final util.keystore.DeviceAuthenticator keyStore;
    public final Signature verifier;
    public final Signature signer;
    public final Cipher rsaCipher;
    public final Cipher aesDecryptor;
    public final Cipher aesEncryptor;
    /**
     * Keyed with HKDF output bytes 48..80, a different key from macSigner (bytes 16..48), so each
     * direction of the session has its own MAC key.
     */
    public final Mac macVerifier;
    public final Mac macSigner;
    public final Cipher gcmEncryptor;
    public final Cipher gcmDecryptor;

    /**
     * Null until deriveSessionKeys runs; aesEncrypt and aesDecrypt need it set.
     */
    public SecretKey sessionKey;
    /**
     * Set only by initKeys; initPublicKey binds the cipher and verifier to a key without updating
     * this field, so getServerPublicKey can return null.
     */
    public PublicKey serverPublicKey;
    public final String providerName;
    public final String keystoreType;

    @SneakyThrows
    public CryptoHelper(Context ctx, String alias, boolean oaepSha256, boolean sigecdsa, boolean disableKeystoreVerification) {
        keyStore = KeyStoreFactory.create(ctx, alias, disableKeystoreVerification);

        keystoreType = Utils.getPref("keystoreType", ctx, alias);
        // Must run before the getInstance calls below, because provider order decides which
        // provider serves each algorithm lookup.
        reorderProviders(keystoreType);

        try {
            if (keystoreType == null || keystoreType.equalsIgnoreCase("PKCS12")) {
                if (oaepSha256) {
                    rsaCipher = Cipher.getInstance("RSA/None/OAEPWithSHA256AndMGF1Padding");
                } else {
                    rsaCipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
                }
            } else {
                if (oaepSha256) {
                    rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                } else {
                    rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
                }
            }

            if (sigecdsa) {
                if (keystoreType == null || keystoreType.equalsIgnoreCase("PKCS12")) {
                    signer = Signature.getInstance("SHA256withRSA/PSS", new BouncyCastleProvider());
                    verifier = Signature.getInstance("SHA256withRSA/PSS", new BouncyCastleProvider());
                } else {
                    signer = Signature.getInstance("SHA256withRSA/PSS");
                    verifier = Signature.getInstance("SHA256withRSA/PSS");
                }
            } else {
                signer = Signature.getInstance("SHA256withRSA");
                verifier = Signature.getInstance("SHA256withRSA");
            }
            // Read from the verifier after selection, so it names the provider actually chosen; it
            // is only reported in diagnostics.
            this.providerName = verifier.getProvider().toString();

            aesEncryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aesDecryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
            macSigner = Mac.getInstance("HmacSHA256");
            macVerifier = Mac.getInstance("HmacSHA256");

            gcmEncryptor = Cipher.getInstance("AES/GCM/NoPadding");
            gcmDecryptor = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (NoSuchAlgorithmException|NoSuchPaddingException e) {
            // A missing algorithm or padding is wrapped here; @SneakyThrows lets the checked
            // wrapper escape the constructor without a throws clause.
            throw new DeviceAuthenticatorException(e);
        }

    }

    // Moves providers that were not loaded by the boot class loader to the end of the provider list.
    public synchronized static void reorderProviders(String kstype) {
        // Acts only for the "AndroidKeyStore" type, compared case-insensitively; any other type
        // leaves the global provider list untouched.
        if("AndroidKeyStore".equalsIgnoreCase(kstype)) {
            Provider[] pt = Security.getProviders();

            // Only the first four providers are examined. If fewer are installed, copyOf pads with
            // nulls, which the null check skips; for example, three providers leave slot four
            // null.
            pt = Arrays.copyOf(pt, 4);
            for(Provider p: pt) {
                if(p != null) {
                    // A null class loader means the boot loader. Otherwise the loader's string
                    // form must mention "java.lang.BootClassLoader" for the provider to keep its
                    // place.
                    String cn = String.valueOf(p.getClass().getClassLoader() == null ? "java.lang.BootClassLoader" : p.getClass().getClassLoader());
                    if(!cn.contains("java.lang.BootClassLoader")) {
                        // Removal comes first because addProvider does nothing when a provider
                        // with that name is already installed. Re-adding appends it at the lowest
                        // preference.
                        Security.removeProvider(p.getName());
                        Security.addProvider(p);
                    }
                }
            }
        }
    }


    @SneakyThrows
    public void reloadKeys(boolean reset) {
        try {
            keyStore.clearAliases(reset);
            if(!reset)
                initKeys();
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Binds the RSA cipher and the verifier to the stored certificate's public key and the signer
     * to the device private key. A key the algorithm rejects is wrapped as
     * DeviceAuthenticatorException.
     */
    public final void initKeys() throws DeviceAuthenticatorException {
        try {
            serverPublicKey = keyStore.getCertificatePublicKey();
            PrivateKey pk = keyStore.getPrivateKey();

            rsaCipher.init(Cipher.ENCRYPT_MODE, serverPublicKey);
            verifier.initVerify(serverPublicKey);

            signer.initSign(pk);
        } catch (InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Generates a fresh key pair in the keystore first, so the signer is bound to the new private
     * key; the verifier and cipher are not touched.
     */
    public void initSigner() throws DeviceAuthenticatorException {
        keyStore.generateKeys();

        try {
            PrivateKey pk = keyStore.getPrivateKey();
            keyStore.getPublicKey();

            signer.initSign(pk);
        } catch (InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Stores the given certificate, then rebinds the RSA cipher and verifier to its public key.
     */
    public void initPublicKey(byte[] cert) throws DeviceAuthenticatorException {
        keyStore.setCertificate(cert);

        try {
            PublicKey key = keyStore.getCertificatePublicKey();
            rsaCipher.init(Cipher.ENCRYPT_MODE, key);
            verifier.initVerify(key);
        } catch (InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Hashes the certificate's DER encoding, giving 32 bytes with SHA-256 or 20 with SHA-1;
     * callers use the result as the key id.
     */
    public byte[] exportCertificate(boolean sha256) throws DeviceAuthenticatorException {
        try {
            if(sha256) {
                return Hashing.sha256().hashBytes(keyStore.getCertificate().getEncoded()).asBytes();
            } else {
                return Hashing.sha1().hashBytes(keyStore.getCertificate().getEncoded()).asBytes();
            }
        } catch (CertificateEncodingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    public void refresh() throws DeviceAuthenticatorException {
        keyStore.reset();
    }

    public String getProviderName() {
        return providerName;
    }

    @SneakyThrows
    public boolean verifySignature(byte[] data, byte[] signature) {
        try {
            verifier.update(data);
            return verifier.verify(signature);
        } catch (SignatureException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Like verification, sign resets the signer after producing the signature, so successive calls
     * sign independent inputs.
     */
    public byte[] sign(byte[] data) throws DeviceAuthenticatorException {
        try {
            signer.update(data);
            return signer.sign();
        } catch (SignatureException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Reinitialises the shared cipher on every call with sessionKey and the given IV, which CBC
     * requires to be 16 bytes.
     */
    public final byte[] aesEncrypt(byte[] iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        IvParameterSpec ivps = new IvParameterSpec(iv);

        aesEncryptor.init(Cipher.ENCRYPT_MODE, sessionKey, ivps);
        return aesEncryptor.doFinal(data);
    }

    public final byte[] aesDecrypt(byte[] iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        IvParameterSpec ivps = new IvParameterSpec(iv);

        aesDecryptor.init(Cipher.DECRYPT_MODE, sessionKey, ivps);
        return aesDecryptor.doFinal(data);
    }

    /**
     * Unlike encryptAndMac, the device token is always appended, so a null token fails here.
     * doFinal resets macSigner for the next message.
     */
    public byte[] computeMacOverList(List<byte[]> list, String deviceToken) {
        for (byte[] l : list) {
            macSigner.update(l);
        }

        macSigner.update(deviceToken.getBytes(UTF_8));

        return macSigner.doFinal();
    }

    /**
     * Expects IV(16) | ciphertext | tag(32), so anything under 48 bytes cannot hold both. Example:
     * 80 bytes gives pos 48; the tag is bytes 48..80, the MAC covers bytes 0..48 plus the token,
     * and the ciphertext is bytes 16..48.
     */
    public byte[] verifyMacAndDecrypt(byte[] data, String deviceToken) throws DeviceAuthenticatorException {
        if (data.length < 48)
            throw new DeviceAuthenticatorException("MAC verification failed");

        int pos = data.length - 32;
        byte[] toverify = Arrays.copyOfRange(data, pos, data.length);

        macVerifier.update(data, 0, pos);
        // A null or empty token adds nothing to the MAC, matching how encryptAndMac treats it.
        if (!Strings.isNullOrEmpty(deviceToken)) {
            macVerifier.update(deviceToken.getBytes(UTF_8));
        }

        byte[] computed = macVerifier.doFinal();
        // Constant-time comparison; decryption is only attempted after the tag matches.
        if (!org.spongycastle.util.Arrays.constantTimeAreEqual(computed, toverify)) {
            throw new DeviceAuthenticatorException("MAC verification failed");
        }

        byte[] iv = Arrays.copyOf(data, 16);
        byte[] ciphertext = Arrays.copyOfRange(data, 16, pos);

        try {
            return aesDecrypt(iv, ciphertext);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Encrypt-then-MAC: the tag covers IV, ciphertext and optional token, and the output layout IV
     * | ciphertext | 32-byte tag is the one verifyMacAndDecrypt parses. Example: 5 bytes of data
     * pad to 16 bytes of ciphertext, giving 16 + 16 + 32 = 64 bytes.
     */
    public byte[] encryptAndMac(byte[] data, String deviceToken) throws DeviceAuthenticatorException {
        // Step 1 - Encrypt data
        //Generate random initialization vector
        byte[] iv = SP800SecureRandomHelper.generateRandomBytes(16);
        byte[] encrypted;
        try {
            encrypted = aesEncrypt(iv, data);
        } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }

        // Step 2 - Compute MAC
        macSigner.update(iv);
        macSigner.update(encrypted);

        if (!Strings.isNullOrEmpty(deviceToken)) {
            macSigner.update(deviceToken.getBytes(UTF_8));
        }

        byte[] tag = macSigner.doFinal();

        return Bytes.concat(iv, encrypted, tag);
    }

    /**
     * Uses whichever public key initKeys or initPublicKey last bound. doFinal resets the cipher,
     * so it can be reused.
     */
    public byte[] rsaEncrypt(byte[] data) throws DeviceAuthenticatorException {
        try {
            return rsaCipher.doFinal(data);
        } catch (IllegalBlockSizeException|BadPaddingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * HKDF-SHA512 with no HKDF salt; a non-null salt is appended to the input key material
     * instead. The info string binds the output to both randoms.
     */
    public void deriveSessionKeys(byte[] sessionRandom, byte[] clientRandom, byte[] serverRandom, byte[] salt) throws DeviceAuthenticatorException {
        HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA512Digest());
        byte[] ikm = sessionRandom;
        if (salt != null)
            ikm = Bytes.concat(sessionRandom, salt);
        byte[] info = Bytes.concat("session keys".getBytes(UTF_8), clientRandom, serverRandom);
        hkdf.init(new HKDFParameters(ikm, null, info));
        // 80 bytes split as 16 for the AES-128 session key, 32 for macSigner and 32 for
        // macVerifier.
        byte[] keys = new byte[80];
        hkdf.generateBytes(keys, 0, keys.length);
        sessionKey = new SecretKeySpec(Arrays.copyOfRange(keys, 0, 16), "AES");

        SecretKeySpec macKeySpecSigner = new SecretKeySpec(Arrays.copyOfRange(keys, 16, 48), "HmacSHA256");
        SecretKeySpec macKeySpecVerifier = new SecretKeySpec(Arrays.copyOfRange(keys, 48, 80), "HmacSHA256");
        try {
            macSigner.init(macKeySpecSigner);
            macVerifier.init(macKeySpecVerifier);
        } catch (InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Uses its own Mac instance, so it never disturbs the shared session MACs; the key is supplied
     * by the caller.
     */
    public byte[] computeMac(byte[] key, byte[] a, byte[] b) throws DeviceAuthenticatorException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec macKeySpec = new SecretKeySpec(key, "HmacSHA256");
            mac.init(macKeySpec);
            return mac.doFinal(Bytes.concat(a, b));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Keyed by the keystore's secret key. The output is the cipher's IV followed by ciphertext and
     * tag; gcmDecrypt reads the first 12 bytes back as the IV, so the parameter spec must yield a
     * 12-byte IV.
     */
    public byte[] gcmEncrypt(byte[] data) throws DeviceAuthenticatorException {
        try {
            SecretKey encryptionKey = keyStore.getSecretKey();
            AlgorithmParameterSpec encryptionParams = keyStore.getEncryptionParameterSpec();

            gcmEncryptor.init(Cipher.ENCRYPT_MODE, encryptionKey, encryptionParams, SP800SecureRandomHelper.createNewSecureRandom());
            return Bytes.concat(gcmEncryptor.getIV(), gcmEncryptor.doFinal(data));
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    public byte[] gcmDecrypt(byte[] data) throws DeviceAuthenticatorException {
        // Data of 12 bytes or less holds no ciphertext after the IV. A failed GCM tag check raises
        // a BadPaddingException subclass, which is wrapped below.
        if (data.length <= 12)
            throw new DeviceAuthenticatorException("corrupted data stored");

        try {
            SecretKey decryptionKey = keyStore.getSecretKey();
            byte[] iv = Arrays.copyOf(data, 12);
            AlgorithmParameterSpec decryptionParams = keyStore.getGcmParameterSpec(iv);

            gcmDecryptor.init(Cipher.DECRYPT_MODE, decryptionKey, decryptionParams);
            byte[] d = gcmDecryptor.doFinal(data, 12, data.length - 12);
            return d;

        } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    public PublicKey getDevicePublicKey() throws DeviceAuthenticatorException {
        return keyStore.getPublicKey();
    }

    public PublicKey getServerPublicKey() {
        return serverPublicKey;
    }
}
