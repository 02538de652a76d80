/*
 * Runs a browser sign-in through a custom tab and passes the outcome to WebAuthProvider.
 * authenticateUsingBrowser starts this activity with the authorize URI. The first onResume opens
 * that URI and sets intentLaunched, which survives recreation through the saved state. When the
 * activity comes back, through onNewIntent plus onResume or through onActivityResult, the intent's
 * data goes to WebAuthProvider.response, or a failure is reported if there is none, and the
 * activity finishes.
 */
package com.ixdebex.connect.internal.services.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.utils.ConnectException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AuthenticationActivity : Activity(), KoinComponent {
    private var customTabsController: CustomTabsController? = null
    /**
     * False means the browser has not been opened yet, so onResume launches it; true means a later
     * resume is the return from the browser.
     */
    private var intentLaunched = false

    private val logger by inject<Logger>()
    private val tag = AuthenticationActivity::class.java.simpleName

    /**
     * A null intent or one without data reports InternalError 7000 instead of a response.
     */
    private fun handleIntent(intent: Intent?) {
        val data = intent?.data

        if (data != null) {
            WebAuthProvider.response(data)
        } else {
            val errorCode = 7000
            val message = "No data in intent."

            WebAuthProvider.failure(ConnectException.InternalError(errorCode))
            logger.error(tag, errorCode, message)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // A cancelled result becomes an empty Intent, so it always takes the no-data failure path
        // (7000), whatever data it carried.
        val resultIntent = if (resultCode == RESULT_CANCELED) Intent() else data

        handleIntent(resultIntent)

        finish()
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let { bundle ->
            intentLaunched = bundle.getBoolean(EXTRA_INTENT_LAUNCHED, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        customTabsController?.let {
            it.unbindService()
            // Cleared so a second onDestroy does not unbind again.
            customTabsController = null
        }
    }

    override fun onNewIntent(
        newIntent: Intent?
    ) {
        super.onNewIntent(newIntent)

        // Replaces the launch intent so the following onResume reads the redirect's data.
        setIntent(newIntent)
    }

    override fun onResume() {
        super.onResume()

        val currentIntent = intent

        // Not yet launched and no extras means the activity was not started by
        // authenticateUsingBrowser, so it fails with 7001 and closes.
        if (!intentLaunched && currentIntent.extras == null) {
            val errorCode = 7001
            val message = "Unexpected activity launch."

            WebAuthProvider.failure(ConnectException.InternalError(errorCode))
            logger.error(tag, errorCode, message)

            finish()

            return
        }

        if (!intentLaunched) {
            // Set before launching so the resume after the browser returns takes the else branch.
            intentLaunched = true
            launchAuthenticationIntent()
        } else {
            // Returning without data counts as a cancel, which handleIntent then reports as 7000.
            if (currentIntent.data == null) setResult(RESULT_CANCELED)

            handleIntent(intent)

            finish()
        }
    }

    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(EXTRA_INTENT_LAUNCHED, intentLaunched)
    }

    private fun launchAuthenticationIntent() {
        val authorizeUri = intent.extras?.getString(EXTRA_AUTHORIZE_URI)

        // Without the URI extra, failure 7021 is reported and no browser is opened.
        if (authorizeUri == null) {
            val errorCode = 7021
            val message = "error in the authorize uri."

            WebAuthProvider.failure(ConnectException.InternalError(errorCode))
            logger.error(tag, errorCode, message)

            return
        }

        // Kept in the field so onDestroy can unbind the service.
        customTabsController = CustomTabsController(this)
        customTabsController?.bindService()
        customTabsController?.launchUri(authorizeUri)
    }

    companion object {
        private const val EXTRA_AUTHORIZE_URI = "com.ixdebex.connect.EXTRA_AUTHORIZE_URI"
        private const val EXTRA_INTENT_LAUNCHED = "com.ixdebex.connect.EXTRA_INTENT_LAUNCHED"

        @JvmStatic
        internal fun authenticateUsingBrowser(
            context: Context,
            authorizeUri: String
        ) {
            val intent = Intent(context, AuthenticationActivity::class.java).apply {
                putExtra(EXTRA_AUTHORIZE_URI, authorizeUri)
                // NEW_TASK lets a non-activity context start it; CLEAR_TOP closes activities above
                // an existing instance in its task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            context.startActivity(intent)
        }
    }
}
