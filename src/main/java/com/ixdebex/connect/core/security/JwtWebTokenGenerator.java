/*
 * Builds a compact JWT signed with ES256 using the given private key. The header carries the key
 * id, and the claims carry the client id, time bounds and a random nonce. The token is valid from
 * its creation second until one hour later.
 */
package com.ixdebex.connect.core.security;

import io.jsonwebtoken.Jwts;

import java.security.PrivateKey;
import java.util.UUID;

import util.of.m;

public final class JwtWebTokenGenerator {

    public final String createJWT(PrivateKey privateKey, String kid, String clientId, String bHash) {
        m.e(privateKey, "privateKey");
        m.e(kid, "kid");
        m.e(clientId, "clientId");

        // JWT times are in seconds since the epoch. For example, iat 1000000 gives nbf 1000000 and
        // exp 1003600.
        long iat = System.currentTimeMillis() / 1000;
        long exp = iat + 3600;  //iat + 1 hour
        // A new random UUID per call makes each token's nonce different, even for calls made in
        // the same second.
        String jti = UUID.randomUUID().toString();
        return Jwts.builder()
                .header()
                .add("kid", kid)
                .add("typ", "JWT")
                .add("alg", Jwts.SIG.ES256.getId())
                .and()
                .claims()
                .add("client_id", clientId)
                .add("iat", iat)
                .add("exp", exp)
                .add("nbf", iat)
                .add("nonce", jti)
                .add("b_hash", bHash)
                .and()
                .signWith(privateKey, Jwts.SIG.ES256)
                .compact();
    }
}
