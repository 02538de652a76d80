/*
 * Form submission event whose data-class equality compares only the payload, ignoring id and
 * timestamp.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

import com.zalbetia.mobile.sdk.internal.eventbus.events.model.FormSubmission

data class DFFormSubmitted(override val payload: FormSubmission<*>) : DFEvent<FormSubmission<*>>()
