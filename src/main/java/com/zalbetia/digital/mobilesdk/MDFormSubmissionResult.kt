/*
 * Submission outcome: a success flag, with an error message when it failed.
 */
package com.zalbetia.digital.mobilesdk

data class MDFormSubmissionResult internal constructor(
    val isSuccess: Boolean,
    val errorMessage: String? = null
)
