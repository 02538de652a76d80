/*
 * Static helpers that fill byte arrays from SecureRandom to make IVs, URL-safe key ids and a
 * PKCE-style code verifier, and that derive an S256 code challenge from a new verifier.
 */
package com.ixdebex.connect.core;

import android.util.Base64;

import com.ixdebex.connect.core.security.HelperKt;
import com.ixdebex.connect.core.security.SafeStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import util.wf.d;

public final class UtilsKt {

    public static final byte[] createIv(int length) {

        final byte[] iv = new byte[length];

        new SecureRandom().nextBytes(iv);

        return iv;
    }

    public static final String generateCodeChallengeS256() throws NoSuchAlgorithmException{

        // Each call creates and saves a new verifier, so the returned challenge pairs with the
        // verifier saved during this same call.
        String codeVerifier = generateCodeVerifier();

        final byte[] bytes = codeVerifier.getBytes(d.b);

        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

        messageDigest.update(bytes);

        final byte[] digest = messageDigest.digest();

        // The SHA-256 digest is 32 bytes, which encodes to 43 URL-safe characters with no padding
        // or line breaks.
        return Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static final String generateCodeVerifier() {

        SecureRandom secureRandom = new SecureRandom();

        // 32 random bytes likewise encode to a 43-character verifier.
        final byte[] codeVerifier = new byte[32];

        secureRandom.nextBytes(codeVerifier);

        final String code = Base64.encodeToString(codeVerifier,
                Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

        // Every call persists the verifier as a side effect before returning it.
        new SafeStore().saveCodeVerifier(code);

        return code;
    }

    public static final String generateKeyId(int length) {

        SecureRandom secureRandom = new SecureRandom();

        final byte[] keyId = new byte[length];

        secureRandom.nextBytes(keyId);

        return HelperKt.toUrlSafeBase64(keyId);
    }
}
