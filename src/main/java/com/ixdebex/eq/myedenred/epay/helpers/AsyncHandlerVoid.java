/*
 * Turns an AsyncHandler completion into exactly one delegate call. On success onSuccess runs
 * without arguments and any result value is discarded; otherwise the error message goes to
 * onError.
 */
package com.ixdebex.eq.myedenred.epay.helpers;

import tshsdk.AsyncHandler;
import tshsdk.AsyncResult;

public final class AsyncHandlerVoid extends AsyncHandler {

    private final Delegate mDelegate;

    @Override
    public void onComplete(AsyncResult asyncResult) {
        if (asyncResult.isSuccessful()) {
            mDelegate.onSuccess();
        } else {
            mDelegate.onError(asyncResult.getErrorMessage());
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
