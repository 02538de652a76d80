/*
 * Shared helpers for Base64 encoding, EC key decoding, random bytes, hashing, URL host parsing,
 * and masking of emails and phone-like strings. Keys arrive as X.509 or PKCS#8 bytes, and public
 * keys leave as pairs of URL-safe Base64 coordinates fixed at 32 bytes by padOrTruncate. The
 * Base64 helpers come in standard and URL-safe forms, all without line wraps.
 */
package com.ixdebex.connect.internal.utils

import android.content.Context
import android.util.Base64
import java.math.BigInteger
import java.net.URI
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

// URL-safe Base64 without padding and without line wraps
internal const val urlSafeEncoding = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

/**
 * Security
 */

internal fun Context?.deepLinkPermission(): String {
    val appName = this?.packageManager?.let { packageManager ->
        this.applicationInfo?.loadLabel(packageManager)
    }
    // The app label is inserted as it is, so a null context or label yields the text null inside
    // the name.
    return String.format("ixdebex.connect.${appName}.permission.deep.link.2")
}

internal fun ByteArray.toPublicKey(): PublicKey {
    val keySpec = X509EncodedKeySpec(this)
    val keyFactory = KeyFactory.getInstance("EC")
    return keyFactory.generatePublic(keySpec)
}

internal fun ByteArray.toPrivateKey(): PrivateKey {
    val keySpec = PKCS8EncodedKeySpec(this)
    val keyFactory = KeyFactory.getInstance("EC")
    return keyFactory.generatePrivate(keySpec)
}

internal fun createIv(size: Int): ByteArray {
    val initializationVector = ByteArray(size)
    val secureRandom = SecureRandom()
    secureRandom.nextBytes(initializationVector)
    return initializationVector
}

// Base64

internal fun String.decodeNoWrap(): ByteArray {
    return Base64.decode(this, Base64.NO_WRAP)
}

internal fun String.decodeUrlSafe(): ByteArray {
    return Base64.decode(this, urlSafeEncoding)
}

internal fun ByteArray.encodeNoWrap(): String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
}

internal fun ByteArray.encodeUrlSafe(): String {
    return Base64.encodeToString(this, urlSafeEncoding)
}

internal fun ByteArray.toUrlSafeBase64(): String {
    return Base64.encodeToString(this, urlSafeEncoding)
}

internal fun String.urlSafeBase64toStandardBase64(): String {
    // Decodes the URL-safe form and re-encodes it with the standard alphabet and padding, so the
    // 43 URL-safe characters for 32 bytes become 44 characters ending in =.
    return String(Base64.encode(this.decodeUrlSafe(), Base64.NO_WRAP), Charsets.UTF_8)
}

// Coordinates

internal fun ECPublicKey.toCoordinates(): Pair<String, String> {
    val w = this.w
    // BigInteger.toByteArray is signed and minimal, so a coordinate can come out as 33 bytes with
    // a leading zero, or shorter than 32. padOrTruncate fixes both cases, giving 43 Base64
    // characters per coordinate.
    val xBytes = padOrTruncate(w.affineX.toByteArray())
    val yBytes = padOrTruncate(w.affineY.toByteArray())
    return Pair(
        xBytes.toUrlSafeBase64(),
        yBytes.toUrlSafeBase64()
    )
}

// Encrypt

internal fun String.toSdkBigInteger(): BigInteger {
    // Signum 1 reads the decoded bytes as an unsigned magnitude, so a leading 0xFF byte still
    // gives a positive number.
    return BigInteger(1, this.decodeNoWrap())
}

// HashUtil

@Throws(NoSuchAlgorithmException::class)
internal fun String.toHash(): String {
    return MessageDigest.getInstance("SHA-256")
        .digest(this.toByteArray(Charsets.UTF_8))
        .joinToString(separator = "") { "%02x".format(it) }
}

/**
 * General
 */

internal fun <T> List<T?>?.takeIfNotEmpty(): List<T>? {
    @Suppress("UNCHECKED_CAST")
    return if (isNullOrEmpty()) null else this as List<T>
}

internal fun String.host(): String? {
    return try {
        // URI throws URISyntaxException for malformed input, which is caught so that the result is
        // null. A parseable string without an authority also gives a null host.
        val uri = URI(this)
        uri.host
    } catch (e: Exception) {
        print(e.localizedMessage)
        null
    }
}

internal fun <T> guardLet(elements: Array<T?>, closure: () -> Nothing): List<T> {
    for (element in elements) {
        // The closure returns Nothing, so it must throw rather than return normally. Reaching the
        // cast therefore means every element is non-null.
        if (element == null) {
            closure()
        }
    }
    @Suppress("UNCHECKED_CAST")
    return elements.asList() as List<T>
}

/**
 * UI
 */
internal fun truncateLocalPart(email: String): String {
    // Examples: ab becomes a*, abc becomes a*c, john becomes jo*n, and abcdefg becomes ab****g.
    return when {
        email.isEmpty() || email.length == 1 -> "*"
        email.length == 2 -> "${email.first()}*"
        email.length == 3 -> "${email.first()}*${email.last()}"
        email.length == 4 || email.length == 5 -> "${email.take(2)}*${email.last()}"
        else -> "${email.take(2)}${"*".repeat(email.length - 3)}${email.last()}"
    }
}

internal fun maskEmail(email: String): String {
    val atIndex = email.indexOf("@")
    // Input without @ is returned unmasked. Only the part before the first @ is masked, so
    // john@mail becomes jo*n@mail.
    if (atIndex == -1) return email

    val localPart = email.substring(0, atIndex)
    val domainPart = email.substring(atIndex)

    return "${truncateLocalPart(localPart)}${domainPart}"
}

internal fun String?.provider(): String {
    // Returns the text from the first @ to the end, including the @, so a@mail gives @mail. Null
    // or @-less input gives an empty string.
    return this?.takeIf { it.contains("@") }?.let { it.substring(startIndex = it.indexOf("@"), endIndex = it.length) } ?: ""
}

internal fun String?.prefix(): String {
    // Only strings that start with + and are longer than three characters qualify, and they give
    // their first three characters, for example +12 from +12345.
    return if (this?.startsWith("+") == true && this.length > 3) {
        this.substring(startIndex = 0, endIndex = 3)
    } else {
        ""
    }
}

internal fun String?.suffix(count: Int? = null): String {
    val maxSuffixNumber = 5
    val minSuffixNumber = 2
    val suffixNumber = count ?: minSuffixNumber

    // Accepted counts are 2, 3 and 4, and any other count or none falls back to 2. So 12345678
    // gives 5678 for a count of 4 and 78 for a count of 5. coerceAtLeast keeps strings shorter
    // than the count whole.
    return if (suffixNumber in minSuffixNumber until maxSuffixNumber) {
        this?.substring(startIndex = (this.length - suffixNumber).coerceAtLeast(0), endIndex = this.length) ?: ""
    } else {
        this?.substring(startIndex = (this.length - minSuffixNumber).coerceAtLeast(0), endIndex = this.length) ?: ""
    }
}
