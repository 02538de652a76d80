package com.ixdebex.eq.myedenred.epay.helpers;

import util.f8.a;
import util.f8.b;
import util.k7.e;

/**
 * Forwards the card details, or on failure both the numeric error code and the message. The
 * success value must be of type e.
 */
public final class AsyncHelperCardDetails extends a {

    private final Delegate mDelegate;

    @Override
    public void onComplete(b asyncResult) {
        if (asyncResult.isSuccessful()) {
            mDelegate.onSuccess((e) asyncResult.a());
        } else {
            mDelegate.onError(asyncResult.getErrorCode(), asyncResult.b());
        }
    }

    public AsyncHelperCardDetails(Delegate mDelegate) {
        super();
        this.mDelegate = mDelegate;
    }

    public interface Delegate {
        void onSuccess(e cardDetails);

        void onError(int errorCode, String errorMessage);
    }
}
