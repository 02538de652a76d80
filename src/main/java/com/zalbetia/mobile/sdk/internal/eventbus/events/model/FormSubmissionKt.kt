@file:JvmName("FormSubmissionKt")

package com.zalbetia.mobile.sdk.internal.eventbus.events.model

/**
 * Utility function to convert a FormField<T> to a FormField<Any>
 */
@Suppress("UNCHECKED_CAST")
internal fun FormField<out Any>.withValueAsAnyObject(): FormField<Any> {
    // Unchecked cast; type erasure means it never fails here at runtime.
    return this as FormField<Any>
}
