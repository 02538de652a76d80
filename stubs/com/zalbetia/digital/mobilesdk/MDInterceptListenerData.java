// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: what an intercept event tells.
package com.zalbetia.digital.mobilesdk;

public class MDInterceptListenerData {
    private final long timestamp;
    private final String engagementId;
    private final MDEngagementType engagementType;

    MDInterceptListenerData(long timestamp, String engagementId, MDEngagementType engagementType) {
        this.timestamp = timestamp;
        this.engagementId = engagementId;
        this.engagementType = engagementType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public MDEngagementType getEngagementType() {
        return engagementType;
    }
}
