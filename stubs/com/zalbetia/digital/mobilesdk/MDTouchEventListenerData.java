// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: what a touch tells.
package com.zalbetia.digital.mobilesdk;

public class MDTouchEventListenerData {
    private long timestamp;
    private float x;
    private float y;

    public long getTimestamp() {
        return timestamp;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
