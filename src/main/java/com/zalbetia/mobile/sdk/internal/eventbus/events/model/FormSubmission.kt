/*
 * Immutable value holding a submitted form's identifiers and its fields, all typed by one
 * FormField subtype.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events.model

internal data class FormSubmission<T : FormField<*>>(
        val feedbackUuid: String,
        val ccid: String,
        val formId: String,
        val formType: String,
        val formFields: Iterable<T>
)
