/*
 * Wraps a WebView inflated from a layout and keeps it on one site: the first URL passed to load
 * sets the allowed https host, and each later navigation goes through shouldOverrideUrlLoading.
 * There, a URL that DeepLinkBridge recognizes goes to onDeepLink and is not loaded. A URL that is
 * neither on the allowed host nor about:blank is dropped. Any other URL loads, with JavaScript
 * turned on only for https URLs that have a host. The loader spinner shows when a load or deep
 * link starts and hides when a page finishes, a load fails or a navigation is blocked, and
 * handleBack lets the owner route the back button.
 */
package com.ixdebex.connect.internal.services.authorize

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ixdebex.authentication.R
import com.ixdebex.connect.internal.services.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class WebViewHost(
    context: Context,
    private val onDeepLink: (String) -> Unit,
    private val onHidden: () -> Unit
) : KoinComponent {

    private val logger: Logger by inject()
    private val tag = WebViewHost::class.java.simpleName
    /**
     * Set only by the first load call; if that URL has no host it stays null, and every https
     * navigation is then refused.
     */
    private var allowedHost: String? = null
    /**
     * Inflated against a throwaway FrameLayout with attachToRoot false, so layout params resolve
     * without attaching; the owner must add view to its own hierarchy.
     */
    val view: View = LayoutInflater.from(context)
        .inflate(R.layout.webview_host, FrameLayout(context), false)
    private val webView: WebView = view.findViewById(R.id.webView)!!
    private val loader: ProgressBar = view.findViewById(R.id.loader)!!

    init {
        initialize(webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initialize(webView: WebView) {
        logger.debug(tag, "Initializing WebView (JavaScript enabled, hardened settings)")
        // JavaScript starts off here; updateJavaScriptSettingFor sets it for each URL before that
        // URL loads.
        webView.settings.apply {

            // Content controls
            javaScriptEnabled = false
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)

            // Access/security controls
            allowFileAccess = false
            allowContentAccess = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // Data
            domStorageEnabled = true

            // Location & media preferences
            setGeolocationEnabled(false)
            mediaPlaybackRequiresUserGesture = true
        }

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                logger.debug(tag, "Page started loading: $url")
                loader.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                logger.debug(tag, "Page finished loading: $url")
                loader.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Besides the main page, this callback can fire for failed subresources, so the
                // loader may hide before the page finishes.
                logger.error(tag, 8001, "Error received while loading: $request, error: $error")
                loader.visibility = View.GONE
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, r: WebResourceRequest?): Boolean {
                // With no request, the WebView handles the navigation itself.
                val url = r?.url?.toString() ?: return false

                // Deep links are checked first, so they are intercepted even though their scheme
                // would fail isAllowedNavigation; returning true keeps the WebView from loading
                // them, and the loader stays visible for the owner's processing.
                if (DeepLinkBridge.isOurDeepLink(url)) {
                    logger.debug(tag, "Intercepting deep link: $url")
                    loader.visibility = View.VISIBLE // Show loader during deep link processing
                    onDeepLink(url)
                    return true
                }
                if (!isAllowedNavigation(url)) {
                    logger.error(tag, 8002, "Blocked navigation to non-allowed URL: $url")
                    loader.visibility = View.GONE
                    return true
                }

                // This runs before returning false, so the setting applies to the page the WebView
                // is about to load.
                updateJavaScriptSettingFor(url)
                // Show loader during navigation within WebView
                loader.visibility = View.VISIBLE
                return false
            }
        }
    }

    private fun isAllowedNavigation(url: String): Boolean {
        return runCatching {
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase()
            when {
                scheme == "https" -> {
                    // Only allowed once a host has been recorded by load()
                    val host = uri.host
                    val expected = allowedHost
                    host != null && expected != null && host.equals(expected, ignoreCase = true)
                }

                scheme == "about" -> uri.toString().equals("about:blank", ignoreCase = true)
                else -> false
            }
        }.getOrDefault(false)
    }

    private fun updateJavaScriptSettingFor(url: String) {
        val enable = runCatching {
            val uri = Uri.parse(url)
            // True for any https URL with a host, whether or not it matches allowedHost.
            uri.scheme?.lowercase() == "https" && uri.host != null
        }.getOrDefault(false)
        webView.settings.javaScriptEnabled = enable
        logger.debug(tag, "JavaScript enabled=$enable for url=$url")
    }

    /**
     * Returns true when the WebView goes back a page; otherwise it calls onHidden and returns
     * false, so the caller can run its default back handling.
     */
    fun handleBack(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack(); return true
        }
        onHidden(); return false
    }

    fun load(url: String) {
        // Only the first call sets the host; later calls load their URL without the navigation
        // check, but links followed from those pages are still checked against the first host.
        if (allowedHost == null) {
            allowedHost = runCatching { Uri.parse(url).host }.getOrNull()
            logger.debug(tag, "Allowed host set to: $allowedHost")
        }
        updateJavaScriptSettingFor(url)
        loader.visibility = View.VISIBLE
        webView.loadUrl(url)
    }
}
