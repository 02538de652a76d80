// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the answer to a call that succeeds with a message.
package com.zalbetia.digital.mobilesdk;

public interface MDCallback {
    void onSuccess(String message);

    void onError(MDExternalError error);
}
