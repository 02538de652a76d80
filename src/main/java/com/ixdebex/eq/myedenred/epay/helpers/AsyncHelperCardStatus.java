package com.ixdebex.eq.myedenred.epay.helpers;

import util.f8.a;
import util.f8.b;
import util.k7.h;

/**
 * Forwards the card status, or on failure both the numeric error code and the message. The success
 * value must be of type h.
 */
public final class AsyncHelperCardStatus extends a {

    private final Delegate mDelegate;

    @Override
    public void onComplete(b asyncResult) {
        if (asyncResult.isSuccessful()) {
            mDelegate.onSuccess((h) asyncResult.a());
        } else {
            mDelegate.onError(asyncResult.getErrorCode(), asyncResult.b());
        }
    }

    public AsyncHelperCardStatus(Delegate mDelegate) {
        super();
        this.mDelegate = mDelegate;
    }

    public interface Delegate {
        void onSuccess(h cardStatus);

        void onError(int errorCode, String errorMessage);
    }
}
