package com.ixdebex.eq.myedenred.epay.init;

/**
 * The outcome of one of the payment SDK's start-ups.
 */
public interface InitSdkCallback {
    void onSuccess();

    void onError(String error);
}
