// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the app's listener to a form's events.
package com.zalbetia.digital.mobilesdk;

public abstract class MDFormListener {
    public abstract void onCodeFormReady(MDFormListenerData listenerData);

    public abstract void onFormClosed(MDFormListenerData listenerData);

    public abstract void onFormDismissed(MDFormListenerData listenerData);

    public abstract void onFormDisplayed(MDFormListenerData listenerData);

    public abstract void onFormLinkSelected(MDFormListenerData listenerData);

    public abstract void onFormSubmitted(MDFormListenerData listenerData);

    public abstract void onFormThankYouPrompt(MDFormListenerData listenerData);
}
