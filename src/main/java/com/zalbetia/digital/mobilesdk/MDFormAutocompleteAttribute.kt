/*
 * An optional autocomplete value and label; hasNonNullValues is true if either is set.
 */
package com.zalbetia.digital.mobilesdk

data class MDFormAutocompleteAttribute(
    val value: String? = null,
    val label: String? = null,
) {
    internal fun hasNonNullValues() = value != null || label != null
}
