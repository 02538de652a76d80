/*
 * Reports the OS name, version and device model. The version and model are read from the supplied
 * lambdas on every access, default to Build fields, and fall back to Unknown when a lambda returns
 * null.
 */
package com.ixdebex.connect.internal.utils

import android.os.Build

/**
 * Utility class provider to fetch necessary Device information
 */
class DeviceInfoProvider(
    private val osVersionProvider: () -> String? = { Build.VERSION.RELEASE },
    private val modelProvider: () -> String? = { Build.MODEL }
) {

    val OSName: String
        get() = "Android"

    val OSVersion: String
        get() = osVersionProvider() ?: "Unknown"

    val deviceModel: String
        get() = modelProvider() ?: "Unknown"
}
