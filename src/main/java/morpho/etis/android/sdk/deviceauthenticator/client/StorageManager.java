/*
 * Keeps a device token and an environment data signature both in memory and in files named
 * storageId plus a suffix. Files are encrypted with the crypto manager. Getters load lazily and
 * return copies. Setters copy the input, write it encrypted, and cache it only after the write
 * succeeds. init(true) wipes the cache and both files, and init(false) loads both values at once.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;

import java.io.IOException;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.FileManager;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

class StorageManager {

    // ---------- attributes ---------- //

    private final FileManager fileManager;
    private final String deviceEnvironmentDataSignatureFileName;
    private final String deviceTokenFileName;
    private final CryptoManager cryptoManager;

    private byte[] deviceEnvironmentDataSignature;
    private byte[] deviceToken;

    // ---------- constructors ---------- //

    StorageManager(Context context, String storageId, CryptoManager cryptoManager) {
        this.fileManager = new FileManager(context);
        this.deviceEnvironmentDataSignatureFileName = storageId + ".envdatasig";
        this.deviceTokenFileName = storageId + ".devtoken";
        this.cryptoManager = cryptoManager;
    }

    // ---------- methods ---------- //

    void init(boolean fresh) throws DeviceAuthenticatorException {
        // fresh clears memory and deletes both files. Otherwise both values are read now, so a
        // missing or unreadable file shows up at init.
        if (fresh) {
            deviceToken = null;
            deviceEnvironmentDataSignature = null;
            fileManager.deleteFile(deviceEnvironmentDataSignatureFileName);
            fileManager.deleteFile(deviceTokenFileName);
        } else {
            // load
            getDeviceToken();
            getDeviceEnvironmentDataSignature();
        }
    }

    byte[] getDeviceToken() throws DeviceAuthenticatorException {
        if (deviceToken == null) {
            deviceToken = get(deviceTokenFileName);
        }
        // Returns a copy so callers cannot change the cached array.
        return deviceToken.clone();
    }

    void setDeviceToken(byte[] input) throws DeviceAuthenticatorException {
        deviceToken = set(input, deviceTokenFileName);
    }

    byte[] getDeviceEnvironmentDataSignature() throws DeviceAuthenticatorException {
        if (deviceEnvironmentDataSignature == null) {
            deviceEnvironmentDataSignature = get(deviceEnvironmentDataSignatureFileName);
        }
        return deviceEnvironmentDataSignature.clone();
    }

    void setDeviceEnvironmentDataSignature(byte[] input) throws DeviceAuthenticatorException {
        deviceEnvironmentDataSignature = set(input, deviceEnvironmentDataSignatureFileName);
    }

    // ---------- private methods ---------- //

    private byte[] get(String fileName) throws DeviceAuthenticatorException {
        try {
            // The file bytes are decrypted before caching, and an IOException is wrapped.
            return cryptoManager.dataDecrypt(fileManager.readBinaryFile(fileName));
        } catch (IOException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    private byte[] set(byte[] input, String fileName) throws DeviceAuthenticatorException {
        // The copy keeps the caller's later changes out of the cache.
        byte[] buf = input.clone();
        try {
            fileManager.updateFile(cryptoManager.dataEncrypt(buf), fileName);
            // Returned only after the file write succeeds. If it fails, the caller's field keeps
            // its old value.
            return buf;
        } catch (IOException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }
}
