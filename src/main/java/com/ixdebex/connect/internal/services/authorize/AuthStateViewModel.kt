/*
 * Publishes AuthEvent values through LiveData for the authentication screen. start resets the
 * shared DeliveryGuards and emits Launch. onDeepLink posts Complete and onBrowserHiddenMaybeCancel
 * posts Cancel, each only when its guard call returns true, so the guards decide which outcome
 * reaches observers.
 */
package com.ixdebex.connect.internal.services.authorize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.logging.Logger
import org.koin.core.component.KoinComponent

internal class AuthStateViewModel(
    private val guards: DeliveryGuards = DeliveryGuards()
) : ViewModel(), KoinComponent {

    private val _events = MutableLiveData<AuthEvent>()
    val events: LiveData<AuthEvent> = _events

    // Resolved lazily from the component's root scope.
    private val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Logger::class, null, null)
    }

    /**
     * Uses AuthenticationActivity's name, so these logs appear under that activity's tag.
     */
    private val tag = AuthenticationActivity::class.java.simpleName

    fun start(url: String) {
        logger.debug(tag, "Starting auth flow with URL: $url")
        guards.reset()
        // setValue delivers at once and must be called on the main thread, while the other methods
        // use postValue, which any thread may call.
        _events.setValue(AuthEvent.Launch(url))
    }

    fun onDeepLink(connectResult: ConnectResult<StepResponse, ConnectError>) {
        logger.debug(tag, "Deep link received, posting Complete event with result: $connectResult")
        if (guards.onDeepLinkArrived()) {
            _events.postValue(AuthEvent.Complete(connectResult))
        }
    }

    fun onBrowserHiddenMaybeCancel() {
        logger.debug(tag, "Browser hidden before deep link, posting Cancel event.")
        if (guards.onUiHiddenBeforeResult()) {
            _events.postValue(AuthEvent.Cancel)
        }
    }
}
