// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the app's listener to touches (the stand-in has no form screen to touch, so it never calls it).
package com.zalbetia.digital.mobilesdk;

public abstract class MDTouchEventListener {
    public abstract void onTouchEvent(MDTouchEventListenerData touchEventData);
}
