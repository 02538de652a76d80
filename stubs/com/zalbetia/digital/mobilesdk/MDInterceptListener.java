// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the app's listener to intercept events.
package com.zalbetia.digital.mobilesdk;

public abstract class MDInterceptListener {
    public abstract void onInterceptDisplayed(MDInterceptListenerData listenerData);

    public abstract void onInterceptAccepted(MDInterceptListenerData listenerData);

    public abstract void onInterceptDeclined(MDInterceptListenerData listenerData);

    public abstract void onInterceptDeferred(MDInterceptListenerData listenerData);
}
