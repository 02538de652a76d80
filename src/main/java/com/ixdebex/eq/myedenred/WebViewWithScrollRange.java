/*
 * Exposes WebView's protected computeVerticalScrollRange() through a public getter, so code
 * outside the view can read the full scrollable content height. The constructors only forward to
 * WebView's matching ones.
 */
package com.ixdebex.eq.myedenred;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class WebViewWithScrollRange extends WebView {
    public final int getVerticalScrollRange() {
        return this.computeVerticalScrollRange();
    }

    public WebViewWithScrollRange(Context context) {
        super(context);
    }

    public WebViewWithScrollRange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewWithScrollRange(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
