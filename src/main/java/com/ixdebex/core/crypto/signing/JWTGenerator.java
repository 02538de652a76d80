/*
 * Declares the single operation that produces a signed JWT string from a private key, key id,
 * client id and a b_hash not marked non-null.
 */
package com.ixdebex.core.crypto.signing;

import org.jetbrains.annotations.NotNull;

import java.security.PrivateKey;

public interface JWTGenerator {
    String createJWT(@NotNull PrivateKey privateKey,@NotNull String kid,@NotNull String client_id,String b_hash);
}
