/*
 * Top-level helpers that build "name/version" and device description strings, keep the trailing
 * characters of a value, and make random URL-safe tokens. None of them share state.
 */
package com.ixdebex.utils

import android.content.Context
import android.os.Build
import android.util.Base64
import java.security.SecureRandom

fun appInfo(context: Context?): String {
    val pInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
    val appName = context?.packageManager?.let { context.applicationInfo?.loadLabel(it) }

    // A null context leaves both parts null, so the result reads "null/null".
    return String.format("%s/%s", appName, pInfo?.versionName)
}

/**
 * Reads only Build constants, so it needs no Context.
 */
fun deviceInfo(): String {
    return String.format(
        "(%s %s; %s)", "Android", Build.VERSION.RELEASE, Build.MODEL
    )
}

fun lastDigits(value: String?, count: Int? = null): String {
    var digits = count ?: 2 // count digits to check
    if (value == null) {
        return ""
    }
    // Counts outside 2..4 fall back to 2, e.g. "1234" with count 3 gives "234"; a shorter value is
    // given whole.
    return if(digits in 2 until 5){ // only 2 to 4 digits, otherwise the last 2
        value.substring((value.length - digits).coerceAtLeast(0), value.length)
    } else {
        value.substring((value.length - 2).coerceAtLeast(0), value.length)
    }
}


fun newRandomAction(): String {
    val random = SecureRandom()
    val bytes = ByteArray(32)
    random.nextBytes(bytes)
    // 32 random bytes encode to 43 characters, because NO_PADDING drops the single trailing '='.
    return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}

/**
 * Both parts are fixed literals, so the result never changes at runtime.
 */
fun sdkInfo(): String {
    return String.format("%s/%s", "AuthenticationSDK", "1.0.2")
}
