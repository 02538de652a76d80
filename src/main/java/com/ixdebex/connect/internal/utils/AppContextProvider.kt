/*
 * Captures the application context when the system creates this content provider and exposes it
 * through a static getter, so code without a Context parameter can reach one. The query, insert,
 * update, delete and type methods return null or zero, so the provider serves no data.
 */
package com.ixdebex.connect.internal.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class AppContextProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Returns false when no context was attached, which leaves getContext to throw.
        appContext = context?.applicationContext
        return appContext != null
    }

    companion object {
        private var appContext: Context? = null

        fun getContext(): Context {
            return appContext
                ?: throw IllegalStateException("AppContextProvider not initialized or application context is null.")
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
