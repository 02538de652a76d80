// Stand-in for the feedback SDK (not served), as its facade ZalbetiaDigital uses it: the answer to a call that only succeeds or fails.
package com.zalbetia.digital.mobilesdk;

public interface MDResultCallback {
    void onSuccess();

    void onError(MDExternalError error);
}
