/*
 * Uses a ContentProvider as a process-wide holder for SDK objects rather than for data. Android
 * calls onCreate when the provider starts, which stores it in the static instance. setCardConfig
 * then builds an InstanceBuilder and injects its instances, and cryptoWrapper reads through that
 * builder, so it stays null until setCardConfig has run. All the data methods return null or 0.
 */
package com.ixdebex.cardmanager.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.ixdebex.cardmanager.client.configuration.CardManagerConfiguration
import com.ixdebex.cardmanagerv2.InstanceBuilder
import com.ixdebex.cardmanagerv2.cryptography.cryptor.CardCryptoWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CardProvider : ContentProvider(){

    /**
     * Null until setCardConfig runs; each call replaces it with a new builder.
     */
    internal var instanceBuilder: InstanceBuilder? = null

    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failing child from cancelling the others; in the combined context
     * the later dispatcher replaces the earlier one, so Dispatchers.Default is the one used.
     */
    var sdkScope = CoroutineScope(job + Dispatchers.Main + Dispatchers.Default)

    /**
     * Resolved on first access and then cached, so a null read before onCreate has set instance
     * stays null.
     */
    val appContext: Context? by lazy { instance?.context?.applicationContext }

    val cryptoWrapper: CardCryptoWrapper? get() = instanceBuilder?.cardCryptoWrapper

    companion object {
        var instance: CardProvider? = null
    }

    override fun onCreate(): Boolean {
        instance = this
        return true
    }

    fun setCardConfig(config: CardManagerConfiguration) {
        instanceBuilder = InstanceBuilder(config)
        // Injection runs on the builder just assigned, so cryptoWrapper reflects it from here on.
        instanceBuilder!!.injectInstances()
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Query, getType, insert, delete and update return null or 0, so the provider exposes no
        // data.
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
