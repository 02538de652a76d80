package util.keystore;

import android.content.Context;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

/**
 * A device authenticator key store kept in a file (RsaKeyStore): DeviceAuthenticator's steps run
 * through load, createKeys, restoreKeys, setCertificate and save, the store being written after each change.
 */
public abstract class KeyStoreBase extends DeviceAuthenticator {
	public final String keyAlias;
	public final String certAlias;

	public KeyStoreBase(final Context context, final String id, final KeyStore keyStore)
		throws DeviceAuthenticatorException {
		super(context, id, keyStore);
		this.keyAlias = deviceAlias;
		this.certAlias = serverAlias;
	}

	public abstract AlgorithmParameterSpec newIv();

	public abstract AlgorithmParameterSpec ivFromBytes(byte[] iv);

	public abstract void load(boolean createNew)
		throws IOException, NoSuchAlgorithmException, CertificateException;

	public abstract void createKeys() throws DeviceAuthenticatorException;

	public abstract void save() throws DeviceAuthenticatorException;

	public abstract void setCertificate(Certificate cert) throws DeviceAuthenticatorException;

	public void restoreKeys(List aliases)
		throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
		super.loadEntries(aliases);
	}

	@Override
	public void generateKeys() throws DeviceAuthenticatorException {
		createKeys();
		save();
	}

	@Override
	public void clearAliases(boolean unRegister)
		throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		load(unRegister);
	}

	@Override
	public void storeCertificate(Certificate certificate) throws DeviceAuthenticatorException {
		setCertificate(certificate);
		save();
	}

	@Override
	public void reset() {
	}

	@Override
	public void loadEntries(List entries)
		throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
		restoreKeys(entries);
	}

	@Override
	public AlgorithmParameterSpec getEncryptionParameterSpec() {
		return newIv();
	}

	@Override
	public AlgorithmParameterSpec getGcmParameterSpec(byte[] iv) {
		return ivFromBytes(iv);
	}
}
