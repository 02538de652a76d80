// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: what a form event tells.
package com.zalbetia.digital.mobilesdk;

public class MDFormListenerData {
    private final long timestamp;
    private final String engagementId;
    private final FormTriggerType formTriggerType;
    private final String url;
    private final boolean blocked;
    private final String formLocaleSet;
    private final String formLocaleDisplay;
    private final MDAppearanceMode formHeaderAppearanceSet;
    private final MDAppearanceMode formHeaderAppearanceDisplay;

    MDFormListenerData(long timestamp, String engagementId, FormTriggerType formTriggerType, String url, boolean blocked, String formLocaleSet, String formLocaleDisplay, MDAppearanceMode formHeaderAppearanceSet, MDAppearanceMode formHeaderAppearanceDisplay) {
        this.timestamp = timestamp;
        this.engagementId = engagementId;
        this.formTriggerType = formTriggerType;
        this.url = url;
        this.blocked = blocked;
        this.formLocaleSet = formLocaleSet;
        this.formLocaleDisplay = formLocaleDisplay;
        this.formHeaderAppearanceSet = formHeaderAppearanceSet;
        this.formHeaderAppearanceDisplay = formHeaderAppearanceDisplay;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public FormTriggerType getFormTriggerType() {
        return formTriggerType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getFormLocaleSet() {
        return formLocaleSet;
    }

    public String getFormLocaleDisplay() {
        return formLocaleDisplay;
    }

    public MDAppearanceMode getFormHeaderAppearanceSet() {
        return formHeaderAppearanceSet;
    }

    public MDAppearanceMode getFormHeaderAppearanceDisplay() {
        return formHeaderAppearanceDisplay;
    }
}
