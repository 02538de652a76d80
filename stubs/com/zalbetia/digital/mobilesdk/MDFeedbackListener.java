// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the app's listener to submitted feedback.
package com.zalbetia.digital.mobilesdk;

public abstract class MDFeedbackListener {
    public abstract void onFeedbackSubmitted(MDFeedbackListenerData feedbackData);
}
