/*
 * Holds the state shared by device authenticator clients. It checks and stores the caller's
 * identity and optional server id, and derives a storage id from them. It then builds the crypto
 * manager, storage manager and session, all of which use that id. Subclasses fill the buffers and
 * key fields, and this class exposes them through the DeviceAuthenticator getters, falling back to
 * a stored preference for the key id.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;
import android.util.Base64;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;

import java.io.ByteArrayOutputStream;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

abstract class BaseDeviceAuthenticator implements DeviceAuthenticator {

    final Context ctx;

    private final SessionImpl session;
    final CryptoManager cryptoManager;
    final StorageManager storageManager;

    final String identity;
    final String serverId;
    final String storageId;

    final boolean serverSupportsSHA256;

    byte[] additionalKey;
    byte[] hashedMasterSecret;
    byte[] keyId;

    /**
     * Sizes are fixed at 32 bytes for the client random and 48 for the master secret. The arrays
     * are final, but their contents can be overwritten in place.
     */
    final byte[] clientRandom = new byte[32];
    final byte[] masterSecret = new byte[48];
    byte[] deviceStaticId;
    byte[] deviceEnvironmentData;

    /**
     * 4096 is only the initial capacity, and the stream grows past it when needed.
     */
    final ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);

    final State state = new State();

    BaseDeviceAuthenticator(Context ctx, String identity, String serverId, boolean serverSupportsSHA256, boolean usePublicKeyStorage, boolean sgxEnabled) throws DeviceAuthenticatorException {

        Preconditions.checkNotNull(ctx, "context must not be null");
        Preconditions.checkNotNull(identity, "identity must not be null");

        // Keeping the application context instead of the given one avoids holding a shorter-lived
        // context, such as an Activity, reachable.
        this.ctx = ctx.getApplicationContext();
        this.identity = identity;
        this.serverId = serverId;
        this.serverSupportsSHA256 = serverSupportsSHA256;

        /*
         * StorageID identifies the combination of user and backend
         */
        if (serverSupportsSHA256) {
            // A null serverId hashes the same as an empty one, so identity "alice" with serverId
            // null or "" gives the same id. The result is lowercase hex: 64 characters for SHA-256
            // and 40 for SHA-1.
            storageId = Hashing.sha256().hashString(identity + Strings.nullToEmpty(serverId), Charsets.UTF_8).toString();
        } else {
            storageId = Hashing.sha1().hashString(identity + Strings.nullToEmpty(serverId), Charsets.UTF_8).toString();
        }

        // Order matters here: StorageManager needs cryptoManager, and SessionImpl needs both
        // managers plus state.
        this.cryptoManager = new CryptoManager(this.ctx, storageId, serverSupportsSHA256, usePublicKeyStorage, sgxEnabled);
        this.storageManager = new StorageManager(this.ctx, storageId, this.cryptoManager);
        this.session = new SessionImpl(cryptoManager, storageManager, state);
    }

    @Override
    public SessionImpl getSession() {
        state.checkValid();
        return session;
    }

    @Override
    public void setAdditionalKey(byte[] additionalKey) {
        // Stores a copy, so later changes to the caller's array have no effect, and null becomes
        // an empty array.
        this.additionalKey = (additionalKey != null) ? additionalKey.clone() : new byte[0];
    }

    @Override
    public byte[] getHashedMasterSecret() {
        return hashedMasterSecret;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public String getStorageId() {
        return storageId;
    }

    @Override
    public String getKeyId() {
        // An in-memory key id takes priority. Otherwise the value saved under "keyId" for this
        // storage id is read.
        if (keyId != null) {
            //return keyId as base64 encoded string
            return Base64.encodeToString(keyId, Base64.NO_WRAP);
        }
        return Utils.getPref("keyId", ctx, storageId);
    }
}
