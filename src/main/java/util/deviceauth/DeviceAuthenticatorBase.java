package util.deviceauth;

import static util.base.Encodings.UTF_8;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import util.api.DeviceAuthConfig;
import util.base.Checks;
import util.base.StringHelper;
import util.common.AuthUtils;
import util.hashing.MessageDigester;

public abstract class DeviceAuthenticatorBase implements DeviceAuthConfig {
    public final byte[] clientRandom = new byte[32];
    public final byte[] sessionRandom = new byte[48];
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
    public byte[] keyIdBytes;
    public byte[] deviceEnvironmentData;
    public byte[] deviceStaticId;
    public byte[] sessionSalt;
    public byte[] sessionMac;

    public DeviceAuthenticatorBase(Context ctx, String identity, String suffix, boolean production, boolean useHybridEncryption, boolean disableKeystoreVerification) {
        Checks.checkNotNull(ctx, "context must not be null");
        Checks.checkNotNull(identity, "identity must not be null");

        this.appContext = ctx.getApplicationContext();
        this.identity = identity;
        this.suffix = suffix;
        this.production = production;

        this.alias = production ? MessageDigester.sha256()
            .hashString(identity + StringHelper.nullToEmpty(suffix), UTF_8).toString()
            : MessageDigester.sha1()
                .hashString(identity + StringHelper.nullToEmpty(suffix), UTF_8).toString();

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
        stateMachine.requireValid();
        return keyExchange;
    }

    @Override
    public String getKeyId() {
        if (keyIdBytes != null) {
            return Base64.encodeToString(keyIdBytes, Base64.NO_WRAP);
        } else {
            return AuthUtils.getProperty("keyId", appContext, alias);
        }
    }
}
