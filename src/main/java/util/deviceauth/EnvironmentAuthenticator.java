package util.deviceauth;

import static util.base.Encodings.UTF_8;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import lombok.SneakyThrows;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import util.api.DeviceAuthRequest;
import util.base.Checks;
import util.common.AuthUtils;
import util.common.RandomSource;
import util.device.DeviceIdentifiers;
import util.messages.DeviceAuthChallenge;
import util.messages.DeviceAuthInitResponse;
import util.messages.DeviceAuthResult;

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

        cryptoHelper.reloadKeys(false);

        storage.reset(false);

        byte[] signature = storage.getEnvDataSignature();

        String useNewEnvData = AuthUtils.getPropertyOrDefault("envDataModel", ctx, alias, "1.0");

        DeviceIdentifiers ids = new DeviceIdentifiers(ctx);

        if ("2.0".equals(useNewEnvData)) {
            deviceEnvironmentData = ids.buildAndroidIdRecord();
            deviceStaticId = ids.deriveFromAndroidId();
        } else if (Build.VERSION.SDK_INT >= 29) {
            String devenv = AuthUtils.getProperty("deviceEnvironmentData", ctx, alias);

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

                    AuthUtils.setProperty("serial", serial, ctx, "common");
                    AuthUtils.setProperty("imei", imei, ctx, "common");
                }

                deviceEnvironmentData = ids.buildDeviceRecord(serial, imei);
                deviceStaticId = ids.deriveStaticIdentifier(serial, imei);

            } else {
                deviceEnvironmentData = ids.buildDeviceRecord("unknown", null);
                deviceStaticId = ids.deriveStaticIdentifier("unknown", null);
            }

        } else {
            deviceStaticId = ids.buildStaticRecord(false);
            deviceEnvironmentData = ids.buildImeiRecord(false);
        }

        if (!cryptoHelper.verifySignature(deviceEnvironmentData, signature)) {
            DeviceAuthenticatorException dex = new DeviceAuthenticatorException("Invalid environment data signature");
            AuthUtils.addTextDetail(dex, "deviceauth.deviceEnvironmentData", deviceEnvironmentData);
            AuthUtils.addBinaryDetail(dex, "deviceauth.deviceEnvironmentDataSignature", signature);
            AuthUtils.addBinaryDetail(dex, "deviceauth.deviceStaticId", deviceStaticId);
            AuthUtils.addBinaryDetail(dex, "deviceauth.serverPublicKey", cryptoHelper.getServerPublicKey() != null ? cryptoHelper.getServerPublicKey().getEncoded() : null);
            AuthUtils.addDetail(dex, "deviceauth.verifySigProvider", cryptoHelper.getProviderName());
            AuthUtils.addDetail(dex, "deviceauth.deviceEnvironmentDataRef", AuthUtils.getProperty("deviceEnvironmentData", ctx, alias));
            AuthUtils.addDetail(dex, "deviceauth.keyId", getKeyId());
            AuthUtils.addDetail(dex, "deviceauth.deviceids", new DeviceIdentifiers(ctx).describeDeviceIds());

            if (!useHybridEncryption && !production) {
                // Retry with the legacy identifiers on API 26 to 28
                if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 28 && "1.0".equals(useNewEnvData)) {

                    byte[] deviceStaticIdLegacy = ids.buildStaticRecord(true);
                    byte[] deviceEnvironmentDataLegacy = ids.buildImeiRecord(true);
                    if (cryptoHelper.verifySignature(deviceEnvironmentDataLegacy, signature)) {
                        deviceStaticId = deviceStaticIdLegacy;
                        deviceEnvironmentData = deviceEnvironmentDataLegacy;

                        if (!AuthUtils.hasProperty("deviceEnvironmentData", ctx, alias)) {
                            AuthUtils.setProperty("deviceEnvironmentData", new String(deviceEnvironmentData), ctx, alias);
                        }

                        return;
                    } else {
                        AuthUtils.addBinaryDetail(dex, "deviceauth.deviceStaticIdLegacy", deviceStaticIdLegacy);
                    }

                }
            }


            boolean skipcheck = false;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
            try {
                skipcheck = sp.getBoolean("idemia.ccmid.disableDeviceEnvironmentDataSignatureVerification", false);
            } catch (Exception ignored) {}

            if (!skipcheck) {
                throw dex;
            } else {
                this.signatureError = dex;
            }
        } else if (!AuthUtils.hasProperty("deviceEnvironmentData", ctx, alias)) {
            AuthUtils.setProperty("deviceEnvironmentData", new String(deviceEnvironmentData), ctx, alias);
        }
    }

    /**
     * Validates the server response. Problems are only logged.
     *
     * @param send server response
     */
    public static void validateResponse(DeviceAuthInitResponse send) throws DeviceAuthenticatorException {
        try {
            Checks.checkNotNull(send.getServerRandom(), "serverRandom");
            Checks.checkArgument(send.getServerRandom().length >= 32, "serverRandom length too small");

            Checks.checkNotNull(send.getSignature(), "signature");
            Checks.checkArgument(send.getSignature().length == 256, "signature length invalid");
        } catch (Exception e) {
            AuthUtils.logw("Invalid response", e);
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

    public DeviceAuthChallenge createRequest() throws DeviceAuthenticatorException {
        stateMachine.checkState(DeviceState.State.INIT);

        DeviceAuthChallenge send = new DeviceAuthChallenge();

        send.setIdentity(identity);

        keyIdBytes = cryptoHelper.exportCertificate(production);
        send.setKeyId(keyIdBytes);

        RandomSource.fillRandom(clientRandom);
        send.setClientRandom(clientRandom);

        // Record the request in the transcript.
        AuthUtils.writeBytes(send.getIdentity().getBytes(UTF_8), transcript);
        AuthUtils.writeBytes(send.getKeyId(), transcript);
        AuthUtils.writeBytes(send.getClientRandom(), transcript);
        stateMachine.setState(DeviceState.State.PROCESS);

        return send;
    }

    public DeviceAuthResult processResponse(DeviceAuthInitResponse recv) throws DeviceAuthenticatorException {
        stateMachine.checkState(DeviceState.State.PROCESS);
        validateResponse(recv);

        byte[] serverRandom = recv.getServerRandom();
        AuthUtils.writeBytes(serverRandom, transcript);
        byte[] signature = recv.getSignature();

        if (!cryptoHelper.verifySignature(transcript.toByteArray(), signature)) {
            throw new DeviceAuthenticatorException("Invalid response signature");
        }
        AuthUtils.writeBytes(signature, transcript);
        DeviceAuthResult reply = new DeviceAuthResult();

        RandomSource.fillRandom(sessionRandom);
        reply.setEncryptedSessionRandom(cryptoHelper.rsaEncrypt(sessionRandom));
        AuthUtils.writeBytes(reply.getEncryptedSessionRandom(), transcript);

        // Compute signature of transcript.
        reply.setSignature(cryptoHelper.sign(transcript.toByteArray()));
        AuthUtils.writeBytes(reply.getSignature(), transcript);

        cryptoHelper.deriveSessionKeys(sessionRandom, clientRandom, serverRandom, sessionSalt);

        sessionMac = cryptoHelper.computeMac(sessionRandom, clientRandom, serverRandom);

        byte[] deviceStaticIdEncrypted = cryptoHelper.encryptAndMac(deviceStaticId, "deviceAuthenticator.deviceStaticId");
        byte[] deviceToken = storage.getDeviceToken();
        byte[] deviceTokenEncrypted = cryptoHelper.encryptAndMac(deviceToken, "deviceAuthenticator.deviceToken");
        reply.setEncryptedStaticId(deviceStaticIdEncrypted);
        reply.setEncryptedDeviceToken(deviceTokenEncrypted);
        stateMachine.setState(DeviceState.State.VALID);

        return reply;
    }

}
