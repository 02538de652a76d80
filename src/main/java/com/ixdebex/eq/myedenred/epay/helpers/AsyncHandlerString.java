package com.ixdebex.eq.myedenred.epay.helpers;

import util.f8.a;
import util.f8.b;

/**
 * Forwards an async result to the delegate. On success the value must be a String, or the cast
 * throws.
 */
public final class AsyncHandlerString extends a {

    private final Delegate mDelegate;

    @Override
    public void onComplete(b asyncResult) {
        if (asyncResult.isSuccessful()) {
            mDelegate.onSuccess((String) asyncResult.a());
        } else {
            mDelegate.onError(asyncResult.b());
        }
    }

    public AsyncHandlerString(Delegate mDelegate) {
        super();
        this.mDelegate = mDelegate;
    }

    public interface Delegate {
        void onSuccess(String value);

        void onError(String errorMessage);
    }
}
