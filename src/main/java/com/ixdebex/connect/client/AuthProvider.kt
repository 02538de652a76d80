/*
 * ContentProvider that registers itself as the shared instance when the system creates it and sets
 * up ContextHolder with its context. A caller then runs initialize, which stores the config,
 * builds an ApiService and exchanges keys. Only a successful response makes that client the
 * authService that apiInstance returns. Because both instance and authService are lateinit,
 * reading apiInstance before onCreate or before a successful initialize throws. The content
 * provider data operations are inert and return null or zero.
 */
package com.ixdebex.connect.client

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.ixdebex.connect.client.models.initialize.InitializeResponse
import com.ixdebex.connect.internal.ContextHolder
import com.ixdebex.connect.internal.services.cache.manager.CacheManager

class AuthProvider : ContentProvider() {
    internal lateinit var clientConfig: ClientConfig
    lateinit var authService: IAuthenticationService

    fun initialize(
        clientConfig: ClientConfig,
        currency: String? = null,
        onInitialized: (InitializeResponse) -> Unit
    ) {
        this.clientConfig = clientConfig

        // The non-null assertion throws if the provider has no context yet.
        val client = ApiService(context!!, clientConfig)
        client.exchangeKeys(currency) { response: InitializeResponse ->
            if (response.isSuccess()) {
                authService = client
            }
            // The callback runs on failure too, in which case authService keeps whatever value it
            // had before, possibly none.
            onInitialized(response)
        }
    }

    companion object {
        lateinit var instance: AuthProvider
            private set

        /**
         * Resolved on each read, so it follows the most recent successful initialize.
         */
        val apiInstance: IAuthenticationService
            get() = instance.authService
    }

    override fun onCreate(): Boolean {
        instance = this
        ContextHolder.init(context!!)
        return true
    }

    fun wipeData(callback: (Boolean) -> Unit) {
        // Runs synchronously and passes on the Boolean that CacheManager.clear returns.
        callback(CacheManager().clear())
    }

    override fun query(
        p0: Uri,
        p1: Array<out String>?,
        p2: String?,
        p3: Array<out String>?,
        p4: String?
    ): Cursor? = null

    override fun getType(p0: Uri): String? = null

    override fun insert(p0: Uri, p1: ContentValues?): Uri? = null

    override fun delete(p0: Uri, p1: String?, p2: Array<out String>?): Int = 0

    override fun update(
        p0: Uri,
        p1: ContentValues?,
        p2: String?,
        p3: Array<out String>?
    ): Int = 0
}
