/*
 * Payload for a form listener: a timestamp plus an optional form id and trigger type.
 */
package com.zalbetia.digital.mobilesdk

data class MDCustomFormListenerData internal constructor(
    val timestamp: Long,
    val formId: String?,
    val formTriggerType: FormTriggerType?,
)
