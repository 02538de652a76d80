/*
 * Produces signed JWT strings either through a custom generator registered on the CoreProvider
 * singleton or by building one with the jjwt library. createJWT first checks that the provider
 * instance exists and that its CustomJWT reports a custom definition; only then is the custom
 * getJWT called with this generator's key spec. Otherwise the standard path sets key id and alg
 * headers, stamps issue, expiry and not-before times, a random nonce, the client id and the
 * caller's b_hash, and signs with the spec's algorithm.
 */
package com.ixdebex.core.crypto.signing;

import com.ixdebex.core.crypto.api.GeneratorKeySpec;
import com.ixdebex.core.crypto.models.CustomJWT;
import com.ixdebex.provider.CoreProvider;

import io.jsonwebtoken.Jwts;

import org.jetbrains.annotations.NotNull;

import java.security.PrivateKey;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class JWTWebtokenGenerator implements JWTGenerator{
    private final GeneratorKeySpec generatorKeySpec;

    public JWTWebtokenGenerator(@NotNull GeneratorKeySpec generatorKeySpec) {
        Intrinsics.checkNotNullParameter(generatorKeySpec, "generatorKeySpec");
        this.generatorKeySpec = generatorKeySpec;
    }

    @Override
    public String createJWT(@NotNull PrivateKey privateKey,@NotNull String kid,@NotNull String client_id, String b_hash) {
        Intrinsics.checkNotNullParameter(privateKey, "privateKey");
        Intrinsics.checkNotNullParameter(kid, "kid");
        Intrinsics.checkNotNullParameter(client_id, "client_id");

        // customMode stays null when there is no provider instance or no CustomJWT, so the
        // areEqual check against TRUE below treats those cases like an explicit false.
        Boolean customMode = null;
        CoreProvider instance = CoreProvider.Companion.getInstance();
        if (instance != null) {
            CustomJWT jwtCustom = instance.getCustomJWT();
            if (jwtCustom != null) {
                customMode = jwtCustom.isCustomDefined();
            }
        }
        if (Intrinsics.areEqual(customMode, Boolean.TRUE)) {
            CoreProvider instance2 = CoreProvider.Companion.getInstance();
            CustomJWT jwtCustom2 = instance2 != null ? instance2.getCustomJWT() : null;
            String jwtToken = jwtCustom2 != null ? jwtCustom2.getJWT(privateKey, kid, client_id, b_hash, this.generatorKeySpec) : null;
            // A null token from the custom generator, or a CustomJWT missing on this second
            // lookup, yields an empty string so the method does not return null on the custom
            // path.
            if (jwtToken == null) {
                jwtToken = "";
            }
            return jwtToken;
        }

        // Times are whole seconds since the epoch; e.g. 1700000000500 ms gives iat 1700000000 and
        // exp 1700003600, one hour later.
        long iat = System.currentTimeMillis() / 1000;
        long exp = iat + 60*60;
        // A fresh random UUID on each call gives every token a distinct nonce claim.
        String nonce = UUID.randomUUID().toString();
        // The alg header comes from the spec's signType, e.g. ES256 for P256, and nbf equals iat
        // so the token is valid from the moment it is issued.
        String jwtToken = Jwts.builder()
                .setHeaderParam("kid", kid)
                .setHeaderParam("typ", "JWT")
                .setHeaderParam("alg", generatorKeySpec.getSignType())
                .claim("client_id", client_id)
                .claim("iat", iat)
                .claim("exp", exp)
                .claim("nbf", iat)
                .claim("nonce", nonce)
                .claim("b_hash", b_hash)
                .signWith(generatorKeySpec.getSignAlgo(), privateKey)
                .compact();

        return jwtToken;
    }
}
