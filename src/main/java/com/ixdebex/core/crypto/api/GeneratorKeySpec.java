/*
 * Describes the supported signing keys, three elliptic curves and one HMAC variant, holding for
 * each the key algorithm, key-agreement or MAC transformation, curve name, generic name, JWT alg
 * header value, jjwt SignatureAlgorithm and signature size. jwtGenerator turns a spec into the
 * JWTGenerator implementation that matches its signing algorithm.
 */
package com.ixdebex.core.crypto.api;

import com.ixdebex.core.JWTHmacGenerator;
import com.ixdebex.core.crypto.signing.JWTGenerator;
import com.ixdebex.core.crypto.signing.JWTWebtokenGenerator;

import io.jsonwebtoken.SignatureAlgorithm;

public enum GeneratorKeySpec {
    /**
     * signatureSize is the raw signature length in bytes: twice the field size for EC, e.g. P521
     * has 66-byte r and s giving 132, and the 32-byte HMAC-SHA256 output for HMAC256, whose curve
     * is empty.
     */
    P256("EC", "ECDH","secp256r1", "P-256", "ES256", SignatureAlgorithm.ES256, 64),
    P384("EC", "ECDH","secp384r1", "P-384", "ES384", SignatureAlgorithm.ES384, 96),
    P521("EC", "ECDH","secp521r1", "P-521", "ES512", SignatureAlgorithm.ES512, 132),
    HMAC256("HmacSHA256", "HmacSHA256", "", "HMAC", "HS256", SignatureAlgorithm.HS256,32);

    private final String algo;
    private final String transformation;
    private final String curve;
    private final String genericName;
    private final String signType;
    private final SignatureAlgorithm signAlgo;
    private final int signatureSize;

    GeneratorKeySpec(String algo, String transformation, String curve, String genericName, String signType, SignatureAlgorithm signAlgo, int signatureSize) {
        this.algo = algo;
        this.transformation = transformation;
        this.curve = curve;
        this.genericName = genericName;
        this.signType = signType;
        this.signAlgo = signAlgo;
        this.signatureSize = signatureSize;
    }

    public final String getAlgo() {
        return algo;
    }

    public final String getCurve() {
        return curve;
    }

    public final String getGenericName() {
        return genericName;
    }

    public final SignatureAlgorithm getSignAlgo() {
        return signAlgo;
    }

    public final String getSignType() {
        return signType;
    }

    public final int getSignatureSize() {
        return signatureSize;
    }

    public final String getTransformation() {
        return transformation;
    }

    /**
     * HMAC algorithms map to JWTHmacGenerator and ECDSA ones to JWTWebtokenGenerator; the default
     * branch also yields JWTHmacGenerator, but none of the four constants reach it, since each
     * uses HS256 or an ES variant.
     */
    public final JWTGenerator jwtGenerator () {
       switch(this.signAlgo) {
           case HS256:
           case HS384:
           case HS512:
               return new JWTHmacGenerator(this);
           case ES256:
           case ES384:
           case ES512:
               return new JWTWebtokenGenerator(this);
           default:
               return new JWTHmacGenerator(this);
       }
    }
}
