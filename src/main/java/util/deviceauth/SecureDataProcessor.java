package util.deviceauth;

import java.util.List;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import com.google.common.base.Preconditions;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;

/**
 * Each operation requires the VALID state, which only a completed registration reaches.
 * storeDeviceToken gets this check through decrypt.
 */
public class SecureDataProcessor
        implements DeviceDataProtector {
    public final CryptoHelper cipher;

    public final DeviceTokenStore tokenStore;

    public final DeviceState state;

    public SecureDataProcessor(CryptoHelper cipher, DeviceTokenStore tokenStore,
                               DeviceState state) {
        this.cipher = cipher;
        this.tokenStore = tokenStore;
        this.state = state;
    }

    /**
     * Encrypted packets shorter than 64 bytes are rejected before decryption, and so are empty
     * labels.
     */
    public static void checkDecryptInput(byte[] input, String label)
            throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(input,
                    "input");
            Preconditions.checkArgument(input.length >= 64,
                    "encrypted packet length too small");
            Preconditions.checkNotNull(label,
                    "label");
            Preconditions.checkArgument(!label.isEmpty(),
                    "label must not be empty");
        } catch (Exception ex) {
            Utils.handleException("Invalid data to decrypt", ex);
        }
    }

    /**
     * Unlike decryption, any non-null input passes here, including an empty array.
     */
    public static void checkEncryptInput(byte[] input, String label)
            throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(input,
                    "input");
            Preconditions.checkNotNull(label,
                    "label");
            Preconditions.checkArgument(!label.isEmpty(),
                    "label must not be empty");
        } catch (Exception ex) {
            Utils.handleException("Invalid data to encrypt", ex);
        }
    }

    public static void checkSignInput(List input, String label)
            throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(input,
                    "input");
            // The raw List is cast per element, so a non-byte[] element throws ClassCastException,
            // which is caught and reported like a null element. An empty list passes.
            for (byte[] array : (List<byte[]>) input) {
                Preconditions.checkNotNull(array, "array " +
                        "in " +
                        "input");
            }
            Preconditions.checkNotNull(label,
                    "label");
            Preconditions.checkArgument(!label.isEmpty(), "label must not be empty");
        } catch (Exception ex) {
            Utils.handleException("Invalid data to sign", ex);
        }
    }

    /**
     * Encrypt input data
     *
     * @param input input data
     * @param label info string
     * @return encrypted input data
     * @throws DeviceAuthenticatorException if the input data is invalid
     */
    @Override
    public byte[] encrypt(byte[] input, String label) throws DeviceAuthenticatorException {
        this.state.requireValid();
        checkEncryptInput(input, label);
        return this.cipher.encryptAndMac(input, label);
    }

    /**
     * Sign input data
     *
     * @param input data input data
     * @param label info string
     * @return signature of the input data
     * @throws DeviceAuthenticatorException if the input data is invalid
     */
    @Override
    public byte[] sign(List input, String label) throws DeviceAuthenticatorException {
        this.state.requireValid();
        checkSignInput(input, label);
        // The result is a MAC over the list computed by computeMacOverList.
        return this.cipher.computeMacOverList(input, label);
    }

    /**
     * Decrypt input data
     *
     * @param input input data
     * @param label info string
     * @return decipher data
     * @throws DeviceAuthenticatorException if the input data is invalid
     */
    public byte[] decrypt(byte[] input, String label)
            throws DeviceAuthenticatorException {
        this.state.requireValid();
        checkDecryptInput(input, label);
        return this.cipher.verifyMacAndDecrypt(input, label);
    }

    /**
     * @param input encrypted device token
     * @throws DeviceAuthenticatorException if the token is invalid
     */
    public void storeDeviceToken(byte[] input)
            throws DeviceAuthenticatorException {
        // decrypt repeats this check. The token must be at least 32 bytes, the same minimum
        // completeRegistration applies.
        checkDecryptInput(input, "deviceAuthenticator.deviceToken");
        byte[] token = decrypt(input, "deviceAuthenticator.deviceToken");
        if (token.length < 32)
            throw new DeviceAuthenticatorException("deviceToken length too small");
        this.tokenStore.saveDeviceToken(token);
    }
}
