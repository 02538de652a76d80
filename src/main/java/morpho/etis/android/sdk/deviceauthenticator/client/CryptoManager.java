/*
 * Performs the device side of the handshake cryptography. It encrypts to the server with RSA-OAEP
 * and signs with the device RSA key. It derives session keys with HKDF and then seals and opens
 * fields with AES-CBC plus HMAC-SHA256, and it encrypts stored data with AES-GCM under the key
 * manager's storage key. The constructor only picks algorithms. Keys reach the asymmetric
 * primitives either through init(false), or through generateDeviceKeys and
 * checkAndStoreServerCertificate on the create path. generateKeys must run before any symmetric or
 * MAC method, because it sets kenc and keys both shared Mac instances.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;
import com.google.common.primitives.Bytes;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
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

import morpho.etis.android.sdk.deviceauthenticator.client.keymanagement.BaseKeyManager;
import morpho.etis.android.sdk.deviceauthenticator.client.keymanagement.KeyManagerFactory;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.generators.HKDFBytesGenerator;
import org.spongycastle.crypto.params.HKDFParameters;
import org.spongycastle.jce.provider.BouncyCastleProvider;

final class CryptoManager {

    /**
     * Initialised with the device private key by initCryptoAsym or generateDeviceKeys; Signature
     * stays in sign mode after each sign(), so repeated calls reuse the same key.
     */
    private final Signature signatureSign;
    private final Signature signatureVerify;
    private final Cipher   cipherEncryptAsym;
    /**
     * Provider description of the verify Signature, kept so a failed environment-data check can
     * report which provider verified it.
     */
    private final String providerVerify;

    private final Cipher cipherEncryptSym;
    private final Cipher cipherDecryptSym;

    /**
     * Keyed with the client MAC key from generateKeys; used for data going to the server
     * (encryptAndMac, macSign).
     */
    private final Mac clientHmac;
    /**
     * Keyed with the server MAC key from generateKeys; used to check data coming from the server
     * (verifyMacAndDecrypt, verifyMac).
     */
    private final Mac serverHmac;

    private final Cipher cipherDataEncrypt;
    private final Cipher cipherDataDecrypt;

    private final BaseKeyManager keyManager;

    /**
     * AES key taken from the first 16 HKDF bytes; null until generateKeys runs.
     */
    private SecretKey   kenc;
    /**
     * Set only by initCryptoAsym; checkAndStoreServerCertificate uses a local, so this stays null
     * on the create path.
     */
    private PublicKey serverPublicKey;
    private String keyManagerType;


    CryptoManager(Context context, String suffix, boolean serverSupportsSHA256, boolean serverSupportsPSS, boolean noAuthKey) throws DeviceAuthenticatorException {
        keyManager = KeyManagerFactory.getInstance(context, suffix, noAuthKey);

        keyManagerType = Utils.getPref("keystoreType", context, suffix);

        // Must run before the getInstance calls below so the reordered provider list decides which
        // implementations are picked.
        moveCustomSecurityProviders(keyManagerType);

        try {
            // A null or PKCS12 keystore type gets the "RSA/None" transformation names and, for
            // PSS, a dedicated BouncyCastleProvider instance; any other type gets the "RSA/ECB"
            // names from the registered providers.
            if(keyManagerType == null || keyManagerType.equalsIgnoreCase("PKCS12")) {
                cipherEncryptAsym = (serverSupportsSHA256) ? Cipher.getInstance("RSA/None/OAEPWithSHA256AndMGF1Padding") : Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
            } else {
                cipherEncryptAsym = (serverSupportsSHA256) ? Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding") : Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            }

            if (serverSupportsPSS){
                if(keyManagerType == null || keyManagerType.equalsIgnoreCase("PKCS12")) {
                    signatureSign = Signature.getInstance("SHA256withRSA/PSS", new BouncyCastleProvider());
                    signatureVerify = Signature.getInstance("SHA256withRSA/PSS", new BouncyCastleProvider());
                } else {
                    signatureSign = Signature.getInstance("SHA256withRSA/PSS");
                    signatureVerify = Signature.getInstance("SHA256withRSA/PSS");
                }
            } else {
                signatureSign = Signature.getInstance("SHA256withRSA");
                signatureVerify = Signature.getInstance("SHA256withRSA");
            }
            providerVerify = signatureVerify.getProvider().toString();

            cipherEncryptSym = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipherDecryptSym = Cipher.getInstance("AES/CBC/PKCS5Padding");

            clientHmac = Mac.getInstance("HmacSHA256");
            serverHmac = Mac.getInstance("HmacSHA256");

            cipherDataEncrypt = Cipher.getInstance("AES/GCM/NoPadding");
            cipherDataDecrypt = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * For the AndroidKeyStore type, looks at the first four registered providers and moves each
     * one not loaded by the boot class loader to the end of the list, since Security.addProvider
     * appends. Boot-loaded providers are thus preferred in later lookups. It is static and
     * synchronized because the provider list is process-wide.
     */
    static synchronized void moveCustomSecurityProviders(String keyManagerType) {
        if ("AndroidKeyStore".equalsIgnoreCase(keyManagerType)) {

            Provider[] providers = Security.getProviders();
            // copyOf pads with nulls when fewer than four providers exist, hence the null check
            // below.
            providers = Arrays.copyOf(providers, 4);
            for (Provider provider : providers) {
                if (provider == null) continue;
                if (!provider.getClass().getClassLoader().toString().contains("java.lang.BootClassLoader")) {
                    Security.removeProvider(provider.getName());
                    Security.addProvider(provider);
                }
            }
        }
    }

    /**
     * create=true prepares the key manager for a new registration, and keys are loaded later by
     * generateDeviceKeys and checkAndStoreServerCertificate; create=false loads the already stored
     * keys straight away.
     */
    public void init(final boolean create) throws DeviceAuthenticatorException {
        try {
            keyManager.init(create);
            if (!create) {
                initCryptoAsym();
            }
        } catch (final KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    private void initCryptoAsym() throws DeviceAuthenticatorException {
        try {
            serverPublicKey = keyManager.retrieveServerPublicKey();
            final PrivateKey devicePrivateKey = keyManager.retrieveDevicePrivateKey();

            cipherEncryptAsym.init(Cipher.ENCRYPT_MODE, serverPublicKey);
            signatureVerify.initVerify(serverPublicKey);
            signatureSign.initSign(devicePrivateKey);
        } catch (final InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }


    /**
     * Expects iv(16) | AES-CBC ciphertext | HMAC(32) and checks the MAC before decrypting, so
     * tampered bytes never reach the padding check. Example: 80 bytes give iv 0..15, ciphertext
     * 16..47, MAC 48..79. The MAC covers iv, ciphertext and, when non-empty, info.
     */
    byte[] verifyMacAndDecrypt(final byte[] ciphertext, final String info) throws DeviceAuthenticatorException {
        final int macLength = 32;
        // The minimum is 48 bytes: a 16-byte IV plus a 32-byte HMAC-SHA256.
        if (ciphertext.length < 16 + macLength) {
            throw new DeviceAuthenticatorException("MAC verification failed");
        }
        final byte[] mac = Arrays.copyOfRange(ciphertext, ciphertext.length - macLength, ciphertext.length);
        serverHmac.update(ciphertext, 0, ciphertext.length - macLength);

        if (!Strings.isNullOrEmpty(info)) {
            serverHmac.update(info.getBytes(Charsets.UTF_8));
        }

        // doFinal also resets serverHmac, so the next verification starts clean even when this one
        // fails.
        final byte[] digest = serverHmac.doFinal();
        if (!org.spongycastle.util.Arrays.constantTimeAreEqual(digest, mac)) {
            throw new DeviceAuthenticatorException("MAC verification failed");
        }

        final byte[] iv = Arrays.copyOf(ciphertext, 16);
        final byte[] encryptedStaticId = Arrays.copyOfRange(ciphertext, 16, ciphertext.length - macLength);
        try {
            return symmetricDecrypt(iv, encryptedStaticId);
        } catch (final InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }


    /**
     * Unlike verifyMacAndDecrypt, the context is always appended, even when empty, so it must not
     * be null. The batches are fed in list order, which must match the sender's.
     */
    public void verifyMac(final List<byte[]> content, final String context, final byte[] receivedMac) throws DeviceAuthenticatorException {
        for (final byte[] batch : content) {
            serverHmac.update(batch);
        }
        serverHmac.update(context.getBytes(Charsets.UTF_8));

        byte[] calculatedMac = serverHmac.doFinal();
        if (!org.spongycastle.util.Arrays.constantTimeAreEqual(calculatedMac, receivedMac)) {
            throw new DeviceAuthenticatorException("MAC verification failed");
        }
    }

    /**
     * Output layout matches what verifyMacAndDecrypt parses, but it is keyed with the client MAC
     * key. Example: 20 clear bytes pad to 32 ciphertext bytes, giving 16 + 32 + 32 = 80 bytes. A
     * fresh random IV is drawn per call.
     */
    byte[] encryptAndMac(final byte[] clearText, final String info) throws DeviceAuthenticatorException {
        final byte[] iv = SP800SecureRandomHelper.generateRandomBytes(16);

        byte[] encrypted;
        try {
            encrypted = symmetricEncrypt(iv, clearText);
        } catch (final InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }

        clientHmac.update(iv);
        clientHmac.update(encrypted);

        // A null or empty info adds nothing, so it yields the same MAC as leaving info out.
        if (!Strings.isNullOrEmpty(info)) {
            clientHmac.update(info.getBytes(Charsets.UTF_8));
        }

        return Bytes.concat(iv, encrypted, clientHmac.doFinal());
    }

    /**
     * The content is fed into HMAC with the given context.
     *
     * @param content The content batches as collection.
     * @param context The context as string.
     * @return The MAC value for all given batches and context.
     */
    public byte[] macSign(List<byte[]> content, final String context) {

        // Uses the client MAC key, so generateKeys must have run; the server side checks it the
        // way verifyMac does.
        for (final byte[] batch : content) {
            clientHmac.update(batch);
        }

        clientHmac.update(context.getBytes(Charsets.UTF_8));

        return clientHmac.doFinal();
    }

    /**
     * Requires cipherEncryptAsym to be initialised with the server key first; OAEP caps the clear
     * text below the RSA modulus size.
     */
    byte[] encryptAsym(final byte[] clearText) throws DeviceAuthenticatorException {
        try {
            return cipherEncryptAsym.doFinal(clearText);
        } catch (final IllegalBlockSizeException | BadPaddingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    byte[] sign(final byte[] data) throws DeviceAuthenticatorException {
        try {
            signatureSign.update(data);
            return signatureSign.sign();
        } catch (final SignatureException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Checks against the server public key loaded by initCryptoAsym or
     * checkAndStoreServerCertificate.
     */
    boolean verify(final byte[] data, final byte[] signature) throws DeviceAuthenticatorException {
        try {
            signatureVerify.update(data);
            return signatureVerify.verify(signature);
        } catch (final SignatureException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Derives 80 bytes with HKDF-SHA512, no salt, and info "session keys" || clientRandom ||
     * serverRandom. They split as kenc 0..15, client MAC key 16..47 and server MAC key 48..79, and
     * the server must use the same split. A null applicationKey leaves the input key material as
     * the master secret alone.
     */
    void generateKeys(final byte[] masterSecret, final byte[] clientRandom, final byte[] serverRandom, final byte[] applicationKey) throws DeviceAuthenticatorException {

        final HKDFBytesGenerator hkdfBytesGen = new HKDFBytesGenerator(new SHA512Digest());

        byte[] ikm;

        if (applicationKey != null) {
            ikm = Bytes.concat(masterSecret, applicationKey);
        } else {
            ikm = masterSecret;
        }

        final byte[] info = Bytes.concat("session keys".getBytes(Charsets.UTF_8), clientRandom, serverRandom);

        hkdfBytesGen.init(new HKDFParameters(ikm, null, info));
        // 32 + 32 + 16 = 80 bytes, exactly the three slices taken below.
        final byte[] hkdfBytes = new byte[32 + 32 + 16];
        hkdfBytesGen.generateBytes(hkdfBytes, 0, hkdfBytes.length);

        int offset = 0;
        final byte[] kenc = Arrays.copyOfRange(hkdfBytes, offset, offset + 16);
        offset += 16;

        final byte[] kcmac = Arrays.copyOfRange(hkdfBytes, offset, offset + 32);
        offset += 32;

        final byte[] ksmac = Arrays.copyOfRange(hkdfBytes, offset, offset + 32);

        this.kenc = new SecretKeySpec(kenc, "AES");
        final Key kcmacKey = new SecretKeySpec(kcmac, "HmacSHA256");
        final Key ksmacKey = new SecretKeySpec(ksmac, "HmacSHA256");

        try {
            clientHmac.init(kcmacKey);
            serverHmac.init(ksmacKey);
        } catch (final InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Returns HMAC-SHA256(masterSecret, clientRandom || serverRandom), 32 bytes. It uses its own
     * Mac instance so the session MAC state is untouched.
     */
    byte[] generateHashedMasterSecret(final byte[] masterSecret, final byte[] clientRandom, final byte[] serverRandom) throws DeviceAuthenticatorException {

        byte[] reshash;

        try {
            final Mac mac = Mac.getInstance("HmacSHA256");

            byte[] keyBytes = masterSecret;
            Key key = new SecretKeySpec(keyBytes, "HmacSHA256");
            mac.init(key);
            byte[] fullRand = Bytes.concat(clientRandom, serverRandom);
            reshash = mac.doFinal(fullRand);
        } catch (final NoSuchAlgorithmException | InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }

        return reshash;
    }

    /**
     * Re-initialised on every call with the caller's IV; kenc must already come from generateKeys.
     */
    private byte[] symmetricEncrypt(final byte[] iv, final byte[] clearText) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        cipherEncryptSym.init(Cipher.ENCRYPT_MODE, kenc, new IvParameterSpec(iv));
        return cipherEncryptSym.doFinal(clearText);
    }

    private byte[] symmetricDecrypt(final byte[] iv, final byte[] ciphertext) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        cipherDecryptSym.init(Cipher.DECRYPT_MODE, kenc, new IvParameterSpec(iv));
        return cipherDecryptSym.doFinal(ciphertext);
    }

    PublicKey retrieveDevicePublicKey() throws DeviceAuthenticatorException {
        return keyManager.retrieveDevicePublicKey();
    }

    /**
     * Creates the device key pair, confirms both halves can be read back, and readies signing; the
     * server-key primitives are set separately by checkAndStoreServerCertificate.
     */
    void generateDeviceKeys() throws DeviceAuthenticatorException {
        keyManager.generateDeviceKeys();

        try {
            final PrivateKey devicePrivateKey = keyManager.retrieveDevicePrivateKey();
            // Just verify that the public key can be accessed as well
            keyManager.retrieveDevicePublicKey();
            signatureSign.initSign(devicePrivateKey);
        } catch (final InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * After the key manager checks and stores the certificate, its public key readies OAEP
     * encryption and signature verification.
     */
    void checkAndStoreServerCertificate(final byte[] serverCertificate) throws DeviceAuthenticatorException {
        keyManager.checkAndStoreServerCertificate(serverCertificate);

        try {
            final PublicKey serverPublicKey = keyManager.retrieveServerPublicKey();

            cipherEncryptAsym.init(Cipher.ENCRYPT_MODE, serverPublicKey);
            signatureVerify.initVerify(serverPublicKey);
        } catch (final InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Hashes the DER encoding of the stored server certificate, giving 32 bytes with SHA-256 or 20
     * with SHA-1; the flag must match the hash the server expects.
     */
    public byte[] getKeyId(final boolean serverSupportsSHA256) throws DeviceAuthenticatorException {
        try {
            if (serverSupportsSHA256) {
                return Hashing.sha256().hashBytes(keyManager.retrieveServerCertificate().getEncoded()).asBytes();
            } else {
                return Hashing.sha1().hashBytes(keyManager.retrieveServerCertificate().getEncoded()).asBytes();
            }
        } catch (final CertificateEncodingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Returns IV || GCM output; the parameter spec and IV come from the key manager, and a fresh
     * SecureRandom is passed to init.
     */
    byte[] dataEncrypt(final byte[] plain) throws DeviceAuthenticatorException {
        try {
            final SecretKey storageEncryptionKey = keyManager.retrieveStorageEncryptionKey();
            final AlgorithmParameterSpec algorithmSpec = keyManager.getAlgorithmParameterSpec();
            cipherDataEncrypt.init(Cipher.ENCRYPT_MODE, storageEncryptionKey, algorithmSpec, SP800SecureRandomHelper.createNewSecureRandom());
            return Bytes.concat(cipherDataEncrypt.getIV(), cipherDataEncrypt.doFinal(plain));
        } catch (final IllegalBlockSizeException | BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    byte[] dataDecrypt(final byte[] encrypted) throws DeviceAuthenticatorException {
        // The first 12 bytes are read as the IV, so anything not longer than that has no
        // ciphertext.
        if (encrypted.length <= 12) {
            throw new DeviceAuthenticatorException("corrupted data stored");
        }

        try {
            final SecretKey storageEncryptionKey = keyManager.retrieveStorageEncryptionKey();
            final AlgorithmParameterSpec algorithmSpec = keyManager.getAlgorithmParameterSpec(Arrays.copyOf(encrypted, 12));
            cipherDataDecrypt.init(Cipher.DECRYPT_MODE, storageEncryptionKey, algorithmSpec);
            // The rest holds ciphertext plus GCM tag; a wrong key or altered bytes fail
            // authentication and come back as a wrapped BadPaddingException.
            return cipherDataDecrypt.doFinal(encrypted, 12, encrypted.length - 12);
        } catch (final IllegalBlockSizeException | BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    void save() throws DeviceAuthenticatorException {
        keyManager.save();
    }

    /**
     * Null unless init(false) ran initCryptoAsym.
     */
    public PublicKey  getServerPublicKey(){
        return this.serverPublicKey;
    }

    public String getProviderVerify(){
        return this.providerVerify;
    }
}
