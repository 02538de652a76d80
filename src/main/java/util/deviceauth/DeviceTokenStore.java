/*
 * Keeps the device token and environment data signature in two alias-named files, encrypted with
 * the cipher's GCM methods, and caches the plaintext in memory. Getters read and decrypt lazily on
 * first use and return copies. Save methods write the ciphertext and then cache a copy of the
 * input. reset either drops both caches and deletes both files, or loads both eagerly.
 */
package util.deviceauth;

import android.content.Context;

import java.io.IOException;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.FileManager;

public class DeviceTokenStore {
    public final FileManager store;

    public final CryptoHelper cipher;

    public final String envDataSignatureFileName;

    public final String deviceTokenFileName;

    public byte[] cachedEnvDataSignature;

    public byte[] cachedDeviceToken;

    public DeviceTokenStore(Context appContext, String alias, CryptoHelper cipher) {
        this.store = new FileManager(appContext);
        // For alias "a", the files are "a.envdatasig" and "a.devtoken".
        this.envDataSignatureFileName = alias + ".envdatasig";
        this.deviceTokenFileName = alias + ".devtoken";
        this.cipher = cipher;
    }

    /**
     * An IOException is wrapped in DeviceAuthenticatorException. That, or any other failure, is
     * rethrown unchecked, so the getters declare no checked exception.
     */
    public final byte[] readEncrypted(String filename) {
        try {
            try {
                return this.cipher.gcmDecrypt(this.store.readBinaryFile(filename));
            } catch (IOException ex) {
                throw new DeviceAuthenticatorException(ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public byte[] getEnvDataSignature() {
        if (this.cachedEnvDataSignature == null) {
            this.cachedEnvDataSignature = readEncrypted(this.envDataSignatureFileName);
        }

        // Returns a clone so callers cannot alter the cache. The cache is filled once and then
        // reused until reset(true) or a save replaces it.
        return this.cachedEnvDataSignature.clone();
    }

    public byte[] getDeviceToken() {
        if (this.cachedDeviceToken == null) {
            this.cachedDeviceToken = readEncrypted(this.deviceTokenFileName);
        }

        return this.cachedDeviceToken.clone();
    }

    /**
     * With true, both caches are nulled before the files are deleted, so the next getter rereads
     * from disk. With false, both files are read and decrypted now, so any read or decrypt failure
     * surfaces here.
     */
    public void reset(boolean removeKeyAndDeviceData) {
        if (removeKeyAndDeviceData) {
            this.cachedDeviceToken = null;
            this.cachedEnvDataSignature = null;
            this.store.deleteFile(this.envDataSignatureFileName);
            this.store.deleteFile(this.deviceTokenFileName);
        } else {
            getDeviceToken();
            getEnvDataSignature();
        }
    }

    public final byte[] encryptForStorage(byte[] value, String filename)
            throws DeviceAuthenticatorException {
        // Encrypts and returns a clone of value, so later changes to the caller's array reach
        // neither the file nor the cache. The callers update the cache only after updateFile
        // returns, so a failed write keeps the old cached value.
        byte[] inputBuffer = value.clone();
        try {
            this.store.updateFile(this.cipher.gcmEncrypt(inputBuffer), filename);
        } catch (IOException ex) {
            throw new DeviceAuthenticatorException(ex);
        }
        return inputBuffer;
    }

    public void saveEnvDataSignature(byte[] signature)
            throws DeviceAuthenticatorException {
        this.cachedEnvDataSignature = encryptForStorage(signature, this.envDataSignatureFileName);
    }

    public void saveDeviceToken(byte[] token)
            throws DeviceAuthenticatorException {
        this.cachedDeviceToken = encryptForStorage(token, this.deviceTokenFileName);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
