/*
 * Receives each enrollment state change together with an error string.
 */
package com.ixdebex.eq.myedenred.epay.enrollment;

public interface TshEnrollmentDelegate {
    void onStateChange(TshEnrollmentState state, String error);
}
