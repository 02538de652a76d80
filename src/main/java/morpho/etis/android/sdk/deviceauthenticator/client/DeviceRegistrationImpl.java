/*
 * Registers this device with a server in three calls that must run in order: initialize, then
 * process, then finish, each checked against the shared state. The constructor collects the
 * device's static ID and environment data and resets the crypto manager, the storage manager and
 * two stored preferences. initialize sends the identity, a client random and the device public
 * key. process checks the server's signature over all bytes exchanged so far, then returns an
 * encrypted master secret, the device data and a signature. finish decrypts and stores the device
 * token and the environment data signature, then saves the key ID and environment data as
 * preferences.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;

import java.util.Arrays;

import morpho.etis.android.sdk.deviceauthenticator.client.external.DataCollector;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceRegistration;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;

public class DeviceRegistrationImpl extends BaseDeviceAuthenticator implements DeviceRegistration {

    // ---------- constructors ---------- //

    public DeviceRegistrationImpl(Context ctx, String identity) throws DeviceAuthenticatorException {
        // No PIN code, which goes on to the constructor below with hardwareKey and flag both
        // false.
        this(ctx, identity, null);
    }

    public DeviceRegistrationImpl(Context ctx, String identity, String pinCode)
            throws DeviceAuthenticatorException {
        // hardwareKey and flag default to false.
        this(ctx, identity, pinCode, false, false);
    }

    public DeviceRegistrationImpl(Context ctx, String identity, boolean hardwareKey, boolean flag)
            throws DeviceAuthenticatorException {
        // Same as the full constructor but with a null PIN code.
        this(ctx, identity, null, hardwareKey, flag);
    }

    public DeviceRegistrationImpl(Context ctx, String identity, String pinCode, boolean hardwareKey, boolean flag)
            throws DeviceAuthenticatorException {
        super(ctx, identity, pinCode, hardwareKey, flag, true);

        DataCollector dc = new DataCollector(ctx);
        // Android O (API 26) and later use the V2 collectors and record model "2.0" under this
        // storageId. Older versions use the variants called with false and record "1.0".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utils.putPref("envDataModel", "2.0", ctx, storageId);
            this.deviceStaticId = dc.retrieveDeviceStaticIdV2();
            this.deviceEnvironmentData = dc.retrieveDeviceEnvironmentDataV2();
        } else {
            Utils.putPref("envDataModel", "1.0", ctx, storageId);
            this.deviceStaticId = dc.retrieveDeviceStaticId(false);
            this.deviceEnvironmentData = dc.retrieveDeviceEnvironmentData(false);
        }

        // init(true) on the storage manager clears its cached token and signature and deletes both
        // files, so registration starts with nothing stored.
        cryptoManager.init(true);
        storageManager.init(true);
        // These preferences are cleared here and written again only at the end of finish, so an
        // unfinished registration leaves neither of them set.
        Utils.putPref("deviceEnvironmentData", null, ctx, storageId);
        Utils.putPref("keyId", null, ctx, storageId);
    }

    // ---------- methods ---------- //

    @Override
    public DeviceRegistrationKeygenRequest initialize() throws DeviceAuthenticatorException {
        // Throws IllegalStateException unless the state is INIT, so a second initialize on the
        // same instance fails.
        state.check(State.Value.INIT);

        cryptoManager.generateDeviceKeys();
        // Fills clientRandom in place. process uses the same array to derive keys and the hashed
        // master secret.
        SP800SecureRandomHelper.nextRandomBytes(clientRandom);

        // Client -> Server
        DeviceRegistrationKeygenRequest request = new DeviceRegistrationKeygenRequest();
        request.setIdentity(identity);
        request.setClientRandom(clientRandom);
        request.setDevicePublicKey(cryptoManager.retrieveDevicePublicKey().getEncoded());

        // Starts the byte buffer in a fixed order: identity as UTF-8, client random, then device
        // public key. The server's signature is checked against these bytes plus the server random
        // and certificate, so this order and encoding must match what the server signs.
        Utils.write(request.getIdentity().getBytes(Charsets.UTF_8), baos);
        Utils.write(request.getClientRandom(), baos);
        Utils.write(request.getDevicePublicKey(), baos);

        // The state moves on only after the request is built. If an earlier step throws, the state
        // stays INIT.
        state.setCurrent(State.Value.PROCESS);
        return request;
    }

    @Override
    public DeviceRegistrationRequest process(DeviceRegistrationKeygenResponse response) throws DeviceAuthenticatorException {
        state.check(State.Value.PROCESS);
        // Checks field presence and lengths before any crypto work.
        check(response);

        byte[] serverRandom = response.getServerRandom();
        byte[] certificate = response.getServerCertificate();
        // The certificate is checked and stored before the key ID is read and before the signature
        // is checked.
        cryptoManager.checkAndStoreServerCertificate(certificate);
        keyId = cryptoManager.getKeyId(serverSupportsSHA256);

        Utils.write(serverRandom, baos);
        Utils.write(certificate, baos);

        byte[] signature = response.getSignature();
        // Verifies over identity, client random, public key, server random and certificate. On
        // failure the state stays PROCESS.
        if (!cryptoManager.verify(baos.toByteArray(), signature)) {
            throw new DeviceAuthenticatorException("Invalid response signature");
        }
        // The server signature is appended only after it verifies, so the client signature below
        // covers it.
        Utils.write(signature, baos);

        SP800SecureRandomHelper.nextRandomBytes(masterSecret);
        // The master secret goes to the server only in its asymmetrically encrypted form.
        byte[] encMasterSecret = cryptoManager.encryptAsym(masterSecret);

        // Keys come from the master secret, both randoms and additionalKey. The encryptAndMac
        // calls below come after this step.
        cryptoManager.generateKeys(masterSecret, clientRandom, serverRandom, additionalKey);
        hashedMasterSecret = cryptoManager.generateHashedMasterSecret(masterSecret, clientRandom, serverRandom);

        // Each value is given its own label string as the additionalMac, and the receiving side
        // must use the same label.
        byte[] encDeviceStaticId =
                cryptoManager.encryptAndMac(this.deviceStaticId, "deviceAuthenticator.deviceStaticId");
        byte[] encDeviceEnvironmentData =
                cryptoManager.encryptAndMac(this.deviceEnvironmentData, "deviceAuthenticator.deviceEnvironmentData");

        // Client -> Server
        DeviceRegistrationRequest reqMsg = new DeviceRegistrationRequest();
        reqMsg.setEncryptedMasterSecret(encMasterSecret);
        reqMsg.setEncryptedDeviceStaticId(encDeviceStaticId);
        reqMsg.setEncryptedDeviceEnvironmentData(encDeviceEnvironmentData);

        // Only the encrypted master secret is added to the signed bytes. The encrypted static ID
        // and environment data are not part of them.
        Utils.write(reqMsg.getEncryptedMasterSecret(), baos);

        // Signs the whole buffer: the keygen request, the server response, its signature and the
        // encrypted master secret.
        byte[] macSignature = cryptoManager.sign(baos.toByteArray());
        reqMsg.setSignature(macSignature);

        state.setCurrent(State.Value.FINISH);
        return reqMsg;
    }

    @Override
    public void finish(DeviceRegistrationResponse response) throws DeviceAuthenticatorException {
        state.check(State.Value.FINISH);
        // Checks field presence and lengths before decrypting.
        check(response);

        // Server -> Client
        byte[] encToken = response.getEncryptedDeviceToken();
        // the token is decrypted before it is stored
        byte[] token = cryptoManager.verifyMacAndDecrypt(encToken, "deviceAuthenticator.deviceToken");
        // Rejects a decrypted token shorter than 32 bytes before anything is stored.
        if (token.length < 32) {
            throw new DeviceAuthenticatorException("deviceToken length too small");
        }
        // The token is written to encrypted storage before the environment signature is checked
        // below.
        storageManager.setDeviceToken(token);

        byte[] encDeviceEnvironmentDataSignature = response.getEncryptedDeviceEnvironmentDataSignature();
        byte[] deviceEnvironmentDataSignature =
                cryptoManager.verifyMacAndDecrypt(encDeviceEnvironmentDataSignature, "deviceAuthenticator.deviceEnvironmentDataSignature");
        // Checks the server's signature over the raw environment data collected in the
        // constructor.
        if (!cryptoManager.verify(this.deviceEnvironmentData, deviceEnvironmentDataSignature)) {
            throw new DeviceAuthenticatorException("Invalid environment data signature");
        }
        storageManager.setDeviceEnvironmentDataSignature(deviceEnvironmentDataSignature);

        cryptoManager.save();
        // new String uses the platform default charset to turn the environment data into text.
        Utils.putPref("deviceEnvironmentData", new String(this.deviceEnvironmentData), ctx, storageId);
        // The key ID is stored as Base64 with no line breaks, or as null when none was derived.
        Utils.putPref("keyId", keyId != null ? Base64.encodeToString(keyId, Base64.NO_WRAP) : null, ctx,
                storageId);

        // VALID is what SessionImpl requires before it will encrypt, decrypt, sign or verify.
        state.setCurrent(State.Value.VALID);
    }

    // ---------- private methods ---------- //

    private static void check(DeviceRegistrationKeygenResponse response) throws DeviceAuthenticatorException {
        // serverRandom must be at least 32 bytes and the signature exactly 256 bytes. Any
        // exception, including a null response, goes to Utils.handleException.
        try {
            Preconditions.checkNotNull(response.getServerRandom(), "serverRandom");
            Preconditions.checkArgument(response.getServerRandom().length >= 32, "serverRandom length too small");
            Preconditions.checkNotNull(response.getServerCertificate(), "serverCertificate");
            Preconditions.checkNotNull(response.getSignature(), "signature");
            Preconditions.checkArgument(response.getSignature().length == 256, "signature length invalid");
        } catch (Exception e) {
            Utils.handleException("Invalid response", e);
        }
    }

    private static void check(DeviceRegistrationResponse response) throws DeviceAuthenticatorException {
        // Needs the encrypted environment signature to be at least 256 bytes and the encrypted
        // token at least 64 bytes. The two arrays must also differ in content, which stops one
        // value being used for both fields.
        try {
            Preconditions.checkNotNull(response.getEncryptedDeviceEnvironmentDataSignature(), "encryptedDeviceEnvironmentDataSignature");
            Preconditions.checkArgument(response.getEncryptedDeviceEnvironmentDataSignature().length >= 256, "deviceEnvironmentDataSignature length invalid");
            Preconditions.checkNotNull(response.getEncryptedDeviceToken(), "encryptedDeviceToken");
            Preconditions.checkArgument(response.getEncryptedDeviceToken().length >= 64, "encryptedDeviceToken length too small");
            Preconditions.checkArgument(!Arrays.equals(response.getEncryptedDeviceEnvironmentDataSignature(), response.getEncryptedDeviceToken()),
                    "deviceEnvironmentDataSignature cannot be equal to encryptedDeviceToken");
        } catch (Exception e) {
            Utils.handleException("Invalid response", e);
        }
    }
}
