/*
 * Manages one device identity in a KeyStore: an RSA key pair, a server certificate and a secret
 * key, under aliases derived from an id. A process-wide list of root CA certificates is read once
 * from the app assets, and a server certificate is accepted only when one of those roots verifies
 * it. setCertificate verifies a certificate and hands it to the subclass to store. The getters
 * fill empty fields lazily through loadKeys, which calls the overridable loadEntries to read every
 * alias back. Subclasses supply the store, key generation, certificate storage and cipher
 * parameters.
 */
package util.keystore;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import com.google.common.io.Closeables;
import com.google.common.io.ByteStreams;
import util.logging.ExceptionLogger;

public abstract class DeviceAuthenticator {

	/**
	 * These stay null until generateKeys, setCertificate or loadEntries sets them; a null field
	 * makes its getter reload from the keystore.
	 */
	public Certificate certificate;
	public PrivateKey privateKey;
	public PublicKey publicKey;

	public SecretKey secretKey;

	// Root CA certificates loaded from the assets
	public static List<Certificate> rootCertificates = new ArrayList<>();

	/**
	 * Walked by loadEntries and clearAliases; it starts with the device and server aliases, and
	 * subclasses may append more.
	 */
	public final ArrayList<String> aliases;

	public final String deviceAlias;
	public final String serverAlias;

	public final Context context;
	/**
	 * This class never calls load on it; the AndroidKeyStore subclass does so in clearAliases.
	 */
	public final KeyStore keyStore ;

	public static synchronized void loadRootCertificates(final Context context) throws DeviceAuthenticatorException {

		// Runs only while the list is empty, so a successful load is not repeated for later
		// instances.
		if (rootCertificates.isEmpty()) {
			final List<DeviceAuthenticatorException> rootCertExceptions = new ArrayList<>();

			InputStream in = null;
			try {
				final List<String> rootCertificatePaths = listRootCertificateFiles(context);
				if (rootCertificatePaths.isEmpty()) {
					throw new DeviceAuthenticatorException(
						"Could not find any root certificate file in assets");
				}

				// Each file is tried on its own: a DeviceAuthenticatorException from parsing or
				// verifying is recorded and the file skipped, so one valid root is enough, while
				// an IOException ends the whole load.
				for (String rootCertPath : rootCertificatePaths) {
					try {
						in = context.getAssets().open(rootCertPath, AssetManager.ACCESS_BUFFER);
						final X509Certificate rootCertificate = Utils.extractCertificate(
							ByteStreams.toByteArray(in));
						// A root is its own parent, so it must be self-signed, RSA of at least
						// 2048 bits and currently valid.
						DeviceAuthenticator.verifyCertificate(rootCertificate, rootCertificate,
							"Service Provider root CA certificate");
						rootCertificates.add(rootCertificate);
					}
					catch (DeviceAuthenticatorException e) {
						rootCertExceptions.add(e);
					}
					finally {
						Closeables.closeQuietly(in);
					}
				}

				// Every recorded reason is put in the message when no file gave a usable root.
				if (rootCertificates.isEmpty()) {
					throw new DeviceAuthenticatorException(
						"Could not find any valid root certificate: " + rootCertExceptions);
				}
			}
			catch (IOException e) {
				throw new DeviceAuthenticatorException(e);
			} finally {
				Closeables.closeQuietly(in);
			}
		}
	}

	/**
	 * Accepts only X.509 certificates with an RSA key of at least 2048 bits, signed by
	 * parentCert's key and within their validity dates.
	 */
	public static void verifyCertificate(final Certificate cert,
		final Certificate parentCert, final String purpose)
		throws DeviceAuthenticatorException {

		if (!(cert instanceof X509Certificate)) {
			throw new DeviceAuthenticatorException(purpose + " unsupported format");
		}
		else {
			final java.security.PublicKey publicKey = cert.getPublicKey();

			if (publicKey instanceof RSAPublicKey) {
				final RSAPublicKey pubKey = (RSAPublicKey) publicKey;
				final BigInteger modulus = pubKey.getModulus();
				// Rounds the modulus length up to whole bytes, so a 2047-bit modulus counts as
				// (2047 + 7) / 8 * 8 = 2048 and passes.
				final int nbBits = (modulus.bitLength() + 7) / 8 * 8;

				if (nbBits >= 2048) {
					try {
						// The signature is checked before the dates; any failure, including a
						// wrong parent key, is logged and wrapped with the purpose text.
						cert.verify(parentCert.getPublicKey());
						((X509Certificate) cert).checkValidity();
					}
					catch (Exception e) {
						ExceptionLogger.log(e);
						throw new DeviceAuthenticatorException(purpose + " verification error", e);
					}
				}
				else {
					throw new DeviceAuthenticatorException(
						purpose + " public key size too small");
				}
			}
			else {
				throw new DeviceAuthenticatorException(purpose + " key algorithm not supported");
			}
		}
	}

	public static void verifyServerCertificate(final Certificate certificate)
		throws DeviceAuthenticatorException {
		final List<DeviceAuthenticatorException> certificateExceptions = new ArrayList<>();

		// Roots are tried in list order and the first that verifies ends the search; with an empty
		// list the loop does nothing and the method throws.
		for (int i = 0; i <= rootCertificates.size() - 1; ++i) {
			try {
				verifyCertificate(certificate, rootCertificates.get(i),
					"Server certificate");
				return;
			}
			catch (DeviceAuthenticatorException e) {
				certificateExceptions.add(e);
			}
		}

		throw new DeviceAuthenticatorException("no valid certificate found : "
			+ certificateExceptions);
	}

	public static List<String> listRootCertificateFiles(final Context context)
		throws IOException {

		final List<String> assetPaths = new ArrayList<>();
		// Only the assets root is scanned, for a file named service.provider.root.ca.cer and for
		// every entry in an sp-ca-certificates folder, both matched ignoring case.
		final String[] assets = context.getAssets().list("");

		for (String asset : assets) {
			if (asset.equalsIgnoreCase("service.provider.root.ca.cer")) {
				assetPaths.add(asset);
			}
			else if (asset.equalsIgnoreCase("sp-ca-certificates")) {
				final String[] files = context.getAssets().list(asset);

				for (String file : files) {
					assetPaths.add("sp-ca-certificates/" + file);
				}
			}
		}

		return assetPaths;
	}

  /**
   * Validates the server certificate against the root certificates and stores it.
   */

	public void setCertificate(final byte[] certificateArray)
		throws DeviceAuthenticatorException {

		// Verification comes first, so a rejected certificate reaches neither the keystore nor the
		// field.
		final X509Certificate certificate = Utils.extractCertificate(certificateArray);
		verifyServerCertificate(certificate);
		this.storeCertificate(certificate);
		this.certificate = certificate;
	}

	public abstract void generateKeys() throws DeviceAuthenticatorException;

    /**
     * Loads the keyStore and, if unRegister is true, deletes the entries of all aliases
     * of this authenticator.
     */

    public abstract void clearAliases(boolean unRegister)
  	throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;

	public abstract void storeCertificate(Certificate certificate)
	throws DeviceAuthenticatorException;

    public abstract void reset()
		throws DeviceAuthenticatorException;

	public void loadEntries(List entries)
		throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
		UnrecoverableEntryException {

		// Every alias must exist, and the kind of entry, not the alias, decides which field it
		// fills, so a later entry of the same kind overwrites an earlier one.
		for (String alias : (List<String>) entries) {

			if (!keyStore.containsAlias(alias)) {
				throw new UnrecoverableEntryException(
					"device authenticator content missing, corrupted data ? alias: " + alias);
			}

			// A null protection parameter means entries are read without a password.
			KeyStore.Entry entry = keyStore.getEntry(alias, null);

			if (entry instanceof KeyStore.TrustedCertificateEntry) {
				certificate = ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate();
			}
			else if (entry instanceof KeyStore.PrivateKeyEntry) {
				publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
				privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
			}
			else if (entry instanceof KeyStore.SecretKeyEntry) {
				secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
			}
		}

		// The secret key is not required here; a subclass adds that check where it needs it.
		if (publicKey == null || privateKey == null || certificate == null) {
			throw new UnrecoverableEntryException("missing mandatory keystore element");
		}
	}

	public abstract AlgorithmParameterSpec getEncryptionParameterSpec();

	public abstract AlgorithmParameterSpec getGcmParameterSpec(byte[] arr);

	/**
	 * Loads the key store entries of all aliases.
	 */
	public final void loadKeys()
		throws DeviceAuthenticatorException {
		try {
			// Going through loadEntries lets subclass checks apply, and every checked failure is
			// wrapped.
			this.loadEntries(aliases);
		} catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException | InvalidKeyException e) {
			throw new DeviceAuthenticatorException(e);
		}
	}

	public PrivateKey getPrivateKey()
		throws DeviceAuthenticatorException {
		// The first call on an empty field reloads all aliases, not only this one.
		if (privateKey == null) {
			loadKeys();
		}
		return privateKey;
	}

	public PublicKey getPublicKey()
		throws DeviceAuthenticatorException {
		if (publicKey == null) {
			loadKeys();
		}
		return publicKey;
	}

	public Certificate getCertificate()
		throws DeviceAuthenticatorException {
		if (certificate == null) {
			loadKeys();
			// A certificate read back from the store is verified against the roots again; one set
			// through setCertificate was verified then and is returned directly.
			verifyServerCertificate(certificate);
		}
		return certificate;
	}

	public PublicKey getCertificatePublicKey()
		throws DeviceAuthenticatorException {
		return getCertificate().getPublicKey();
	}

	public SecretKey getSecretKey()
		throws DeviceAuthenticatorException {
		if (secretKey == null) {
			loadKeys();
		}
		return secretKey;
	}

	public DeviceAuthenticator(final Context context, final String id,
		final KeyStore keyStore) throws DeviceAuthenticatorException {

		// Holds the class lock around both the emptiness check and the load; loadRootCertificates
		// is static synchronized on the same lock, which is reentrant.
		synchronized (DeviceAuthenticator.class) {
			if (rootCertificates.isEmpty()) {
				loadRootCertificates(context);
			}
		}

	  	this.context = context;
		this.keyStore = keyStore;

		// For id "x" this gives "xdevice" and "xserver".
		this.serverAlias = id + "server";
		this.deviceAlias = id + "device";

		aliases = new ArrayList<>();
		aliases.add(deviceAlias);
		aliases.add(serverAlias);
	}
}
