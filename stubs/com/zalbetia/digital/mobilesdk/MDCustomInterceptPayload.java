// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the texts of a custom intercept.
package com.zalbetia.digital.mobilesdk;

public class MDCustomInterceptPayload {
    private String titleText;
    private String subtitleText;
    private String provideFeedbackText;
    private String declineText;
    private String deferText;

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getProvideFeedbackText() {
        return provideFeedbackText;
    }

    public String getDeclineText() {
        return declineText;
    }

    public String getDeferText() {
        return deferText;
    }
}
