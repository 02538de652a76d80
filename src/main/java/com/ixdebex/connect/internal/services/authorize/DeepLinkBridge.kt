/*
 * Routes deep links caught in the authentication WebView. deliver parses the URL once, passes the
 * result to AuthStateMachine and then to whichever listener is currently set. The activity sets
 * and clears that listener around its visible lifetime.
 */
package com.ixdebex.connect.internal.services.authorize

import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.cache.Cache
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DeepLinkBridge : KoinComponent {

    @Volatile
    private var listener: ((ConnectResult<StepResponse, ConnectError>) -> Unit)? = null
    private val cache: Cache by inject()


    @Volatile
    var expectedScheme: String = "${cache.scheme}"

    fun setListener(cb: (ConnectResult<StepResponse, ConnectError>) -> Unit) {
        listener = cb
    }

    fun clearListener() {
        listener = null
    }

    /**
     * Matches "<scheme>://" only as the prefix of the URL.
     */
    fun isOurDeepLink(url: String): Boolean {
        return url.startsWith("$expectedScheme://")
    }

    fun deliver(url: String) {
        val result = DeppLinkParser.parse(url)
        AuthStateMachine.onDeepLink(result)
        // When no listener is set, for example between onStop and onStart, only AuthStateMachine
        // sees the result.
        listener?.invoke(result)
    }
}
