/*
 * Turns an AsyncHandler completion into exactly one delegate call. On success the result is cast
 * to String[] for onSuccess; otherwise the error message goes to onError. A non-null result of
 * another type throws ClassCastException.
 */
package com.ixdebex.eq.myedenred.epay.helpers;

import tshsdk.AsyncHandler;
import tshsdk.AsyncResult;

public final class AsyncHandlerStringArray extends AsyncHandler {
    private final Delegate mDelegate;

    @Override
    public void onComplete(AsyncResult asyncResult) {
        if (asyncResult.isSuccessful()) {
            mDelegate.onSuccess((String[]) asyncResult.getResult());
        } else {
            mDelegate.onError(asyncResult.getErrorMessage());
        }
    }

    public AsyncHandlerStringArray(Delegate mDelegate) {
        super();
        this.mDelegate = mDelegate;
    }

    public interface Delegate {
        void onSuccess(String[] value);

        void onError(String errorMessage);
    }
}
