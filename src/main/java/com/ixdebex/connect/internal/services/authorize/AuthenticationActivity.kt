/*
 * Shows an authentication challenge page in an in-app WebView and reports one outcome through the
 * injected AuthResultSink. The companion start method passes the challenge URL as an intent extra,
 * and onCreate hands that URL to AuthStateViewModel. The view model's Launch, Complete and Cancel
 * events then attach the WebView or finish the activity. Deep links caught by the WebView go
 * through DeepLinkBridge, whose listener forwards them to the view model only between onStart and
 * onStop. The finished flag lets at most one of finishOk and finishCanceled emit a result.
 */
package com.ixdebex.connect.internal.services.authorize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.logging.Logger
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class AuthenticationActivity : FragmentActivity(), KoinComponent {

    private val resultSink: AuthResultSink by inject()
    private val viewModel: AuthStateViewModel by viewModels()
    private val logger: Logger by inject()

    private var webViewHost: WebViewHost? = null
    private val tag = AuthenticationActivity::class.java.simpleName

    /**
     * Builds a new WebViewHost on each call and makes its view the whole content. Deep links it
     * catches go to DeepLinkBridge.deliver, and hiding the browser lets the view model decide
     * whether that counts as a cancel.
     */
    private fun attachWebView(url: String) {
        logger.debug(tag, "Attaching WebView for URL : $url")
        val host = WebViewHost(
            context = this,
            onDeepLink = { deepLink -> DeepLinkBridge.deliver(deepLink) },
            onHidden = { viewModel.onBrowserHiddenMaybeCancel() }
        )
        webViewHost = host
        setContentView(host.view)
        host.load(url)
    }

    /**
     * Set by whichever of finishOk or finishCanceled runs first. Later calls return without
     * emitting, so the sink receives a single result from each activity instance.
     */
    @Volatile
    private var finished = false

    private fun finishCanceled() {
        if (finished) return
        finished = true

        resultSink.emitCancel()
        finish()
    }

    private fun finishOk(connectResult: ConnectResult<StepResponse, ConnectError>) {
        logger.debug(tag, "Finishing with success result : $connectResult")
        // The log above runs even for a repeated call; only the emit is guarded.
        if (finished) return
        finished = true

        resultSink.emitSuccess(connectResult)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.debug(tag, "Authentication Activity created.")

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // WebView back navigation takes priority. Only when it has no history does back
                // count as leaving the flow. This path emits nothing itself and only closes the
                // activity if no result has been sent yet.
                if (webViewHost?.handleBack() == true) return
                logger.debug(tag, "Back pressed, no more WebView history. Signaling possible cancellation.")
                viewModel.onBrowserHiddenMaybeCancel()
                if (!finished) finish()
            }
        })

        // Launch shows the URL, while Complete and Cancel end the activity through the guarded
        // finish methods.
        viewModel.events.observe(this) { ev ->
            when (ev) {
                is AuthEvent.Launch -> {
                    logger.debug(tag,"Launching browser for authentication with URL : ${ev.url}")
                    attachWebView(ev.url)
                }

                is AuthEvent.Complete -> {
                    logger.debug(tag,"AuthEvent.Complete received with result : $ev")
                    finishOk(ev.connectResult)
                }
                is AuthEvent.Cancel -> finishCanceled() }
        }

        // Without a challenge URL there is nothing to load, so the activity closes without
        // starting the view model or emitting any result.
        val url = intent.getStringExtra(EXTRA_URL)
        if (url == null) {
            finish()
            return
        }
        viewModel.start(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.debug(tag,"Authentication Activity destroyed, clearing DeepLinkBridge listener.")
        DeepLinkBridge.clearListener()
    }

    override fun onStart() {
        super.onStart()
        logger.debug(tag,"On starting Authentication Activity.")
        // The listener exists only while the activity is started. A deep link delivered while it
        // is stopped still reaches AuthStateMachine but not this view model.
        DeepLinkBridge.setListener {
            logger.debug(tag, "DeepLinkBridge received result : $it")
            viewModel.onDeepLink(it)
        }
    }

    override fun onStop() {
        DeepLinkBridge.clearListener()
        super.onStop()
    }

    companion object {
        private const val EXTRA_URL = "challengeUrl"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as an application context,
         * start this screen.
         */
        fun start(context: Context, challengeUrl: String) {
            val intent = Intent(context, AuthenticationActivity::class.java)
                .putExtra(EXTRA_URL, challengeUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
