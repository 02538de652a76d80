/*
 * Runs encryption, decryption, MAC signing and MAC checks through a CryptoManager once
 * registration has set the shared State to VALID. Each public method first calls state.checkValid,
 * then a static argument check, then the crypto manager. updateDeviceToken goes through decrypt,
 * so it also needs VALID. It stores the new token through the StorageManager.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import com.google.common.base.Preconditions;

import java.util.List;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.Session;

public class SessionImpl implements Session {

    // ---------- attributes ---------- //

    private final CryptoManager cryptoManager;
    private final StorageManager storageManager;
    private final State state;

    // ---------- constructors ---------- //

    public SessionImpl(CryptoManager cryptoManager, StorageManager storageManager, State state) {
        this.cryptoManager = cryptoManager;
        this.storageManager = storageManager;
        this.state = state;
    }

    // ---------- methods ---------- //

    @Override
    public byte[] encrypt(byte[] input, String additionalMac) throws DeviceAuthenticatorException {
        // The state is checked before the arguments, so a wrong state throws IllegalStateException
        // even when the input is also invalid.
        state.checkValid();
        checkEnc(input, additionalMac);
        // additionalMac is a non-empty label. The same label must be given to decrypt.
        return cryptoManager.encryptAndMac(input, additionalMac);
    }

    @Override
    public byte[] decrypt(byte[] input, String additionalMac) throws DeviceAuthenticatorException {
        state.checkValid();
        checkDec(input, additionalMac);
        return cryptoManager.verifyMacAndDecrypt(input, additionalMac);
    }

    @Override
    public byte[] sign(List<byte[]> input, String additionalMac) throws DeviceAuthenticatorException {
        state.checkValid();
        checkSign(input, additionalMac);
        // The list may be empty, but no element may be null.
        return cryptoManager.macSign(input, additionalMac);
    }

    @Override
    public void verify(List<byte[]> input, String additionalMac, byte[] mac) throws DeviceAuthenticatorException {
        state.checkValid();
        checkVerify(input, additionalMac, mac);
        // Returns nothing. Any mismatch is raised by the crypto manager.
        cryptoManager.verifyMac(input, additionalMac, mac);
    }

    @Override
    public void updateDeviceToken(byte[] input) throws DeviceAuthenticatorException {
        // the token is decrypted before it is stored
        checkDec(input, "deviceAuthenticator.deviceToken");
        // decrypt repeats checkDec and also checks that the state is VALID.
        byte[] token = decrypt(input, "deviceAuthenticator.deviceToken");
        // Uses the same minimum of 32 bytes that registration uses.
        if (token.length < 32) {
            throw new DeviceAuthenticatorException("deviceToken length too small");
        }
        storageManager.setDeviceToken(token);
    }

    // ---------- private methods ---------- //

    private static void checkEnc(byte[] input, String additionalMac) throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(input, "input");
            Preconditions.checkNotNull(additionalMac, "label");
            // An empty label is rejected. A null label fails the check above first.
            Preconditions.checkArgument(!additionalMac.isEmpty(), "label must not be empty");
        } catch (Exception e) {
            Utils.handleException("Invalid data to encrypt", e);
        }
    }

    private static void checkDec(byte[] input, String additionalMac) throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(input, "input");
            // Encrypted packets shorter than 64 bytes are rejected before any decryption.
            Preconditions.checkArgument(input.length >= 64, "encrypted packet length too small");
            Preconditions.checkNotNull(additionalMac, "label");
            Preconditions.checkArgument(!additionalMac.isEmpty(), "label must not be empty");
        } catch (Exception e) {
            Utils.handleException("Invalid data to decrypt", e);
        }
    }

    private static void checkSign(List<byte[]> input, String additionalMac) throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(input, "input");
            // A null list fails the check above before this loop runs.
            for (byte[] b : input) {
                Preconditions.checkNotNull(b, "array in input");
            }
            Preconditions.checkNotNull(additionalMac, "label");
            Preconditions.checkArgument(!additionalMac.isEmpty(), "label must not be empty");
        } catch (Exception e) {
            Utils.handleException("Invalid data to sign", e);
        }
    }

    private static void checkVerify(List<byte[]> input, String additionalMac, byte[] mac)
            throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(input, "input");
            for (byte[] b : input) {
                Preconditions.checkNotNull(b, "array in input");
            }
            Preconditions.checkNotNull(additionalMac, "label");
            Preconditions.checkArgument(!additionalMac.isEmpty(), "label must not be empty");
            Preconditions.checkNotNull(mac, "mac");
            // The MAC must be exactly 32 bytes.
            Preconditions.checkArgument(mac.length == 32, "invalid MAC length");
        } catch (Exception e) {
            Utils.handleException("Invalid data to verify", e);
        }
    }
}
