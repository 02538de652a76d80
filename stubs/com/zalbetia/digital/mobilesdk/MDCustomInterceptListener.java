// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the app's listener to a custom intercept's targeting (evaluated by the backend,
// which is not rebuilt: the stand-in never calls it).
package com.zalbetia.digital.mobilesdk;

public abstract class MDCustomInterceptListener {
    public abstract void onTargetEvaluationSuccess(MDCustomInterceptListenerData listenerData);
}
