/*
 * Keeps a device RSA key pair and a server certificate in a PKCS12 keystore saved as an
 * app-private file, alongside a 128-bit AES key that is wrapped with the device public key and
 * saved in a second file. A caller first runs init, which either deletes both files and starts an
 * empty keystore or reads both files back. Then either generateDeviceKeys creates fresh keys, or
 * loadKeys restores them and unwraps the AES key from the bytes init read. In both paths the two
 * OAEP ciphers are bound to the current device keys. Keystore changes stay in memory until save
 * writes them back, while the wrapped AES key file is written as soon as it is generated.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.keymanagement;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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

import morpho.etis.android.sdk.deviceauthenticator.client.utils.FileManager;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Package-private; instances are built by KeyManagerFactory when the platform keystore is not
 * chosen.
 */
final class CompatKeyManager extends BaseKeyManager {

  /**
   * Reads the inherited ctx; field initialisers run only after the super(...) call has completed.
   */
  private final FileManager fileManager = new FileManager(ctx);
  private final String keystoreFileName;
  private final String keystorePassword;
  private final Cipher cipherWrap;
  private final Cipher cipherUnwrap;
  /**
   * Filled only by init(false). loadEncryptionKey unwraps it, so loadKeys needs a non-reset init
   * before it.
   */
  private byte[] wrappedKey;
  private final String encryptionKeyFileName;

  CompatKeyManager(Context context, String keystoreDomain) throws DeviceAuthenticatorException, KeyStoreException {
    super(context, keystoreDomain, KeyStore.getInstance("PKCS12"));
    this.keystoreFileName = keystoreDomain + ".data";
    // The keystore file is protected with the device's ANDROID_ID string, so a saved file loads
    // only where the same value is reported.
    keystorePassword = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    this.encryptionKeyFileName = keystoreDomain + ".enc";
    try {
      // There are two Cipher instances because a Cipher holds one mode at a time: one wraps with
      // the public key and the other unwraps with the private key.
      cipherWrap = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
      cipherUnwrap = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  @Override
  public void init(boolean isReset) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
    // A reset deletes both files and loads an empty keystore, which a KeyStore needs before
    // entries can be set. wrappedKey is left as it was.
    if (isReset) {
      fileManager.deleteFile(keystoreFileName);
      fileManager.deleteFile(encryptionKeyFileName);
      ks.load(null);
    } else {
      // Both files must exist, because openFileInput throws FileNotFoundException for a missing
      // one. A domain that was never saved must therefore be initialised with isReset set to true.
      ks.load(new ByteArrayInputStream(fileManager.readBinaryFile(keystoreFileName)), keystorePassword.toCharArray());
      wrappedKey = fileManager.readBinaryFile(encryptionKeyFileName);
    }
  }

  @Override
  void loadKeys(List<String> keyNames) throws NoSuchAlgorithmException, UnrecoverableEntryException, KeyStoreException,
      InvalidKeyException {
    // The superclass call runs first because the ciphers below are bound to devicePublicKey and
    // devicePrivateKey, and loadEncryptionKey needs the unwrap cipher ready.
    super.loadKeys(keyNames);
    cipherWrap.init(Cipher.WRAP_MODE, devicePublicKey);
    cipherUnwrap.init(Cipher.UNWRAP_MODE, devicePrivateKey);
    encryptionKey = loadEncryptionKey();
  }

  /**
   * The key pair is stored only in the in-memory keystore, which reaches disk when save is called.
   * generateEncryptionKey overwrites the .enc file at once, so without save the disk holds a
   * wrapped key whose private key was never persisted.
   */
  @Override
  public void generateDeviceKeys() throws DeviceAuthenticatorException {

    // Generate the device RSA key pair
    final KeyPair keyPair = generateRsaKeyPair();

    // Store key and self-signed certificate in keystore
    final PublicKey deviceKey = keyPair.getPublic();
    final PrivateKey devicePrivateKey = keyPair.getPrivate();
    // The certificate is signed by the new private key itself, giving a one-certificate chain for
    // the key entry.
    X509Certificate userDeviceCert = createUserDeviceCert(deviceKeysAlias, deviceKey, devicePrivateKey);
    store(deviceKeysAlias, userDeviceCert, devicePrivateKey);

    // Fields for future use
    this.devicePublicKey = deviceKey;
    this.devicePrivateKey = devicePrivateKey;
    // The ciphers are rebound to the new pair before the AES key is generated, because
    // generateEncryptionKey wraps with cipherWrap.
    try {
      cipherWrap.init(Cipher.WRAP_MODE, devicePublicKey);
      cipherUnwrap.init(Cipher.UNWRAP_MODE, devicePrivateKey);
      encryptionKey = generateEncryptionKey();
    } catch (IOException | InvalidKeyException | IllegalBlockSizeException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * A null private key selects a certificate-only entry, which is the form storeServerCertificate
   * uses. Otherwise a key entry is made with a single-certificate chain and a null key password.
   * An existing alias is replaced.
   */
  private void store(String keyName, Certificate certificate, PrivateKey privateKey) throws DeviceAuthenticatorException {
    try {
      if (privateKey != null) {
        ks.setKeyEntry(keyName, privateKey, null, new Certificate[]{certificate});
      } else {
        ks.setCertificateEntry(keyName, certificate);
      }
    } catch (KeyStoreException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  private static KeyPair generateRsaKeyPair() throws DeviceAuthenticatorException {
    try {
      // Uses a 2048-bit modulus with public exponent F4 (65537). With OAEP-SHA1 this wraps at most
      // 256 - 2*20 - 2 = 214 bytes, enough for the 16-byte AES key, and each wrapped result is 256
      // bytes long.
      final RSAKeyGenParameterSpec rsaKeyGenParameterSpec = new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4);
      final KeyPairGenerator rsaKeyPairGenerator = KeyPairGenerator.getInstance("RSA");
      rsaKeyPairGenerator.initialize(rsaKeyGenParameterSpec);
      return rsaKeyPairGenerator.generateKeyPair();
    } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  @Override
  void storeServerCertificate(Certificate certificate) throws DeviceAuthenticatorException {
    store(serverCertificateAlias, certificate, null);
  }

  private X509Certificate createUserDeviceCert(String password, PublicKey deviceKey,
                                               PrivateKey signatureKey) throws DeviceAuthenticatorException {

    // The CN comes from the argument named password, which generateDeviceKeys fills with the
    // alias. Issuer and subject use this same name, so the certificate is self-issued.
    String cnField = String.format("CN=%s, O=%s", password, "Morpho");

    final Calendar startDate = Calendar.getInstance();
    final Calendar endDate = Calendar.getInstance();
    // Validity runs from now to the same moment 20 years on; for example, a certificate created on
    // day D of year Y expires on day D of year Y+20.
    endDate.add(Calendar.YEAR, 20);

    final X509v3CertificateBuilder certGen;
    // The process-wide default locale and the context's resource configuration are set to English
    // only around the builder constructor. finally restores the saved locale even if construction
    // throws, but other threads can see English in the meantime.
    final Locale originalLocale = Locale.getDefault();
    setFakeEnglishLocale();
    try {
      certGen = new JcaX509v3CertificateBuilder(
          new X500Name(cnField),                              // issuer
          BigInteger.ONE,                                     // serial number
          startDate.getTime(),                                // not before
          endDate.getTime(),                                  // not after
          new X500Name(cnField),                              // subject
          deviceKey);                                         // public key info
    } finally {
      setLocale(originalLocale);
    }

    try {
      // Signs with SHA1withRSA using the device private key, then converts the holder to a JCA
      // X509Certificate. A failure in either step is wrapped in DeviceAuthenticatorException.
      final ContentSigner signer = new JcaContentSignerBuilder("SHA1withRSA").build(signatureKey);
      final X509CertificateHolder certHolder = certGen.build(signer);
      final JcaX509CertificateConverter certConverter = new JcaX509CertificateConverter();
      return certConverter.getCertificate(certHolder);
    } catch (OperatorCreationException | CertificateException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * Draws 16 random bytes for AES-128, wraps them with the device public key and overwrites the
   * .enc file before returning. On success, the file and the returned key therefore match.
   */
  private SecretKey generateEncryptionKey() throws InvalidKeyException, IllegalBlockSizeException, IOException {
    final byte[] keyBytes = createRandomKey();
    final SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
    byte[] bytes = cipherWrap.wrap(secretKey);
    fileManager.updateFile(bytes, encryptionKeyFileName);
    return secretKey;
  }

  private SecretKey loadEncryptionKey() throws InvalidKeyException, NoSuchAlgorithmException {
    // Reverses generateEncryptionKey. The unwrap cipher must hold the private key that matches the
    // public key used for wrapping, or the call throws.
    return (SecretKey) cipherUnwrap.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY);
  }

  private static byte[] createRandomKey() {
    byte[] keyValue = new byte[16];
    SP800SecureRandomHelper.nextRandomBytes(keyValue);
    return keyValue;
  }

  @Override
  public AlgorithmParameterSpec getAlgorithmParameterSpec() {
    // Each call returns a fresh random 12-byte IV. A caller that decrypts later must keep this IV
    // and pass it to the seed overload.
    byte[] iv = new byte[12];
    SP800SecureRandomHelper.nextRandomBytes(iv);
    return new IvParameterSpec(iv);
  }

  @Override
  public AlgorithmParameterSpec getAlgorithmParameterSpec(final byte[] seed) {
    // Wraps the caller's bytes as they are, of any length, so a stored IV rebuilds the same spec.
    return new IvParameterSpec(seed);
  }

  @Override
  public void save() throws DeviceAuthenticatorException {
    try {
      final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      // The whole keystore is first serialised into memory with the ANDROID_ID password, then the
      // file is overwritten in a single write.
      ks.store(outputStream, keystorePassword.toCharArray());
      fileManager.updateFile(outputStream.toByteArray(), keystoreFileName);
    } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  private void setFakeEnglishLocale() {
    setLocale(Locale.ENGLISH);
  }

  /**
   * Changes Locale.getDefault() for the whole process and the locale in the context's Resources
   * configuration; updateConfiguration applies the new locale to later resource lookups.
   */
  private void setLocale(final Locale locale) {
    Locale.setDefault(locale);
    final Resources resources = ctx.getResources();
    final Configuration configuration = resources.getConfiguration();
    configuration.locale = locale;
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }
}
