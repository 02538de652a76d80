/*
 * Backs DeviceAuthenticator with the Android Keystore provider, so keys are created and kept
 * inside the platform keystore. The constructor passes an AndroidKeyStore instance to the base
 * class and adds an AES alias built from id to the base aliases. generateKeys makes an RSA signing
 * pair under the device alias and an AES-GCM key under that AES alias, and sets the base fields
 * directly. keyStore is loaded only in clearAliases, and java.security.KeyStore rejects entry
 * access before load, so that call comes before storeCertificate and loadEntries. loadEntries
 * keeps the base checks and also requires the secret key.
 */
package util.keystore;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

public final class AndroidKeyStoreAuthenticator extends DeviceAuthenticator {

	public static SecretKey generateAesKey(String alias)
		throws DeviceAuthenticatorException {
		// The key may only encrypt and decrypt in GCM with no padding, and randomized encryption
		// makes the keystore refuse caller-chosen IVs when encrypting, so a Cipher must use the IV
		// it generates.
		KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias,
			KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(128).setBlockModes(
			KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(
			KeyProperties.ENCRYPTION_PADDING_NONE).setRandomizedEncryptionRequired(
			true).build();

		SecretKey secretKey;

		try {
			// Through this provider the key is stored under alias, which is why loadEntries can
			// later read it back as a SecretKeyEntry.
			KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
				"AndroidKeyStore");
			generator.init(keyGenParameterSpec);
			secretKey = generator.generateKey();
		} catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {

			// Provider and spec failures are wrapped so callers deal only with
			// DeviceAuthenticatorException.
			throw new DeviceAuthenticatorException(e);
		}

		return secretKey;
	}

	public static KeyPair generateRsaKeyPair(final String alias)
		throws DeviceAuthenticatorException {
		// F4 is the public exponent 65537.
		RSAKeyGenParameterSpec rsaKeyGenParameterSpec = new RSAKeyGenParameterSpec(2048,
			RSAKeyGenParameterSpec.F4);

		// The pair may only sign, with SHA-1, SHA-256 or SHA-512 digests and PKCS#1 or PSS
		// padding; other digests or paddings are refused when signing.
		KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias,
			KeyProperties.PURPOSE_SIGN).setDigests(
			KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256,
			KeyProperties.DIGEST_SHA512)
			.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1,
				KeyProperties.SIGNATURE_PADDING_RSA_PSS)
			.setAlgorithmParameterSpec(rsaKeyGenParameterSpec)
			.setRandomizedEncryptionRequired(true)
			.build();

		KeyPair keyPair;
		try {
			// The provider writes a PrivateKeyEntry with a self-signed certificate under alias,
			// and the base loadEntries takes the public key from that certificate.
			KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
				KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
			keyPairGenerator.initialize(keyGenParameterSpec);
			keyPair = keyPairGenerator.generateKeyPair();
		} catch (NoSuchAlgorithmException | NoSuchProviderException |
			InvalidAlgorithmParameterException e) {
			throw new DeviceAuthenticatorException(e);
		}

		return keyPair;
	}

	@Override
	public void clearAliases(boolean unRegister)
		throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		// The AndroidKeyStore takes no stream or password, hence null; the load happens even when
		// unRegister is false.
		keyStore.load(null);

		if (unRegister) {
			// Here this covers the device, server and enc aliases; absent entries are skipped, so
			// a partly filled store can still be cleared.
			for (String alias : aliases) {
				if (keyStore.containsAlias(alias)) {
					keyStore.deleteEntry(alias);
				}
		  	}
	  	}
  	}

	@Override
	public void storeCertificate(Certificate certificate)
		throws DeviceAuthenticatorException {
		try {
			// Kept under the server alias so loadEntries reads it back as a
			// TrustedCertificateEntry.
			keyStore.setCertificateEntry(serverAlias, certificate);
		} catch (KeyStoreException e) {
			throw new DeviceAuthenticatorException(e);
		}
	}

	@Override
	public void generateKeys()
		throws DeviceAuthenticatorException {

		// The base fields are set directly, so the getters return these keys without a keystore
		// lookup.
		KeyPair keyPair = generateRsaKeyPair(deviceAlias);
	  	privateKey = keyPair.getPrivate();
		publicKey = keyPair.getPublic();

		secretKey = generateAesKey(secretAlias);
	}

	@Override
	public void reset() {
	}

	@Override
	public AlgorithmParameterSpec getEncryptionParameterSpec() {
		// This subclass supplies cipher parameters only through getGcmParameterSpec.
		return null;
  	}

	@Override
	public AlgorithmParameterSpec getGcmParameterSpec(byte[] arr) {
		// 128 is the GCM tag length in bits, and arr is the IV.
		return new GCMParameterSpec(128, arr);
  	}

	@Override
	public void loadEntries(List list)
		throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
		UnrecoverableEntryException {
		super.loadEntries(list);
		// An absent alias already fails in the base loop; this catches the case where no
		// SecretKeyEntry set the field.
		if (secretKey == null) {
			throw new UnrecoverableEntryException(
				"missing mandatory keystore element");
		}
	}

	public AndroidKeyStoreAuthenticator(Context context, String id)
		throws KeyStoreException, DeviceAuthenticatorException {
		super(context, id, KeyStore.getInstance("AndroidKeyStore"));
		// For id "app" the aliases become "appdevice", "appserver" and "appenc".
		secretAlias = id + "enc";
		aliases.add(secretAlias);
	}

	public final String secretAlias;
}
