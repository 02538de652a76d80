/*
 * Helpers for Base64 conversion, either standard without line breaks or URL-safe without padding,
 * plus random bytes, SHA-256 hashing, BigInteger conversions and JWT signing through jjwt. Each
 * function stands alone and keeps no state, so none needs to be called before another.
 * generateChallengeCode hashes a verifier made by generateCodeVerifier.
 */
package com.ixdebex.core

import android.util.Base64

import com.ixdebex.core.crypto.api.GeneratorKeySpec

import io.jsonwebtoken.Jwts

import java.math.BigInteger
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.UUID

import org.json.JSONObject

/**
 * NO_WRAP keeps output on one line; urlSafeEncoding also drops '=' padding and uses '-' and '_' in
 * place of '+' and '/'.
 */
const val encodingFlags = Base64.NO_WRAP
const val urlSafeEncoding = encodingFlags or Base64.NO_PADDING or Base64.URL_SAFE

/**
 * The receiver is the byte count, so 16.createRandomIV() returns 16 random bytes.
 */
fun Int.createRandomIV(): ByteArray {
    val iv = ByteArray(this)

    SecureRandom().nextBytes(iv)

    return iv
}

fun ByteArray.toUrlSafeBase64() = Base64.encodeToString(this, urlSafeEncoding)

fun String.toUrlSafeBase64() = Base64.encodeToString(this.toByteArray(), urlSafeEncoding)

/**
 * Decodes with the URL-safe alphabet; input that has lost its padding still decodes.
 */
fun String.fromUrlSafe(): ByteArray = Base64.decode(this, urlSafeEncoding)

/**
 * Every backslash is removed, which undoes org.json's escaping of '/' as '\/'; newlines are
 * dropped after trimming.
 */
fun JSONObject.toRawString() = this.toString().replace("\\", "")
    .trim()
    .replace("\n", "")

// SHA-256 of the string as lowercase hex, or null for a null string
fun String?.toHash(): String? {
    if (this == null) {
        return null
    }
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(this.toByteArray())
    val builder = StringBuilder()
    // Java's formatter reads a negative byte as unsigned, so -1 prints as "ff"; the 32-byte digest
    // gives 64 hex characters.
    for (byte in hash) {
        builder.append("%02x".format(byte))
    }
    return builder.toString()
}

// Calls closure (which must not return) when any element is null, otherwise returns the elements as non-null
inline fun <T : Any> guardLet(vararg elements: T?, closure: () -> Nothing): List<T> {
    // closure cannot return normally, so past this check no element is null and filterNotNull
    // keeps every element in order; callers can index by position.
    if (elements.any { it == null }) {
        closure()
    }
    return elements.filterNotNull()
}

/**
 * toByteArray is two's complement, so 255 gives [0x00, 0xFF]; dropping the 0x00 and reading [0xFF]
 * back as signed yields -1. Zero gives zero.
 */
fun BigInteger.dropBitSign(): BigInteger {
    var bytes = this.toByteArray()
    var mag: ByteArray

    if (bytes[0] == 0.toByte()) {
        mag = ByteArray(bytes.size - 1)
        System.arraycopy(bytes, 1, mag, 0, mag.size)
    } else {
        mag = bytes
    }

    return if (mag.isEmpty()) BigInteger.ZERO else BigInteger(mag)
}

/**
 * Standard alphabet with '=' padding and no line breaks.
 */
fun String.bytesFromSdkBase64(): ByteArray = Base64.decode(this, encodingFlags)

fun ByteArray.toSdkBase64(): String = Base64.encodeToString(this, encodingFlags)

/**
 * Re-encodes URL-safe input in the standard alphabet with padding; for example "-_8" decodes to FB
 * FF and becomes "+/8=".
 */
fun String.urlSafeBase64toStandardBase64(): String =
    String(Base64.encode(Base64.decode(this.toByteArray(), Base64.URL_SAFE), Base64.NO_WRAP))

/**
 * Signum 1 reads the bytes as an unsigned magnitude, so [0xFF] gives 255, not -1.
 */
fun String.toSdkBigInteger(): BigInteger =
    BigInteger(
        1,
        this.bytesFromSdkBase64()
    )

/**
 * toByteArray is two's complement, so 255 encodes as [0x00, 0xFF]; toSdkBigInteger reads that back
 * as 255.
 */
fun BigInteger.toSdkBase64(): String = Base64.encodeToString(this.toByteArray(), encodingFlags)

/**
 * 32 bytes give 43 characters, since padding is dropped.
 */
fun generateCodeVerifier(size: Int): String {
    val random = SecureRandom()
    val codeVerifier = ByteArray(size)
    random.nextBytes(codeVerifier)

    return Base64.encodeToString(codeVerifier, urlSafeEncoding)
}

/**
 * The default size of 20 used for key ids gives 27 characters.
 */
fun generateKeyId(size: Int): String {
    val random = SecureRandom()
    val keyId = ByteArray(size)
    random.nextBytes(keyId)

    return keyId.toUrlSafeBase64()
}

/**
 * Result is the unpadded URL-safe SHA-256 digest of the verifier's bytes, always 43 characters.
 */
fun generateChallengeCode(codeVerifier: String): String {
    val bytes = codeVerifier.toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    md.update(bytes)
    val digest = md.digest()
    return Base64.encodeToString(digest, urlSafeEncoding)
}

fun createJWT(
    privateKey: PrivateKey,
    kid: String,
    generatorKeySpec: GeneratorKeySpec,
    client_id: String,
    bHash: String?
): String {
    // Times are whole seconds; exp is one hour after iat, and nbf equals iat.
    val currentTimeSec = System.currentTimeMillis() / 1000
    val nonce = UUID.randomUUID().toString()

    return Jwts.builder()
        .setHeaderParam("kid", kid)
        .setHeaderParam("typ", "JWT")
        .setHeaderParam("alg", generatorKeySpec.signType)
        .claim("client_id", client_id)
        .claim("iat", currentTimeSec)
        .claim("exp", 3600 + currentTimeSec)
        .claim("nbf", currentTimeSec)
        .claim("nonce", nonce)
        .claim("b_hash", bHash)
        .signWith(generatorKeySpec.signAlgo, privateKey)
        .compact()
}
