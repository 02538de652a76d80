// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the kind of an engagement.
package com.zalbetia.digital.mobilesdk;

public enum MDEngagementType {
    form
}
