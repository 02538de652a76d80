/*
 * Forwards a completion to a delegate. On success it calls d0.a with result.a() and then calls
 * onSuccess with null, so the bitmap parameter never carries a value. On failure, the message of
 * the result's error code goes to onError.
 */
package com.ixdebex.eq.myedenred.epay.helpers;

import util.i.d0;
import util.q7.a;
import util.q7.b;

public final class AsyncHandlerCardBitmap extends a {
    private final Delegate mDelegate;

    @Override
    public void onComplete(b result) {
        if (result.isSuccessful()) {
            Delegate delegate = this.mDelegate;
            d0.a(result.a());
            delegate.onSuccess(null);
        } else {
            this.mDelegate.onError(result.getErrorCode().getMessage());
        }
    }

    public AsyncHandlerCardBitmap(Delegate mDelegate) {
        super();
        this.mDelegate = mDelegate;
    }

    public interface Delegate {
        void onSuccess(util.o7.b bitmap);

        void onError(String errorMessage);
    }
}
