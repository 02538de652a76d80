// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the framework the app is written in.
package com.zalbetia.digital.mobilesdk;

public enum MDSdkFrameworkType {
    Native, Flutter
}
