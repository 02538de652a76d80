// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: what a custom intercept's targeting tells.
package com.zalbetia.digital.mobilesdk;

public class MDCustomInterceptListenerData {
    private String engagementId;
    private Long formPreloadTimestamp;
    private MDEngagementType engagementType;
    private MDCustomInterceptPayload customInterceptPayload;
    private Long targetingEvaluationTimestamp;

    public String getEngagementId() {
        return engagementId;
    }

    public Long getFormPreloadTimestamp() {
        return formPreloadTimestamp;
    }

    public MDEngagementType getEngagementType() {
        return engagementType;
    }

    public MDCustomInterceptPayload getCustomInterceptPayload() {
        return customInterceptPayload;
    }

    public Long getTargetingEvaluationTimestamp() {
        return targetingEvaluationTimestamp;
    }
}
