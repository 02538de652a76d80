/*
 * Turns an AsyncHandler completion into exactly one delegate call. On success the result is cast
 * to Boolean for onSuccess; otherwise the error message goes to onError. A non-null result of
 * another type throws ClassCastException.
 */
package com.ixdebex.eq.myedenred.epay.helpers;

import tshsdk.AsyncHandler;
import tshsdk.AsyncResult;

public final class AsyncHandlerBool extends AsyncHandler {

    private final Delegate mDelegate;

    @Override
    public void onComplete(AsyncResult asyncResult) {
        if (asyncResult.isSuccessful()) {
            mDelegate.onSuccess((Boolean) asyncResult.getResult());
        } else {
            mDelegate.onError(asyncResult.getErrorMessage());
        }
    }

    public AsyncHandlerBool(Delegate mDelegate) {
        super();
        this.mDelegate = mDelegate;
    }

    public interface Delegate {
        void onSuccess(Boolean validatable);

        void onError(String errorMessage);
    }
}
