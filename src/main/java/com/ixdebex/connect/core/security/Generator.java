/*
 * Defines the elliptic-curve operations that the crypto code relies on: deriving a shared secret
 * from a peer's public-point coordinates, and checking a Base64 signature against such a point.
 */
package com.ixdebex.connect.core.security;

import com.ixdebex.connect.core.network.models.SignatureInfo;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

public interface Generator {
    /**
     * AesGcmCustomCrypto reads a null return as "no shared secret" and throws InvalidKeyException.
     */
    byte[] getSymmetricKeyFromCoordinate(BigInteger x, BigInteger y) throws NoSuchAlgorithmException, InvalidKeySpecException;
    boolean verifySignature(String b64Signature, SignatureInfo info, BigInteger x, BigInteger y) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException;
}
