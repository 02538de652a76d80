/*
 * Runs the client side of a device authentication handshake that was set up earlier. The
 * constructor loads stored keys, rebuilds the device environment data and static id from the
 * device, and checks the stored signature over that data with the server public key. initialize()
 * then sends identity, key id and a client random. process() checks the server's signature over
 * the transcript, sends an RSA-encrypted master secret and the device's own signature, derives
 * session keys, and returns the encrypted static id and device token. The transcript builds up in
 * the inherited baos, and state enforces the INIT, PROCESS, VALID order.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import morpho.etis.android.sdk.deviceauthenticator.client.external.DataCollector;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthentication;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitRequest;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitResponse;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationRequest;

public class DeviceAuthenticationImpl extends BaseDeviceAuthenticator implements DeviceAuthentication {
    /**
     * Holds the signature failure when the override preference let construction continue;
     * otherwise null.
     */
    DeviceAuthenticatorException previousException;

    public DeviceAuthenticationImpl(final Context context, final String suffix) throws DeviceAuthenticatorException {
        this(context, suffix, null);
    }

    public DeviceAuthenticationImpl(final Context context, final String suffix, String identity) throws DeviceAuthenticatorException {
        this(context, suffix, identity, false,  false);
    }

    public DeviceAuthenticationImpl(final Context context, final String suffix, boolean serverSupportsSHA256, boolean serverSupportsPSS) throws DeviceAuthenticatorException {
        this(context, suffix, null, serverSupportsSHA256, serverSupportsPSS);
    }

    public DeviceAuthenticationImpl(final Context context, final String suffix, String identity, boolean serverSupportsSHA256, boolean serverSupportsPSS) throws DeviceAuthenticatorException {
        super(context, suffix, identity, serverSupportsSHA256, serverSupportsPSS, false);

        // init(false) loads existing keys, including the server public key used in the check
        // below, so an earlier registration is needed.
        cryptoManager.init(false);
        this.storageManager.init(false);

        byte[] deviceEnvironmentDataSignature = storageManager.getDeviceEnvironmentDataSignature();

        // Missing preference means model "1.0".
        String envdatamodel = Utils.getPref("envDataModel", context, storageId, "1.0");

        final DataCollector dataCollector = new DataCollector(context);
        if ("2.0".equals(envdatamodel)) {
            this.deviceEnvironmentData = dataCollector.retrieveDeviceEnvironmentDataV2();
            this.deviceStaticId = dataCollector.retrieveDeviceStaticIdV2();
        } else {
            // From API 29 the ids are rebuilt from the environment data string saved after an
            // earlier successful check, parsed as properties; without it, "unknown" serial and
            // null IMEI are used.
            if (Build.VERSION.SDK_INT >= 29) {
                String dedata = Utils.getPref("deviceEnvironmentData", context, storageId);
                if(dedata != null) {
                    Properties props = new Properties();
                    try {
                        props.load(new StringReader(dedata));
                    } catch (IOException e) {
                        throw new DeviceAuthenticatorException("Could not load deviceEnvironmentDataRef", e);
                    }
                    String serial = props.getProperty("Serial");
                    String imei = props.getProperty("IMEI");
                    // Serial and IMEI are copied to the "common" preferences only when both are
                    // present.
                    if(serial != null && imei != null) {
                        Utils.putPref("serial", serial, context, "common");
                        Utils.putPref("imei", imei, context, "common");
                    }
                    this.deviceEnvironmentData = dataCollector.retrieveDeviceEnvironmentData(serial, imei);
                    this.deviceStaticId = dataCollector.retrieveDeviceStaticId(serial, imei);
                } else {
                    this.deviceEnvironmentData = dataCollector.retrieveDeviceEnvironmentData("unknown", null);
                    this.deviceStaticId = dataCollector.retrieveDeviceStaticId("unknown", null);
                }
            } else {
                // Non-legacy collector variant; the retry below uses the true variant.
                this.deviceStaticId = dataCollector.retrieveDeviceStaticId(false);
                this.deviceEnvironmentData = dataCollector.retrieveDeviceEnvironmentData(false);
            }
        }


        // Verification uses the server public key; on failure the exception gathers diagnostic
        // data before any retry or override.
        if (! cryptoManager.verify(deviceEnvironmentData, deviceEnvironmentDataSignature)) {
            DeviceAuthenticatorException deviceAuthenticatorException = new DeviceAuthenticatorException("Invalid environment data signature");
            Utils.addUserInfoAsString(deviceAuthenticatorException, "deviceauth.deviceEnvironmentData", this.deviceEnvironmentData);
            Utils.addUserInfoAsBase64(deviceAuthenticatorException, "deviceauth.deviceEnvironmentDataSignature", deviceEnvironmentDataSignature);
            Utils.addUserInfoAsBase64(deviceAuthenticatorException, "deviceauth.deviceStaticId", this.deviceStaticId);
            Utils.addUserInfoAsBase64(deviceAuthenticatorException, "deviceauth.serverPublicKey", (cryptoManager.getServerPublicKey()!= null)? cryptoManager.getServerPublicKey().getEncoded() : null );
            Utils.addUserInfo(deviceAuthenticatorException, "deviceauth.verifySigProvider", cryptoManager.getProviderVerify());
            Utils.addUserInfo(deviceAuthenticatorException, "deviceauth.deviceEnvironmentDataRef", Utils.getPref("deviceEnvironmentData", context, storageId));
            Utils.addUserInfo(deviceAuthenticatorException, "deviceauth.keyId", getKeyId());
            Utils.addUserInfo(deviceAuthenticatorException, "deviceauth.deviceids", new DataCollector(context).printDeviceIds());

            // on API 26..28 with data model 1.0, a match with the legacy ids is accepted as well
            boolean tryOld = (!serverSupportsSHA256 && !serverSupportsPSS &&
                    Build.VERSION.SDK_INT  >= 26 &&
                    Build.VERSION.SDK_INT <= 28 &&
                    "1.0".equals(envdatamodel));

            // When the legacy ids verify, they replace the current ones, the reference data is
            // saved if absent, and construction ends without error.
            if (tryOld) {
                byte[] oldId = dataCollector.retrieveDeviceStaticId(true);
                byte[] oldDE = dataCollector.retrieveDeviceEnvironmentData(true);
                if (!cryptoManager.verify(oldDE, deviceEnvironmentDataSignature)) {
                    Utils.addUserInfoAsBase64(deviceAuthenticatorException, "deviceauth.deviceStaticIdLegacy", oldId);
                } else {
                    this.deviceStaticId = oldId;
                    this.deviceEnvironmentData = oldDE;
                    if(! Utils.containsPref("deviceEnvironmentData", context, storageId)) {
                        Utils.putPref("deviceEnvironmentData", new String(deviceEnvironmentData), context, storageId);
                    }
                    return;

                }
            }


            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean issueEnvDataSignatureOverride = false;

            try {
                issueEnvDataSignatureOverride = prefs.getBoolean("idemia.ccmid.disableDeviceEnvironmentDataSignatureVerification", false);
            } catch (Exception e) {
                // unreadable preference, keep verification enabled
            }

            // Without the override the failure is thrown; with it, construction finishes using the
            // unverified data and the failure is kept for getPreviousException.
            if (!issueEnvDataSignatureOverride) {
                throw deviceAuthenticatorException;
            } else {
                this.previousException = deviceAuthenticatorException;
            }

        } else {
            // The first successful check saves the data as text in the default charset; later runs
            // on API 29+ rebuild serial and IMEI from it.
            if(! Utils.containsPref("deviceEnvironmentData", context, storageId)) {
                Utils.putPref("deviceEnvironmentData", new String(deviceEnvironmentData), context, storageId);
            }
        }
    }

    @Override
    public DeviceAuthenticationInitRequest initialize() throws DeviceAuthenticatorException {
        // Must be in INIT, so initialize runs once before process.
        state.check(State.Value.INIT);
        final DeviceAuthenticationInitRequest deviceAuthenticationInit = new DeviceAuthenticationInitRequest();
        deviceAuthenticationInit.setIdentity(identity);

        // get keyId and fetch client random, and set it to msg
        keyId = cryptoManager.getKeyId(serverSupportsSHA256);
        deviceAuthenticationInit.setKeyId(keyId);
        SP800SecureRandomHelper.nextRandomBytes(clientRandom);
        deviceAuthenticationInit.setClientRandom(clientRandom);

        //buffer crypto relevant data for signature and mac ops:
        Utils.write(deviceAuthenticationInit.getIdentity().getBytes(Charsets.UTF_8), baos);
        // The transcript order (identity, client random, key id) must match the order the server
        // signs and verifies.
        Utils.write(deviceAuthenticationInit.getClientRandom(), baos);
        Utils.write(deviceAuthenticationInit.getKeyId(), baos);

        state.setCurrent(State.Value.PROCESS);
        return deviceAuthenticationInit;
    }

    @Override
    public DeviceAuthenticationRequest process(final DeviceAuthenticationInitResponse deviceAuthenticationInitResponse) throws DeviceAuthenticatorException {
        state.check(State.Value.PROCESS);
        check(deviceAuthenticationInitResponse);

        //incrementally update the crypto relevant data:
        final byte[] serverRandom = deviceAuthenticationInitResponse.getServerRandom();
        // serverRandom is appended before verifying because the server's signature covers
        // identity, client random, key id and server random.
        Utils.write(serverRandom, baos);

        final byte[] signature = deviceAuthenticationInitResponse.getSignature();
        if (!cryptoManager.verify(baos.toByteArray(), signature)) {
            throw new DeviceAuthenticatorException("Invalid response signature");
        } else {
            // Only a verified server signature enters the transcript, which the device signature
            // then covers.
            Utils.write(signature, baos);
        }

        final DeviceAuthenticationRequest deviceAuthenticationRequest = new DeviceAuthenticationRequest();

        //prepare request
        SP800SecureRandomHelper.nextRandomBytes(masterSecret);
        // masterSecret is encrypted under the server public key with the OAEP variant chosen by
        // serverSupportsSHA256.
        deviceAuthenticationRequest.setEncryptedMasterSecret(cryptoManager.encryptAsym(masterSecret));


        Utils.write(deviceAuthenticationRequest.getEncryptedMasterSecret(), baos);

        // Signs the whole transcript: init request fields, server random, server signature and
        // encrypted master secret.
        final byte[] requestSignature = cryptoManager.sign(baos.toByteArray());
        deviceAuthenticationRequest.setSignature(requestSignature);
        Utils.write(deviceAuthenticationRequest.getSignature(), baos);

        // derive session keys (kenc, kcmac, ksmac)
        cryptoManager.generateKeys(masterSecret, clientRandom, serverRandom, additionalKey);

        hashedMasterSecret = cryptoManager.generateHashedMasterSecret(masterSecret, clientRandom, serverRandom);

        // encrypt and mac device Id
        final byte[] encryptedDeviceStaticId = cryptoManager.encryptAndMac(deviceStaticId, "deviceAuthenticator.deviceStaticId");
        final byte[] deviceToken = storageManager.getDeviceToken();
        final byte[] encryptedDeviceToken = cryptoManager.encryptAndMac(deviceToken, "deviceAuthenticator.deviceToken");

        deviceAuthenticationRequest.setEncryptedDeviceStaticId(encryptedDeviceStaticId);
        deviceAuthenticationRequest.setEncryptedDeviceToken(encryptedDeviceToken);

        state.setCurrent(State.Value.VALID);
        return deviceAuthenticationRequest;
    }

    /**
     * Requires a server random of at least 32 bytes and a signature of exactly 256 bytes, the
     * length of a 2048-bit RSA signature. Any failure, including a null response, is passed to
     * Utils.handleException with "Invalid response".
     */
    private static void check(final DeviceAuthenticationInitResponse deviceAuthenticationInitResponse) throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(deviceAuthenticationInitResponse.getServerRandom(), "serverRandom");
            Preconditions.checkArgument(deviceAuthenticationInitResponse.getServerRandom().length >= 32, "serverRandom length too small");

            Preconditions.checkNotNull(deviceAuthenticationInitResponse.getSignature(), "signature");
            Preconditions.checkArgument(deviceAuthenticationInitResponse.getSignature().length == 256, "signature length invalid");
        } catch (final Exception e) {
            Utils.handleException("Invalid response", e);
        }
    }

    public  DeviceAuthenticatorException getPreviousException() {
        return previousException;
    }
}
