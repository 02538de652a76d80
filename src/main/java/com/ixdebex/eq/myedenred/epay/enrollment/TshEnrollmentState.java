package com.ixdebex.eq.myedenred.epay.enrollment;

/**
 * The steps of a card's enrolment, as TshEnrollment reports them to its delegate.
 */
public enum TshEnrollmentState {
    WSE_CHECK_START,
    WSE_CHECK_ERROR,
    ELIGIBILITY_CHECK_START,
    ELIGIBILITY_CHECK_ERROR,
    ELIGIBILITY_TERMS_AND_CONDITIONS,
    DIGITIZATION_START,
    DIGITIZATION_ERROR,
    ENROLLING_CODE_REQUIRED,
    ENROLLING_ERROR,
    ENROLLING_FINISHED_WAITING_FOR_SERVER
}
