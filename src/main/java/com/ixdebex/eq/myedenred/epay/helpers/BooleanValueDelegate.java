/*
 * Reports completion as a success flag plus an error string.
 */
package com.ixdebex.eq.myedenred.epay.helpers;

public interface BooleanValueDelegate {
    void onFinished(boolean success, String error);
}
