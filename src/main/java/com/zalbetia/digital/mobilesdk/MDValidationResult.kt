/*
 * Generic validation outcome: an optional value, a validity flag and an optional error message.
 */
package com.zalbetia.digital.mobilesdk

data class MDValidationResult<T>(
    val value: T? = null,
    val isValid: Boolean,
    val errorMessage: String? = null,
)
