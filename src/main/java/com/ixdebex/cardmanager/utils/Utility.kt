/*
 * Builds request metadata: a user agent joining device, SDK and host-app descriptions, plus a
 * traceparent value with random IDs. appInfo reads the app context through CardProvider.instance;
 * when that is null, the name and version are formatted as "null". The file also has a
 * StringBuilder helper that appends a key and value only when the value is present, and a JSON
 * validity check.
 */
package com.ixdebex.cardmanager.utils

import android.content.Context
import android.os.Build

import com.ixdebex.cardmanager.provider.CardProvider

import kotlin.random.Random

import com.google.gson.JsonParser

internal object Utility {
    fun StringBuilder.appendIfNotNull(
        key: String,
        value: String?
    ): StringBuilder {
        if (value != null) {
            // A null value leaves the builder unchanged, and the key is skipped too, so a label
            // never appears without its value.
            append(key).append(value)
        }
        return this
    }

    private fun deviceInfo(): String {
        val platform = "Android"
        val version = Build.VERSION.RELEASE
        val deviceManufacturer = Build.MODEL
        return String.format("(%s %s; %s)", platform, version, deviceManufacturer)
    }

    private fun sdkInfo(): String {
        val applicationName = "CardSDK"
        val version = " ext.cardmgrVersion"
        return String.format("%s/%s", applicationName, version)
    }

    private fun appInfo(): String {
        val appContext: Context? = CardProvider.instance?.appContext
        // The safe calls let a missing context or package manager yield null instead of throwing.
        val packageInfo = appContext?.packageManager?.getPackageInfoCompat(appContext.packageName)
        val applicationName = appContext?.packageManager?.let { packageManager ->
            appContext.applicationInfo?.loadLabel(packageManager)
        }
        val version = packageInfo?.versionName
        return String.format("%s/%s", applicationName, version)
    }

    fun getFormattedUserAgent(): String {
        // The result takes the form "(Android <release>; <model>) CardSDK/<version> (JSON) <app
        // label>/<versionName>".
        return String.format("%s %s (JSON) %s", deviceInfo(), sdkInfo(), appInfo())
    }

    /**
     * Generates a traceparent header value.
     * Format: 00-{32 hex}-{16 hex}-00
     */
    fun getTraceparent(): String {
        val traceId = randomHexString(32)
        val spanId = randomHexString(16)
        // The version and trace-flags fields are both fixed at 00, so only the two IDs vary
        // between calls.
        return "00-$traceId-$spanId-00"
    }

    private fun randomHexString(numChars: Int): String {
        val sb = StringBuilder()
        var i = 0
        while (i < numChars) {
            // nextInt(16) yields 0 to 15, which always prints as one lowercase hex digit, so the
            // string is exactly numChars long.
            sb.append(Random.nextInt(16).toString(16))
            i++
        }
        return sb.toString()
    }

    fun String.isJsonValid(): Boolean {
        return try {
            // Any exception thrown by parseString counts as invalid. Its return value is discarded.
            JsonParser.parseString(this)
            true
        } catch (ex: Exception) {
            false
        }
    }


}
