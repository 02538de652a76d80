/*
 * Extension helpers for Base64 conversion, package lookup, null guarding and hashing. SDK-side
 * Base64 encoding and decoding both use encodingFlags (NO_WRAP), so toSdkBase64 and
 * bytesFromSdkBase64 round-trip, and toSdkBigInteger reads that same encoding.
 */
package com.ixdebex.cardmanager.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun ByteArray.toSdkBase64(): String {
    return Base64.encodeToString(this, encodingFlags)
}

/**
 * On API 33 and above, this picks the PackageInfoFlags overload; older releases fall back to the
 * deprecated Int overload.
 */
fun PackageManager.getPackageInfoCompat(
    packageName: String,
    flags: Int = 0
): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
} else {
    @Suppress("DEPRECATION")
    getPackageInfo(packageName, flags)
}


/**
 * Returns the values as non-null only when every element is present. The closure returns Nothing,
 * so it must throw rather than yield a value. For example, guardLet("a", null) { throw e } throws
 * e.
 */
fun <T : Any> guardLet(vararg elements: T?, closure: () -> Nothing): List<T> =
    if (elements.all { it != null }) elements.filterNotNull() else closure()

inline fun <T> Array<out T>.secondOrNull(): T? {
    if (size < 2) return null
    return get(1)
}

fun String?.substringBetween(delimiter: String): String? {
    return this?.substringAfter(delimiter)?.substringBefore(delimiter)
}

@Throws(NoSuchAlgorithmException::class)
internal fun String?.toHash(): String? {
    if (this == null) return null
    val digest = MessageDigest.getInstance("SHA-256")
    val bytes = digest.digest(toByteArray())
    val builder = StringBuilder()
    for (b in bytes) {
        // Each byte becomes two lowercase hex digits, with negative bytes printed unsigned, so the
        // 32-byte digest yields 64 characters.
        builder.append(String.format("%02x", b))
    }
    return builder.toString()
}


fun String.bytesFromSdkBase64(): ByteArray {
    return Base64.decode(this, encodingFlags)
}

fun bigIntegerToBase64Url(bigInteger: BigInteger): String {
    val base64 = Base64.encodeToString(
        bigInteger.toByteArray().let { if (it.size > 1 && it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it },
        Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    )
    return base64
        .replace('+', '-')
        .replace('/', '_')
        .replace("=", "")
}

fun String.urlSafeBase64toStandardBase64(): String {
    // Decodes the URL-safe alphabet and then re-encodes with the standard alphabet and no line
    // wrapping.
    val cleanBase64 = Base64.decode(toByteArray(), Base64.URL_SAFE)
    val encoded = Base64.encode(cleanBase64, encodingFlags)

    return String(encoded)
}

fun String.toSdkBigInteger(): BigInteger {
    // Signum 1 reads the bytes as a positive magnitude, so a first byte of 0x80 or more does not
    // make the result negative.
    return BigInteger(1, bytesFromSdkBase64())
}

// 2 stands for the NO_WRAP Base64 encoding flag
const val encodingFlags: Int = Base64.NO_WRAP
