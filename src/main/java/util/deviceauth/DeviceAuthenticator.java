/*
 * Runs the client side of a three-step device registration. startRegistration builds a keygen
 * request, processResponse verifies the server's signed reply and returns an encrypted
 * registration request, and completeRegistration decrypts, checks and stores the device token and
 * environment data signature. Each step first checks the expected stateMachine state and advances
 * it only at its end, in the order INIT, PROCESS, FINISH, VALID. The transcript buffer collects
 * data from every step, so the server's and the device's signatures both cover the exchange so
 * far. The constructor chooses the static id and environment data by API level, then reloads keys,
 * resets storage and clears the previous debug prefs.
 */
package util.deviceauth;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.util.Arrays;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;
import com.google.common.base.Preconditions;
import util.device.DeviceIdentifiers;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;

public class DeviceAuthenticator extends DeviceAuthenticatorBase
        implements ServerDeviceAuthRequest {

    /**
     * Passes true as the last base-constructor argument. It then records the environment data
     * model version, "2.0" or "1.0", under envDataModel for this alias.
     */
    public DeviceAuthenticator(Context context, String deviceId, String deviceIdType,
                               boolean useUat, boolean allowMockEnvData) {
        super(context, deviceId, deviceIdType, useUat, allowMockEnvData, true);

        DeviceIdentifiers identifiers = new DeviceIdentifiers(context);

        // On API 26 and above, the Android ID supplies the static id and environment record. Below
        // 26, a static record and an IMEI record are built instead, with false passed to both.
        if (Build.VERSION.SDK_INT >= 26) {
            // Android device with API >= 26
            Utils.putPref("envDataModel", "2.0", context, this.alias);
            deviceStaticId = identifiers.deriveFromAndroidId();
            deviceEnvironmentData = identifiers.buildAndroidIdRecord();
        } else {
            // Android device with API < 26
            Utils.putPref("envDataModel", "1.0", context, this.alias);
            deviceStaticId = identifiers.buildStaticRecord(false);
            deviceEnvironmentData = identifiers.buildImeiRecord(false);
        }

        this.cryptoHelper.reloadKeys(true);
        this.storage.reset(true);

        // clear old debug data
        Utils.putPref("deviceEnvironmentData", null, context, this.alias);
        Utils.putPref("keyId", null, context, this.alias);
    }

    /**
     * Checks the keygen response before any crypto. The server random must be present and at least
     * 32 bytes, the certificate must be present, and the signature must be present and exactly 256
     * bytes. A null response throws NullPointerException inside the try, so it goes to
     * Utils.handleException with "Invalid response" like any failed check.
     */
    public static void validateResponse(DeviceRegistrationKeygenResponse response) throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(response.getServerRandom(),
                    "serverRandom");
            Preconditions.checkArgument(response.getServerRandom().length >= 32,
                    "serverRandom length too small");
            Preconditions.checkNotNull(response.getServerCertificate(),
                    "serverCertificate");
            Preconditions.checkNotNull(response.getSignature(),
                    "signature");
            Preconditions.checkArgument(response.getSignature().length == 256,
                    "signature length invalid");
        } catch (Exception ex) {
            Utils.handleException("Invalid response", ex);
        }
    }

    /**
     * Both encrypted fields must be present, the signature at least 256 bytes and the token at
     * least 64 bytes. Arrays.equals compares contents, so two byte-identical 256-byte arrays are
     * rejected even when they are separate objects.
     */
    public static void validateEncryptedResponse(DeviceRegistrationResponse response) throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(response.getEncryptedDeviceEnvironmentDataSignature(),
                    "encryptedDeviceEnvironmentDataSignature");
            Preconditions.checkArgument(response.getEncryptedDeviceEnvironmentDataSignature().length >= 256,
                    "deviceEnvironmentDataSignature length invalid");
            Preconditions.checkNotNull(response.getEncryptedDeviceToken(),
                    "encryptedDeviceToken");
            Preconditions.checkArgument(response.getEncryptedDeviceToken().length >= 64,
                    "encryptedDeviceToken length too small");
            Preconditions.checkArgument(!Arrays.equals(response.getEncryptedDeviceEnvironmentDataSignature(),
                            response.getEncryptedDeviceToken()),
                    "deviceEnvironmentDataSignature cannot be equal to encryptedDeviceToken");
        } catch (Exception ex) {
            Utils.handleException("Invalid response", ex);
        }
    }

    /**
     * Finalize registration
     *
     * @param response received response message
     * @throws DeviceAuthenticatorException if the response is invalid or cannot be verified
     */
    public void completeRegistration(DeviceRegistrationResponse response) throws DeviceAuthenticatorException {
        // Allowed only after processResponse has set FINISH. Any other state fails the check
        // before the response is touched.
        this.stateMachine.checkState(DeviceState.State.FINISH);
        validateEncryptedResponse(response);

        // get device token from the response and decrypt
        byte[] deviceToken = this.cryptoHelper.verifyMacAndDecrypt(response.getEncryptedDeviceToken(),
                "deviceAuthenticator.deviceToken");
        // The decrypted token must be at least 32 bytes before it is saved. A 31-byte token aborts
        // with nothing stored and the state still FINISH.
        if (deviceToken.length < 32)
            throw new DeviceAuthenticatorException("deviceToken length too small");
        this.storage.saveDeviceToken(deviceToken);

        // get environment data signature from the response and decrypt
        byte[] edds = response.getEncryptedDeviceEnvironmentDataSignature();
        byte[] deviceEnvironmentDataSignature = this.cryptoHelper.verifyMacAndDecrypt(edds,
                "deviceAuthenticator.deviceEnvironmentDataSignature");
        // The decrypted signature must verify over the same deviceEnvironmentData that
        // processResponse encrypted and sent. Only then is it saved and the crypto helper
        // refreshed.
        boolean dds = this.cryptoHelper.verifySignature(this.deviceEnvironmentData,
                deviceEnvironmentDataSignature);
        if (!dds)
            throw new DeviceAuthenticatorException("Invalid environment data signature");
        this.storage.saveEnvDataSignature(deviceEnvironmentDataSignature);
        this.cryptoHelper.refresh();

        // Stores the environment data as a String decoded with the platform default charset. keyId
        // is the NO_WRAP Base64 of the bytes exported in processResponse, or null if none were
        // exported. VALID is set last, so any earlier exception leaves the state at FINISH.
        Utils.putPref("deviceEnvironmentData", new String(deviceEnvironmentData), this.appContext, this.alias);
        byte[] keyIdBuffer = this.keyIdBytes;
        Utils.putPref("keyId", (keyIdBuffer != null ? Base64.encodeToString(keyIdBuffer, Base64.NO_WRAP) : null), this.appContext, this.alias);
        this.stateMachine.setState(DeviceState.State.VALID);
    }

    /**
     * Start registration
     *
     * @return registration request
     * @throws DeviceAuthenticatorException if the registration cannot be started
     */
    public DeviceRegistrationKeygenRequest startRegistration()
            throws DeviceAuthenticatorException {
        // This is the first step and needs the INIT state set at construction.
        this.stateMachine.checkState(DeviceState.State.INIT);

        this.cryptoHelper.initSigner();
        // Fills the existing clientRandom array in place, so its length is whatever that array
        // already has.
        SP800SecureRandomHelper.nextRandomBytes(this.clientRandom);

        DeviceRegistrationKeygenRequest message = new DeviceRegistrationKeygenRequest();
        message.setIdentity(this.identity);
        message.setClientRandom(this.clientRandom);
        message.setDevicePublicKey(this.cryptoHelper.getDevicePublicKey().getEncoded());

        // The transcript order is identity as UTF-8, then client random, then device public key.
        // processResponse appends the server random and certificate and verifies the server
        // signature over exactly these bytes, so reordering these writes breaks verification.
        Utils.write(message.getIdentity().getBytes(java.nio.charset.StandardCharsets.UTF_8), this.transcript);
        Utils.write(message.getClientRandom(), this.transcript);
        Utils.write(message.getDevicePublicKey(), this.transcript);
        this.stateMachine.setState(DeviceState.State.PROCESS);
        return message;
    }

    /**
     * Process registration response data
     *
     * @param response received response message
     * @return registration request message that completes the registration
     * @throws DeviceAuthenticatorException if the response is invalid or cannot be verified
     */
    public DeviceRegistrationRequest processResponse(DeviceRegistrationKeygenResponse response)
            throws DeviceAuthenticatorException {
        // Needs PROCESS, which only startRegistration sets.
        this.stateMachine.checkState(DeviceState.State.PROCESS);
        validateResponse(response);

        byte[] serverRandom = response.getServerRandom();
        byte[] serverCertificate = response.getServerCertificate();

        // Loads the server public key from the certificate before the signature check. keyIdBytes
        // is exported here with the production flag, and completeRegistration later stores it as
        // the keyId pref.
        this.cryptoHelper.initPublicKey(serverCertificate);
        this.keyIdBytes = this.cryptoHelper.exportCertificate(this.production);

        Utils.write(serverRandom, this.transcript);
        Utils.write(serverCertificate, this.transcript);

        byte[] signature = response.getSignature();
        // The server signature covers identity, client random, device public key, server random
        // and certificate. The signature itself is appended to the transcript only after it
        // verifies.
        boolean vs = this.cryptoHelper.verifySignature(this.transcript.toByteArray(), signature);
        if (!vs)
            throw new DeviceAuthenticatorException("Invalid response signature");
        Utils.write(signature, this.transcript);

        // A fresh session random is RSA-encrypted for the server. Together with the client random,
        // server random and sessionSalt, it feeds key derivation, which runs before the
        // encryptAndMac calls below.
        SP800SecureRandomHelper.nextRandomBytes(this.sessionRandom);
        byte[] encryptedSessionRandom = this.cryptoHelper.rsaEncrypt(this.sessionRandom);
        this.cryptoHelper.deriveSessionKeys(this.sessionRandom, this.clientRandom,
                serverRandom, this.sessionSalt);

        this.sessionMac = this.cryptoHelper.computeMac(this.sessionRandom, this.clientRandom,
                serverRandom);

        // create static identifier and environment data messages and encrypt
        byte[] encryptedDeviceStaticId = this.cryptoHelper.encryptAndMac(this.deviceStaticId,
                "deviceAuthenticator.deviceStaticId");
        byte[] encryptedDeviceEnvironmentData = this.cryptoHelper
                .encryptAndMac(this.deviceEnvironmentData,
                        "deviceAuthenticator.deviceEnvironmentData");

        // compute signatureOverExchange and encrypted parts
        DeviceRegistrationRequest message = new DeviceRegistrationRequest();

        message.setEncryptedMasterSecret(encryptedSessionRandom);
        message.setEncryptedDeviceStaticId(encryptedDeviceStaticId);
        message.setEncryptedDeviceEnvironmentData(encryptedDeviceEnvironmentData);

        // Appends the encrypted master secret before signing, so the device signature covers every
        // message of the exchange from both sides.
        Utils.write(message.getEncryptedMasterSecret(), this.transcript);
        message.setSignature(this.cryptoHelper.sign(this.transcript.toByteArray()));

        // FINISH is set only after the request is fully built, so an exception anywhere above
        // leaves the state at PROCESS.
        this.stateMachine.setState(DeviceState.State.FINISH);
        return message;
    }
}
