// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: what showed a form.
package com.zalbetia.digital.mobilesdk;

public enum FormTriggerType {
    code, notification, customIntercept
}
