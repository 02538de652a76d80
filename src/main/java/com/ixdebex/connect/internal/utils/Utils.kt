/*
 * Generates and caches PKCE-style code verifiers and S256 challenges, builds SDK, app and device
 * identification strings, and retries calls once after a recovery step. It also offers
 * null-or-empty guards and fixed 32-byte padding. execute relies on shouldRecover to decide which
 * failures trigger the recovery call.
 */
package com.ixdebex.connect.internal.utils

import android.content.Context
import android.util.Base64
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.cache.CacheImpl
import java.security.MessageDigest
import java.security.SecureRandom

internal const val EXPECTED_LENGTH = 32

/**
 * The 32 random bytes encode to a 43-character URL-safe string without padding, which is saved to
 * the cache before being returned.
 */
internal fun generateCodeVerifier(cache: Cache = CacheImpl()): String {
    val secureRandom = SecureRandom()
    val codeVerifier = ByteArray(32)
    secureRandom.nextBytes(codeVerifier)
    val value = Base64.encodeToString(codeVerifier, urlSafeEncoding)!!
    cache.saveCodeVerifier(value)
    return value
}

/**
 * Each call creates and caches a fresh verifier, so the returned challenge, the URL-safe Base64 of
 * that verifier's SHA-256 digest, pairs only with the verifier saved by this call.
 */
internal fun generateCodeChallengeS256(cache: Cache = CacheImpl()): String {
    val codeVerifier = generateCodeVerifier(cache)
    val messageDigest = MessageDigest.getInstance("SHA-256")
    val hashedCodeVerifier = messageDigest.update(codeVerifier.toByteArray()).let {
        messageDigest.digest()
    }
    return Base64.encodeToString(hashedCodeVerifier, urlSafeEncoding)
}

/**
 * Server errors 401 and 403 and internal error 1006 count as recoverable; execute returns every
 * other failure unchanged.
 */
internal fun shouldRecover(error: ConnectError): Boolean {
    return when (error) {
        is ConnectError.ServerError -> error.code == 401 || error.code == 403
        is ConnectError.InternalError -> error.code == 1006
    }
}

internal suspend fun <T> execute(
    call: suspend () -> ConnectResult<T, ConnectError>,
    recoveryCall: suspend () -> ConnectResult<*, *>
): ConnectResult<T, ConnectError> {
    val result = call()

    if (result is ConnectResult.Success) {
        return result
    }

    val error = (result as ConnectResult.Failure).error

    if (!shouldRecover(error as ConnectError)) {
        return result
    }

    // If recovery succeeds, call runs once more and its result is returned whatever it is. If
    // recovery fails, the recovery's error is returned in place of the original one.
    val recovered = recoveryCall()

    if (recovered is ConnectResult.Success) {
        return call()
    }

    return ConnectResult.Failure((recovered as ConnectResult.Failure).error as ConnectError)
}

internal fun sdkInfo(): String {
    return String.format("%s/%s", "AuthenticationSDK", "1.1.0")
}

internal fun Context?.appInfo(): String {
    var appInfo = "UnknownApp/UnknownVersion"
    if (this != null) {
        // Any exception, such as a missing package, is caught and leaves the default
        // UnknownApp/UnknownVersion.
        try {
            // Get the package info for the host app
            val pInfo = this.packageManager?.getPackageInfo(this.packageName, 0)
            val packageManager = this.packageManager
            val appName = packageManager?.getApplicationLabel(this.applicationInfo)?.toString()
                ?: "UnknownApp" // App name (e.g., "MyApp")
            val appVersion = pInfo?.versionName ?: "UnknownVersion" // App version (e.g., "1.0")
            appInfo = String.format("%s/%s", appName, appVersion)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return appInfo
}

/**
 * Produces text such as (Android 14; Pixel 8), with Unknown in place of missing values.
 */
internal fun deviceInfo(deviceInfoProvider: DeviceInfoProvider = DeviceInfoProvider()): String {
    // Get device system version and model
    val systemVersion = deviceInfoProvider.OSVersion // Android OS version (e.g., "10.0.0")
    val deviceModel = deviceInfoProvider.deviceModel // Android device model (e.g.,
    // "Pixel 4")
    return String.format("(%s %s; %s)", deviceInfoProvider.OSName, systemVersion, deviceModel)
}

/**
 * For strings, an empty value counts as missing just like null. The closure runs and null is
 * returned, so the caller must still stop on its own.
 */
internal inline fun <T> guard(value: T?, closure: () -> Unit): T? {
    if (value is String) {
        if (value.isEmpty()) {
            closure()
            return null
        }
    } else if (value == null) {
        closure()
        return null
    }
    return value
}

internal fun <T> guard(value: List<T>?, closure: () -> Unit): List<T> {
    // Null and empty lists both run the closure, and an empty list is returned instead of null.
    if (value.isNullOrEmpty()) {
        closure()
        return value.orEmpty()
    }
    return value
}

/**
 * Left-pads shorter input with zeros and keeps the last 32 bytes of longer input. So a 33-byte
 * value whose first byte is a sign zero loses only that byte, and 31 bytes gain one leading zero.
 */
internal fun padOrTruncate(data: ByteArray): ByteArray {
    return when {
        data.size == EXPECTED_LENGTH -> data // Size is already 32 bytes, no changes needed
        data.size < EXPECTED_LENGTH -> {
            // Pad with leading zeros if smaller
            val paddedBytes = ByteArray(EXPECTED_LENGTH)
            System.arraycopy(
                data,
                0,
                paddedBytes,
                EXPECTED_LENGTH - data.size,
                data.size
            )
            paddedBytes
        }
        else -> {
            // Truncate if larger than 32 bytes
            val truncatedBytes = ByteArray(EXPECTED_LENGTH)
            System.arraycopy(
                data,
                data.size - EXPECTED_LENGTH,
                truncatedBytes,
                0,
                EXPECTED_LENGTH
            )
            truncatedBytes
        }
    }
}
