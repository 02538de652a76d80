/*
 * Software key store that keeps an RSA key pair and its self-signed certificate in a PKCS12 store,
 * plus an AES key wrapped under the RSA public key. The PKCS12 bytes live in "<id>.data",
 * protected with the device's ANDROID_ID string as password, and the wrapped AES key lives in
 * "<id>.enc". load comes first: with createNew it clears both files and starts an empty store,
 * otherwise it reads both files back. createKeys then generates the pair, certificate and a fresh
 * AES key, while restoreKeys sets up the ciphers from publicKey and privateKey and unwraps the
 * saved AES key. save writes only the PKCS12 store.
 */
package util.keystore;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.FileManager;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;

final public class RsaKeyStore extends KeyStoreBase {

    //region Data
    public final String androidId;
    public final FileManager fileStore;
    public final String dataFileName;
    public final String encFileName;
    /**
     * Both ciphers use RSA OAEP with SHA-1 and MGF1 and stay uninitialised until createKeys or
     * restoreKeys gives them the key pair.
     */
    public final Cipher wrapCipher;
    public final Cipher unwrapCipher;
    /**
     * Set only by load(false); unwrapAesKey reads it, so restoreKeys relies on such a load having
     * run.
     */
    public byte[] wrappedKey; // AES key wrapped with the RSA public key, as read from storage
    //endregion //region /Data

    //region Constructor
    public RsaKeyStore(Context context, String id) throws KeyStoreException,
            DeviceAuthenticatorException {
        // The PKCS12 instance passed up is the store that load fills from the .data file and save
        // writes back to it.
        super(context, id, KeyStore.getInstance("PKCS12"));
        dataFileName = id + ".data";
        fileStore = new FileManager(this.context);
        // ANDROID_ID is the PKCS12 password in both load and save; a store written under one value
        // cannot be opened with another.
        androidId = Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        encFileName = id + ".enc";
        try {
            wrapCipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
            unwrapCipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }
    //endregion //region /Constructor

    //region PublicMethods
    @Override public AlgorithmParameterSpec newIv() {
        // 12 random bytes from the SP800 helper, so every call yields a fresh IV.
        byte[] iv = new byte[12];
        SP800SecureRandomHelper.nextRandomBytes(iv);
        return new IvParameterSpec(iv);
    }
    /**
     * Accepts bytes of any length; newIv produces 12-byte ones.
     */
    @Override public AlgorithmParameterSpec ivFromBytes(byte[] iv) {
        return new IvParameterSpec(iv);
    }

    @Override public void load(boolean createNew)
        throws IOException, NoSuchAlgorithmException, CertificateException {
        if (createNew) {
            // Both files are removed so old contents cannot pair with new keys; createKeys
            // rewrites .enc and only save rewrites .data.
            fileStore.deleteFile(dataFileName);
            fileStore.deleteFile(encFileName);
            // load(null) initialises an empty store; a KeyStore rejects entry operations until it
            // has been loaded.
            keyStore.load(null);
        } else{
            // Load store
            InputStream keyStream = new ByteArrayInputStream(fileStore.readBinaryFile(dataFileName));
            // The bytes must have been stored with the same ANDROID_ID password, or this load
            // fails.
            keyStore.load(keyStream, androidId.toCharArray());
            // Load key
            wrappedKey = fileStore.readBinaryFile(encFileName);
        }
    }
    @Override public void createKeys() throws DeviceAuthenticatorException {
        // A new 2048-bit pair each call, so calling createKeys again replaces the keyAlias entry
        // and the AES key.
        KeyPair keyPair = generateRsaKeyPair();
        PublicKey publicKey = keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();
        // Cert
        X509Certificate cert = createCertificate(keyAlias, publicKey, privateKey);
        // Store
        setEntry(keyAlias, cert, privateKey);
        // Key
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        try {
            // wrapCipher must be initialised before wrapAesKey runs; unwrapCipher is prepared with
            // the private key although nothing is unwrapped here.
            wrapCipher.init(Cipher.WRAP_MODE, publicKey);
            unwrapCipher.init(Cipher.UNWRAP_MODE, privateKey);
            // The wrapped AES key reaches .enc immediately, whereas the key pair reaches .data
            // only when save is called.
            secretKey = wrapAesKey();
        } catch (InvalidKeyException | IllegalBlockSizeException | IOException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }
    @Override public void restoreKeys(List pw)
            throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableEntryException {
        // The ciphers below are initialised from publicKey and privateKey as they stand after
        // super.restoreKeys.
        super.restoreKeys(pw);
        wrapCipher.init(Cipher.WRAP_MODE, publicKey);
        unwrapCipher.init(Cipher.UNWRAP_MODE, privateKey);
        // Unwraps the bytes read from .enc by an earlier load(false).
        secretKey = unwrapAesKey();
    }
    @Override public void save() throws DeviceAuthenticatorException {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // The whole store, including any certificate added by setCertificate, is serialised
            // and overwrites .data.
            keyStore.store(byteStream, androidId.toCharArray());
            fileStore.updateFile(byteStream.toByteArray(), dataFileName);
        } catch (KeyStoreException|IOException|NoSuchAlgorithmException|CertificateException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }
    @Override public void setCertificate(Certificate cert) throws DeviceAuthenticatorException {
        // A null private key makes setEntry store a certificate entry under certAlias rather than
        // a key entry.
        setEntry(certAlias, cert, null);
    }
    //endregion //region /PublicMethods

    //region HelperMethods
    public final X509Certificate createCertificate(String alias,
            PublicKey publicKey, PrivateKey privateKey)
            throws DeviceAuthenticatorException {
        // Subject and issuer are the same name, giving a self-signed certificate with serial
        // number 1.
        String name = String.format("CN=%s, O=%s", alias, "ExampleCorp");
        Calendar start = Calendar.getInstance();
        Calendar exp = Calendar.getInstance();
        // Validity runs from now to 20 years ahead.
        exp.add(Calendar.YEAR, 20);
        Locale locale = Locale.getDefault();
        // The builder is created under the English locale; the previous locale is restored afterwards
        setEnglishLocale();
        X509v3CertificateBuilder certBuilder;
        try {
            certBuilder = new JcaX509v3CertificateBuilder(new X500Name(name), BigInteger.ONE,
                    start.getTime(), exp.getTime(), new X500Name(name), publicKey);
        } finally { setLocale(locale); }
        try {
            // Signed with SHA1withRSA by the private key matching the embedded public key.
            X509CertificateHolder certHolder = certBuilder.build(
                    new JcaContentSignerBuilder("SHA1withRSA").build(privateKey));
            return new JcaX509CertificateConverter().getCertificate(certHolder);
        } catch (OperatorCreationException|CertificateException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }
    public final SecretKey wrapAesKey()
            throws InvalidKeyException, IllegalBlockSizeException, IOException {
        // Generate
        byte[] encoded = randomAesKeyBytes();
        SecretKeySpec secretKey = new SecretKeySpec(encoded, "AES");
        // Save
        byte[] wrappedKey = wrapCipher.wrap(secretKey);
        // Only the wrapped form goes to storage; the plain key is returned to the caller.
        fileStore.updateFile(wrappedKey, encFileName);
        return secretKey;
    }
    public final SecretKey unwrapAesKey()
            throws InvalidKeyException, NoSuchAlgorithmException {
        // The private key recovers the 16-byte AES key that wrapAesKey wrapped.
        return (SecretKey)unwrapCipher.unwrap(wrappedKey, "AES",
                Cipher.SECRET_KEY);
    }
    public final void setEnglishLocale() {
        setLocale(Locale.ENGLISH);
    }
    public final void setLocale(Locale locale) {
        // Changes both the JVM default locale and the app resources' configuration, so the effect
        // reaches the whole process until setLocale runs again.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
    public final void setEntry(String alias, Certificate cert,
            PrivateKey privateKey) throws DeviceAuthenticatorException {
        try {
            // With a private key the entry is a key entry with a one-certificate chain and a null
            // password; without one, only the certificate is stored.
            if (privateKey != null) {
                keyStore.setKeyEntry(alias, privateKey, null, new Certificate[] { cert });
            } else {
                keyStore.setCertificateEntry(alias, cert);
            } // Saved on next call to `keyStore.store()` (eg. from `save()`)
        } catch (KeyStoreException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }
    //endregion //region /HelperMethods

    //region StaticMethods
    public static byte[] randomAesKeyBytes() {
        // 16 bytes gives a 128-bit AES key.
        byte[] aesBytes = new byte[16];
        SP800SecureRandomHelper.nextRandomBytes(aesBytes);
        return aesBytes;
    }
    public static KeyPair generateRsaKeyPair() throws DeviceAuthenticatorException {
        try {
            // 2048-bit modulus with public exponent F4, which is 65537.
            AlgorithmParameterSpec params = new RSAKeyGenParameterSpec(2048,
                    RSAKeyGenParameterSpec.F4);
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(params);
            return keyGen.generateKeyPair();
        } catch (InvalidAlgorithmParameterException|NoSuchAlgorithmException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }
    //endregion //region /StaticMethods

} // class
