/*
 * Runs the client side of a device-authentication handshake after checking that the device's
 * environment record still matches its stored signature. The constructor binds keys, rebuilds the
 * environment record and static id using a model chosen by a stored preference and the API level,
 * and verifies the record with the certificate key. On mismatch it may retry legacy identifiers,
 * then either throws or keeps the error when a preference disables the check. createRequest and
 * processResponse must run in that order, enforced by the state machine, and append every message
 * to the shared transcript.
 */
package util.deviceauth;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import lombok.SneakyThrows;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import com.google.common.base.Preconditions;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import util.device.DeviceIdentifiers;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitRequest;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitResponse;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationRequest;

/**
 * EnvironmentalAuthenticator authenticates the environmental data.
 * Throws {@link DeviceAuthenticatorException} if the environmental data are modified.
 */
public class EnvironmentAuthenticator extends DeviceAuthenticatorBase implements DeviceAuthRequest {

    /**
     * Signature error.
     */
    public DeviceAuthenticatorException signatureError;

    /**
     * Loads the keys and verifies the environment data signature.
     */
    @SneakyThrows
    public EnvironmentAuthenticator(Context ctx, String identity, String suffix, boolean production, boolean useHybridEncryption) {
        super(ctx, identity, suffix, production, useHybridEncryption, false);

        // Binds the verifier to the certificate key; the environment signature check below depends
        // on it.
        cryptoHelper.reloadKeys(false);

        storage.reset(false);

        byte[] signature = storage.getEnvDataSignature();

        // Defaults to "1.0" when no model is stored; only "2.0" selects the Android ID based
        // record.
        String useNewEnvData = Utils.getPref("envDataModel", ctx, alias, "1.0");

        DeviceIdentifiers ids = new DeviceIdentifiers(ctx);

        if ("2.0".equals(useNewEnvData)) {
            deviceEnvironmentData = ids.buildAndroidIdRecord();
            deviceStaticId = ids.deriveFromAndroidId();
        } else if (Build.VERSION.SDK_INT >= 29) {
            // Holds the record text saved by this constructor after an earlier successful check,
            // parsed as key=value properties.
            String devenv = Utils.getPref("deviceEnvironmentData", ctx, alias);

            if (devenv != null) {
                Properties props = new Properties();

                try {
                    props.load(new StringReader(devenv));
                } catch (IOException e) {
                    throw new DeviceAuthenticatorException("Could not load deviceEnvironmentDataRef", e);
                }

                String serial = props.getProperty("Serial");
                String imei = props.getProperty("IMEI");

                // if serial and imei are provided, store them in the common settings.
                if (serial != null && imei != null) {

                    Utils.putPref("serial", serial, ctx, "common");
                    Utils.putPref("imei", imei, ctx, "common");
                }

                deviceEnvironmentData = ids.buildDeviceRecord(serial, imei);
                deviceStaticId = ids.deriveStaticIdentifier(serial, imei);

            } else {
                // With no stored record, the serial falls back to "unknown" and the IMEI to null.
                deviceEnvironmentData = ids.buildDeviceRecord("unknown", null);
                deviceStaticId = ids.deriveStaticIdentifier("unknown", null);
            }

        } else {
            deviceStaticId = ids.buildStaticRecord(false);
            deviceEnvironmentData = ids.buildImeiRecord(false);
        }

        if (!cryptoHelper.verifySignature(deviceEnvironmentData, signature)) {
            // Diagnostic details are attached before deciding whether to throw, so they are
            // present whether the error is thrown or kept.
            DeviceAuthenticatorException dex = new DeviceAuthenticatorException("Invalid environment data signature");
            Utils.addUserInfoAsString(dex, "deviceauth.deviceEnvironmentData", deviceEnvironmentData);
            Utils.addUserInfoAsBase64(dex, "deviceauth.deviceEnvironmentDataSignature", signature);
            Utils.addUserInfoAsBase64(dex, "deviceauth.deviceStaticId", deviceStaticId);
            Utils.addUserInfoAsBase64(dex, "deviceauth.serverPublicKey", cryptoHelper.getServerPublicKey() != null ? cryptoHelper.getServerPublicKey().getEncoded() : null);
            Utils.addUserInfo(dex, "deviceauth.verifySigProvider", cryptoHelper.getProviderName());
            Utils.addUserInfo(dex, "deviceauth.deviceEnvironmentDataRef", Utils.getPref("deviceEnvironmentData", ctx, alias));
            Utils.addUserInfo(dex, "deviceauth.keyId", getKeyId());
            Utils.addUserInfo(dex, "deviceauth.deviceids", new DeviceIdentifiers(ctx).describeDeviceIds());

            // The legacy retry applies only outside production, without hybrid encryption, on API
            // 26 to 28 and with model "1.0".
            if (!useHybridEncryption && !production) {
                // Retry with the legacy identifiers on API 26 to 28
                if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 28 && "1.0".equals(useNewEnvData)) {

                    byte[] deviceStaticIdLegacy = ids.buildStaticRecord(true);
                    byte[] deviceEnvironmentDataLegacy = ids.buildImeiRecord(true);
                    if (cryptoHelper.verifySignature(deviceEnvironmentDataLegacy, signature)) {
                        deviceStaticId = deviceStaticIdLegacy;
                        deviceEnvironmentData = deviceEnvironmentDataLegacy;

                        // The record is saved only if none exists yet, so the first successfully
                        // verified record is kept.
                        if (!Utils.containsPref("deviceEnvironmentData", ctx, alias)) {
                            Utils.putPref("deviceEnvironmentData", new String(deviceEnvironmentData), ctx, alias);
                        }

                        // Returning here skips both the strict check and the normal save path,
                        // since the legacy record already passed.
                        return;
                    } else {
                        Utils.addUserInfoAsBase64(dex, "deviceauth.deviceStaticIdLegacy", deviceStaticIdLegacy);
                    }

                }
            }


            boolean skipcheck = false;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
            try {
                // Read from the default shared preferences; any failure reading it leaves
                // skipcheck false, so the check stays enforced.
                skipcheck = sp.getBoolean("idemia.ccmid.disableDeviceEnvironmentDataSignatureVerification", false);
            } catch (Exception ignored) {}

            if (!skipcheck) {
                throw dex;
            } else {
                // Construction then succeeds and the failure is available through
                // getSignatureError.
                this.signatureError = dex;
            }
        } else if (!Utils.containsPref("deviceEnvironmentData", ctx, alias)) {
            Utils.putPref("deviceEnvironmentData", new String(deviceEnvironmentData), ctx, alias);
        }
    }

    /**
     * Validates the server response. Problems are only logged.
     *
     * @param send server response
     */
    public static void validateResponse(DeviceAuthenticationInitResponse send) throws DeviceAuthenticatorException {
        // Requires serverRandom of at least 32 bytes and a signature of exactly 256 bytes; a
        // failed check is logged and processing continues to the signature verification.
        try {
            Preconditions.checkNotNull(send.getServerRandom(), "serverRandom");
            Preconditions.checkArgument(send.getServerRandom().length >= 32, "serverRandom length too small");

            Preconditions.checkNotNull(send.getSignature(), "signature");
            Preconditions.checkArgument(send.getSignature().length == 256, "signature length invalid");
        } catch (Exception e) {
            android.util.Log.w("DeviceAuthenticator", "Invalid response", e);
        }
    }


    /**
     * Returns signature error.
     *
     * @return - signature error.
     */
    public DeviceAuthenticatorException getSignatureError() {
        return signatureError;
    }

    public DeviceAuthenticationInitRequest createRequest() throws DeviceAuthenticatorException {
        // Allowed only in INIT; moving to PROCESS makes a repeated call fail.
        stateMachine.checkState(DeviceState.State.INIT);

        DeviceAuthenticationInitRequest send = new DeviceAuthenticationInitRequest();

        send.setIdentity(identity);

        // The certificate hash (SHA-256 in production, SHA-1 otherwise) is cached so getKeyId
        // returns it Base64-encoded.
        keyIdBytes = cryptoHelper.exportCertificate(production);
        send.setKeyId(keyIdBytes);

        SP800SecureRandomHelper.nextRandomBytes(clientRandom);
        send.setClientRandom(clientRandom);

        // Record the request in the transcript.
        Utils.write(send.getIdentity().getBytes(UTF_8), transcript);
        Utils.write(send.getKeyId(), transcript);
        Utils.write(send.getClientRandom(), transcript);
        stateMachine.setState(DeviceState.State.PROCESS);

        return send;
    }

    public DeviceAuthenticationRequest processResponse(DeviceAuthenticationInitResponse recv) throws DeviceAuthenticatorException {
        stateMachine.checkState(DeviceState.State.PROCESS);
        validateResponse(recv);

        byte[] serverRandom = recv.getServerRandom();
        // serverRandom is appended before verification, so the server's signature must cover the
        // request plus serverRandom.
        Utils.write(serverRandom, transcript);
        byte[] signature = recv.getSignature();

        if (!cryptoHelper.verifySignature(transcript.toByteArray(), signature)) {
            throw new DeviceAuthenticatorException("Invalid response signature");
        }
        // The server signature is appended only after it checks out, so the client's own signature
        // covers it too.
        Utils.write(signature, transcript);
        DeviceAuthenticationRequest reply = new DeviceAuthenticationRequest();

        SP800SecureRandomHelper.nextRandomBytes(sessionRandom);
        // The 48-byte secret goes out RSA-OAEP encrypted under the certificate key and stays local
        // as HKDF input.
        reply.setEncryptedMasterSecret(cryptoHelper.rsaEncrypt(sessionRandom));
        Utils.write(reply.getEncryptedMasterSecret(), transcript);

        // Compute signature of transcript.
        reply.setSignature(cryptoHelper.sign(transcript.toByteArray()));
        Utils.write(reply.getSignature(), transcript);

        // sessionSalt stays null unless set by a caller, in which case the HKDF input is
        // sessionRandom alone.
        cryptoHelper.deriveSessionKeys(sessionRandom, clientRandom, serverRandom, sessionSalt);

        // Keyed with the session secret over clientRandom followed by serverRandom, using a
        // separate Mac from the session ones.
        sessionMac = cryptoHelper.computeMac(sessionRandom, clientRandom, serverRandom);

        // The label goes into the MAC as the token, so each encrypted blob only verifies under its
        // own label.
        byte[] deviceStaticIdEncrypted = cryptoHelper.encryptAndMac(deviceStaticId, "deviceAuthenticator.deviceStaticId");
        byte[] deviceToken = storage.getDeviceToken();
        byte[] deviceTokenEncrypted = cryptoHelper.encryptAndMac(deviceToken, "deviceAuthenticator.deviceToken");
        reply.setEncryptedDeviceStaticId(deviceStaticIdEncrypted);
        reply.setEncryptedDeviceToken(deviceTokenEncrypted);
        // VALID unlocks getKeyExchange.
        stateMachine.setState(DeviceState.State.VALID);

        return reply;
    }

}
