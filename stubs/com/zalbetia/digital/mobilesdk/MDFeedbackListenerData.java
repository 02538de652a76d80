// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: what submitted feedback tells.
package com.zalbetia.digital.mobilesdk;

public class MDFeedbackListenerData {
    private final long timestamp;
    private final String engagementId;
    private final String feedbackClientCorrelationId;
    private final String feedbackPayload;

    MDFeedbackListenerData(long timestamp, String engagementId, String feedbackClientCorrelationId, String feedbackPayload) {
        this.timestamp = timestamp;
        this.engagementId = engagementId;
        this.feedbackClientCorrelationId = feedbackClientCorrelationId;
        this.feedbackPayload = feedbackPayload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public String getFeedbackClientCorrelationId() {
        return feedbackClientCorrelationId;
    }

    public String getFeedbackPayload() {
        return feedbackPayload;
    }
}
