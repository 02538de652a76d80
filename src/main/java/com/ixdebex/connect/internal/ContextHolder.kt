/*
 * init must run before any read of appContext, or the lateinit access throws.
 */
package com.ixdebex.connect.internal

import android.content.Context

internal object ContextHolder {
    lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context
    }
}
