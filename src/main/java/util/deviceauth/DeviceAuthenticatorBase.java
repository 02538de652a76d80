/*
 * Holds the shared state and setup for device authenticators. The constructor derives a
 * per-identity keystore alias, then builds the CryptoHelper, the token store and the key-exchange
 * processor around it. The helper must come first, since the other two take it. Subclasses fill
 * the random buffers and the handshake transcript, and the state machine gates access to the key
 * exchange.
 */
package util.deviceauth;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import com.google.common.hash.Hashing;

public abstract class DeviceAuthenticatorBase implements DeviceAuthConfig {
    /**
     * Fixed-size buffers that subclasses refill with random bytes on each handshake: 32 bytes for
     * the client random, 48 for the session secret.
     */
    public final byte[] clientRandom = new byte[32];
    public final byte[] sessionRandom = new byte[48];
    /**
     * Accumulates the handshake messages in order; signatures are computed and checked over its
     * contents.
     */
    public final ByteArrayOutputStream transcript = new ByteArrayOutputStream(4096);
    public final DeviceTokenStore storage;
    public final CryptoHelper cryptoHelper;
    public final String identity;
    public final String suffix;
    public final boolean production;
    public final Context appContext;
    public final DeviceState stateMachine = new DeviceState();
    public final SecureDataProcessor keyExchange;
    public final String alias;
    /**
     * Null until a request is built; getKeyId then falls back to the stored preference.
     */
    public byte[] keyIdBytes;
    public byte[] deviceEnvironmentData;
    public byte[] deviceStaticId;
    public byte[] sessionSalt;
    public byte[] sessionMac;

    public DeviceAuthenticatorBase(Context ctx, String identity, String suffix, boolean production, boolean useHybridEncryption, boolean disableKeystoreVerification) {
        Preconditions.checkNotNull(ctx, "context must not be null");
        Preconditions.checkNotNull(identity, "identity must not be null");

        this.appContext = ctx.getApplicationContext();
        this.identity = identity;
        this.suffix = suffix;
        this.production = production;

        // Hex digest of identity plus suffix: 64 characters with SHA-256 in production, 40 with
        // SHA-1 otherwise. A null suffix counts as empty, so a null or "" suffix gives the same
        // alias.
        this.alias = production ? Hashing.sha256()
            .hashString(identity + Strings.nullToEmpty(suffix), UTF_8).toString()
            : Hashing.sha1()
                .hashString(identity + Strings.nullToEmpty(suffix), UTF_8).toString();

        // The production flag is passed as oaepSha256 and useHybridEncryption as sigecdsa, so they
        // pick the RSA padding and the signature scheme.
        this.cryptoHelper = new CryptoHelper(appContext, alias, production, useHybridEncryption, disableKeystoreVerification);
        this.storage = new DeviceTokenStore(appContext, alias, cryptoHelper);
        this.keyExchange = new SecureDataProcessor(cryptoHelper, storage, stateMachine);

    }

    @Override
    public String getSuffix() {
        return this.suffix;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public String getAlias() {
        return this.alias;
    }

    @Override
    public SecureDataProcessor getKeyExchange() {
        // The key exchange is handed out only once the state machine says the handshake is valid.
        stateMachine.requireValid();
        return keyExchange;
    }

    @Override
    public String getKeyId() {
        if (keyIdBytes != null) {
            return Base64.encodeToString(keyIdBytes, Base64.NO_WRAP);
        } else {
            return Utils.getPref("keyId", appContext, alias);
        }
    }
}
