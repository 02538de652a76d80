/*
 * Shows terms and conditions HTML in a WebView, and enables the accept button only once the user
 * has scrolled to the bottom. onCreate reads the HTML from the fragment arguments, and
 * onCreateView binds the views and wires the accept, scroll-button and scroll listeners. onResume
 * then configures and clears the WebView and loads the HTML, while the host activity's loader runs
 * from page start to page finish. rotationOrientation and isRotating are shared by the
 * scroll-button click handler, the scroll listener and the rotation animation. Together they
 * decide whether a click jumps to the bottom or back to the top.
 */
package com.ixdebex.eq.myedenred.epay.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixdebex.eq.myedenred.R;
import com.ixdebex.eq.myedenred.WebViewWithScrollRange;
import com.ixdebex.eq.myedenred.epay.SdkHelper;
import com.ixdebex.eq.myedenred.epay.utils.EPayLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IxdebexPayDigitizationTermsAndConditionsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public final class IxdebexPayDigitizationTermsAndConditionsFragment extends Fragment {
    /**
     * Has the same value as the literal log tag passed to EPayLogger in onResume.
     */
    public static final String TAG = "TermsAndConditions";
    public static final Companion Companion = new Companion(null);

    /**
     * HTML set from the arguments in onCreate; it stays null when no arguments were given, and
     * onResume then loads nothing.
     */
    private String termsAndConditions;
    /**
     * Direction the scroll button points: Down means a click jumps to the bottom, Up means it
     * jumps to the top. Only the end action of rotateScrollButton's animation changes it.
     */
    private IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation rotationOrientation =
                                               IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation.Down;

    /**
     * True only while the 250 ms rotation animation runs; the click listener ignores clicks in
     * that window.
     */
    private boolean isRotating = false;
    private WebViewWithScrollRange webView;
    private AppCompatButton acceptButton;
    private AppCompatImageButton scrollbutton;
    /**
     * Rebuilt on every onResume, so the WebView always gets a client bound to this fragment
     * instance.
     */
    private WebViewClient webViewClient;

    /**
     * The value is the sign of the button rotation: Down gives +180 degrees, and Up gives -180
     * degrees.
     */
    public enum RotationOrientation {
        Down(1),
        Up(-1);

        private final int value;

        RotationOrientation(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        /**
         * Stores the HTML under the "termsAndConditions" key that onCreate reads back, so the text
         * survives the framework recreating the fragment through its empty constructor.
         */
        public final IxdebexPayDigitizationTermsAndConditionsFragment newInstance(String termsAndConditions) {
            Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
            IxdebexPayDigitizationTermsAndConditionsFragment fragment =
                    new IxdebexPayDigitizationTermsAndConditionsFragment();

            Bundle args = new Bundle();
            args.putString("termsAndConditions", termsAndConditions);
            fragment.setArguments(args);

            return fragment;
        }
    }

    public IxdebexPayDigitizationTermsAndConditionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments or no such key, termsAndConditions stays null and the page is never
        // loaded.
        Bundle argument = getArguments();
        if (argument != null) {
            termsAndConditions = argument.getString("termsAndConditions");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_ixdebex_pay_terms_and_conditions, container,
                false);

        // The casts rely on these layout ids being a WebViewWithScrollRange, an AppCompatButton
        // and an AppCompatImageButton; any other type throws ClassCastException.
        View findViewById = root.findViewById(R.id.ixdebex_pay_terms_and_conditions_webview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.e\u2026s_and_conditions_webview)");
        webView = (WebViewWithScrollRange) findViewById;

        View findViewById2 = root.findViewById(R.id.accept_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.accept_btn)");
        acceptButton = (AppCompatButton) findViewById2;

        View findViewById3 = root.findViewById(R.id.scroll_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.scroll_btn)");
        scrollbutton = (AppCompatImageButton) findViewById3;

        AppCompatButton appCompatButton = acceptButton;
        if (appCompatButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acceptButton");
            appCompatButton = null;
        }
        // Reports acceptance to the SDK enrollment. In this code the scroll listener's
        // setEnabled(true) is the only place the button gets enabled.
        appCompatButton.setOnClickListener((View view) -> {
            SdkHelper.Companion.getInstance().getTshEnrollment().acceptTermsAndConditions(true);
        });

        AppCompatImageButton appCompatImageButton = scrollbutton;
        if (appCompatImageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollbutton");
            appCompatImageButton = null;
        }
        // Clicks during a rotation are dropped, so the target always matches the direction the
        // button finally shows.
        appCompatImageButton.setOnClickListener((View v) -> {
            if (!IxdebexPayDigitizationTermsAndConditionsFragment.this.isRotating) {
                double more;
                IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation orientation = IxdebexPayDigitizationTermsAndConditionsFragment.this.rotationOrientation;
                WebViewWithScrollRange rangeWebView;
                View plainWebView;
                if (orientation == IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation.Down) {
                    rangeWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                    if (rangeWebView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        rangeWebView = null;
                    }

                    plainWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                    if (plainWebView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        plainWebView = null;
                    }

                    // Target is the scaled content height rounded down, for example a range of
                    // 2400 at scaleY 1.0 gives 2400; when the button points Up the target is 0,
                    // the top.
                    more = Math.floor((double)rangeWebView.getVerticalScrollRange() * (double)plainWebView.getScaleY());
                } else {
                    more = 0.0;
                }

                rangeWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                if (rangeWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    rangeWebView = null;
                }

                plainWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                if (plainWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    plainWebView = null;
                }

                // The scroll fires onScrollChange, and that handler, not this click, rotates the
                // button once the bottom or top is reached.
                rangeWebView.scrollTo(plainWebView.getScrollX(), (int)more);
            }

        });
        WebViewWithScrollRange scrollingView = this.webView;
        if (scrollingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            scrollingView = null;
        }

        // Classifies each scroll position: at the bottom the arrow turns Up and accept is enabled,
        // at exactly the top it turns Down, and anywhere between nothing changes.
        scrollingView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                WebViewWithScrollRange rangeWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                View plainWebView;
                if (rangeWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    rangeWebView = null;
                }

                plainWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                if (plainWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    plainWebView = null;
                }

                // Scaled content height, computed the same way as the click target so both agree
                // on where the bottom is.
                float scrollRange = (float)Math.floor((float)rangeWebView.getVerticalScrollRange() * plainWebView.getScaleY());
                rangeWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                if (rangeWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    rangeWebView = null;
                }

                final int height = rangeWebView.getMeasuredHeight();
                rangeWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                if (rangeWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    rangeWebView = null;
                }
                // For example, with a range of 3000, a height of 1200 and scrollY 1800, the sum
                // 3000 is at least 3000, so the view counts as at the bottom; scrollY 1700 does
                // not.
                final boolean webViewAtBottom =
                        (float)(rangeWebView.getScrollY() + height) >= scrollRange;

                if (webViewAtBottom) {
                    IxdebexPayDigitizationTermsAndConditionsFragment.this.rotateScrollButton(IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation.Up);
                    AppCompatButton button = IxdebexPayDigitizationTermsAndConditionsFragment.this.acceptButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("acceptButton");
                        button = null;
                    }

                    // Once enabled, the button stays enabled; scrolling back up never disables it.
                    button.setEnabled(true);
                } else {
                    rangeWebView = IxdebexPayDigitizationTermsAndConditionsFragment.this.webView;
                    if (rangeWebView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        rangeWebView = null;
                    }

                    // Only an exact 0 rotates back; partial scrolls leave the arrow as it is.
                    if (rangeWebView.getScrollY() == 0) {
                        IxdebexPayDigitizationTermsAndConditionsFragment.this.rotateScrollButton(IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation.Down);
                    }
                }

            }
        });
        return root;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        // Runs on every resume, so the title, client, settings, clearing and HTML load are all
        // redone each time the fragment returns to the foreground.
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.ixdebex_pay_digitization_terms_and_conditions_page_title);
        }

        // The loader is tied to page events: onPageStarted starts it and onPageFinished stops it.
        // Both skip the call when the host is not an IxdebexPayDigitizationActivity.
        this.webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageFinished(view, url);
                EPayLogger.d("TermsAndConditions", "Finished loading terms and conditions html");
                IxdebexPayDigitizationActivity digitizationActivity = IxdebexPayDigitizationTermsAndConditionsFragment.this.getDigitizationActivity();
                if (digitizationActivity != null) {
                    digitizationActivity.stopLoader();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageStarted(view, url, favicon);
                EPayLogger.d("TermsAndConditions", "Started loading terms and conditions html");
                IxdebexPayDigitizationActivity digitizationActivity = IxdebexPayDigitizationTermsAndConditionsFragment.this.getDigitizationActivity();
                if (digitizationActivity != null) {
                    digitizationActivity.startLoader();
                }
            }
        };

        WebViewWithScrollRange currentWebView = this.webView;
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            currentWebView = null;
        }

        // File access is switched off and JavaScript on before any content loads.
        currentWebView.getSettings().setAllowFileAccess(false);
        currentWebView = this.webView;
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            currentWebView = null;
        }

        currentWebView.getSettings().setJavaScriptEnabled(true);
        currentWebView = this.webView;
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            currentWebView = null;
        }

        WebViewClient client = this.webViewClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewClient");
            client = null;
        }

        currentWebView.setWebViewClient(client);
        // Dark mode and clearing happen before loadDataWithBaseURL, so the page renders with these
        // settings and without earlier cookies or cache.
        enableWebViewDarkMode();
        clearAllWebViewCacheAndCookies();
        // Without HTML nothing loads, so onPageStarted never fires and the loader is never
        // started.
        if (this.termsAndConditions != null) {
            EPayLogger.d("TermsAndConditions", "About to load html");
            currentWebView = this.webView;
            if (currentWebView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                currentWebView = null;
            }

            String htmlContent = this.termsAndConditions;
            Intrinsics.checkNotNull(htmlContent);
            // The HTML string goes straight in as UTF-8 text/html with no base URL and no history
            // URL.
            currentWebView.loadDataWithBaseURL(null, htmlContent, "text/html; charset=utf-8", "UTF-8", null);
        }

    }

    /**
     * Clears cookies first, then the cache, history and form data.
     */
    private final void clearAllWebViewCacheAndCookies() {
        this.clearCookies();
        this.clearCacheAndHistory();
    }

    private final void clearCacheAndHistory() {
        WebViewWithScrollRange currentWebView = this.webView;
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            currentWebView = null;
        }

        // Passing true also removes disk cache files, not just the in-memory cache.
        currentWebView.clearCache(true);
        currentWebView = this.webView;
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            currentWebView = null;
        }

        currentWebView.clearHistory();
        currentWebView = this.webView;
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            currentWebView = null;
        }

        currentWebView.clearFormData();
    }

    /**
     * Passing null to removeAllCookies means no callback is awaited; flush persists the removal.
     * If hasCookies still reports cookies, the WebView database files are deleted as a fallback.
     */
    private final void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        boolean hasCookies = CookieManager.getInstance().hasCookies();
        if (hasCookies) {
            this.forceClearDatabase();
        }

    }

    /**
     * Deletes each database file through the activity context; each deletion re-reads getActivity
     * and is skipped when the fragment is detached.
     */
    private final void forceClearDatabase() {
        Context context = this.getActivity();
        if (context != null) {
            context.deleteDatabase("webview.db");
        }

        context = this.getActivity();
        if (context != null) {
            context.deleteDatabase("webviewCache.db");
        }

    }

    /**
     * Reads the night-mode bits of the configuration: 16 leads to setDarkMode(false), 32 to
     * setDarkMode(true), and any other value leaves the settings as they are.
     */
    private final void enableWebViewDarkMode() {
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // Follow the night mode bits of the current configuration
            switch (this.getResources().getConfiguration().uiMode & 48) {
                case 16:
                    this.setDarkMode(false);
                    break;
                case 32:
                    this.setDarkMode(true);
            }
        }

    }

    /**
     * Acts only for true; setDarkMode(false) changes nothing. It tries the "ALGORITHMIC_DARKENING"
     * path first, which also needs API 29 or higher. It uses the "FORCE_DARK" path with value 2
     * only when h.a does not pass "ALGORITHMIC_DARKENING".
     */
    private final void setDarkMode(boolean isDarkModeOn) {
        WebViewWithScrollRange currentWebView;
        if (isDarkModeOn) {
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    currentWebView = this.webView;
                    if (currentWebView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        currentWebView = null;
                    }

                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(currentWebView.getSettings(), isDarkModeOn);
                }
            } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                currentWebView = this.webView;
                if (currentWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    currentWebView = null;
                }

                int forceDarkMode;
                if (isDarkModeOn) {
                    forceDarkMode = 2;
                } else {
                    forceDarkMode = 0;
                }

                WebSettingsCompat.setForceDark(currentWebView.getSettings(), forceDarkMode);
            }
        }

    }

    /**
     * Does nothing when the button already faces the requested way. Otherwise it spins by 180
     * times the sign; for example, from Down, asking for Up rotates by -180. The end action then
     * flips rotationOrientation and clears isRotating.
     */
    private final void rotateScrollButton(IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation orientation) {
        if (this.rotationOrientation != orientation) {
            AppCompatImageButton button = this.scrollbutton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scrollbutton");
                button = null;
            }

            button.animate().rotationBy(180.0F * (float)orientation.getValue()).setDuration(250L).withStartAction(() -> {
                IxdebexPayDigitizationTermsAndConditionsFragment.this.isRotating = true;
            }).withEndAction(() -> {
                if (IxdebexPayDigitizationTermsAndConditionsFragment.this.rotationOrientation == IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation.Up) {
                    IxdebexPayDigitizationTermsAndConditionsFragment.this.rotationOrientation = IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation.Down;
                } else {
                    IxdebexPayDigitizationTermsAndConditionsFragment.this.rotationOrientation = IxdebexPayDigitizationTermsAndConditionsFragment.RotationOrientation.Up;
                }

                IxdebexPayDigitizationTermsAndConditionsFragment.this.isRotating = false;
            });
        }

    }

    /**
     * Returns null when the fragment is detached or hosted by any other activity, which makes the
     * loader calls no-ops.
     */
    private final IxdebexPayDigitizationActivity getDigitizationActivity() {
        FragmentActivity activity = this.getActivity();
        return activity instanceof IxdebexPayDigitizationActivity ? (IxdebexPayDigitizationActivity)activity : null;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param termsAndConditions The html of terms and conditions.
     * @return A new instance of fragment IxdebexPayDigitizationTermsAndConditionsFragment.
     */
    public static final IxdebexPayDigitizationTermsAndConditionsFragment newInstance(String termsAndConditions) {
        // Static shortcut to Companion.newInstance, with the same argument bundling.
        return Companion.newInstance(termsAndConditions);
    }
}
