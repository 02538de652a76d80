package com.ixdebex.eq.myedenred.epay.helpers;

import util.f8.a;
import util.f8.b;

/**
 * Forwards only the outcome. Any success value is discarded, and failures pass their message.
 */
public final class AsyncHandlerVoid extends a {

    private final Delegate mDelegate;

    @Override
    public void onComplete(b asyncResult) {
        if (asyncResult.isSuccessful()) {
            mDelegate.onSuccess();
        } else {
            mDelegate.onError(asyncResult.b());
        }
    }

    public AsyncHandlerVoid(Delegate mDelegate) {
        super();
        this.mDelegate = mDelegate;
    }

    public interface Delegate {
        void onSuccess();

        void onError(String errorMessage);
    }
}
