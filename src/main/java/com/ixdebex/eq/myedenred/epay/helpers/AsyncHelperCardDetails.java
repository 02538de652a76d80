/*
 * Turns an AsyncHandler completion into exactly one delegate call. On success the result is cast
 * to DigitalCardDetails; on failure both the numeric error code and the message reach onError, so
 * callers can branch on the code.
 */
package com.ixdebex.eq.myedenred.epay.helpers;

import tshsdk.AsyncHandler;
import tshsdk.AsyncResult;
import tshsdk.DigitalCardDetails;

public final class AsyncHelperCardDetails extends AsyncHandler {

    private final Delegate mDelegate;

    @Override
    public void onComplete(AsyncResult asyncResult) {
        if (asyncResult.isSuccessful()) {
            mDelegate.onSuccess((DigitalCardDetails) asyncResult.getResult());
        } else {
            mDelegate.onError(asyncResult.getErrorCode(), asyncResult.getErrorMessage());
        }
    }

    public AsyncHelperCardDetails(Delegate mDelegate) {
        super();
        this.mDelegate = mDelegate;
    }

    public interface Delegate {
        void onSuccess(DigitalCardDetails cardDetails);

        void onError(int errorCode, String errorMessage);
    }
}
