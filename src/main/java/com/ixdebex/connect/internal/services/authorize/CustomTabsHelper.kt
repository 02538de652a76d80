/*
 * Picks the browser package to open Custom Tabs with. It lists the activities that handle a plain
 * web URL, keeps those whose package also exposes the Custom Tabs service, and prefers Chrome
 * among them.
 */
package com.ixdebex.connect.internal.services.authorize

import android.content.Context
import android.content.Intent
import android.net.Uri

object CustomTabsHelper {
    fun getPackageNameToUse(context: Context): String? {
        val pm = context.packageManager
        val activities = pm.queryIntentActivities(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), 0)

        val packagesSupportingCustomTabs = mutableListOf<String>()

        for (info in activities.toMutableList()) {
            val service = Intent()
            service.setAction("android.support.customtabs.action.CustomTabsService")
            service.setPackage(info.activityInfo.packageName)
            // resolveService returns null when the package has no service for that action, so only
            // packages that answer it are kept.
            if (pm.resolveService(service, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        val preferred = packagesSupportingCustomTabs.find { it == "com.android.chrome" }
        // Falls back to the first supporting package in query order, or returns null when no
        // package supports Custom Tabs.
        return preferred ?: packagesSupportingCustomTabs.firstOrNull()
    }

}
