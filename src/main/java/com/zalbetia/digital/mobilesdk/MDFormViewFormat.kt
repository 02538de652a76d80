/*
 * Optional display hints for a form component; each field defaults to null, meaning unset.
 */
package com.zalbetia.digital.mobilesdk

data class MDFormViewFormat(
    val selectionStyle: MDFormSelectionStyle? = null,
    val format: MDFormFormatType? = null,
    val showLabels: Boolean? = null,
    val maxLength: Int? = null,
    val numberOfLines: Int? = null,
    val alternativesOrder: MDFormAlternativeOrder? = null,
    val imageAlignment: MDImageAlignment? = null
) {
    /**
     * True if any hint is set; for example, only maxLength = 10 gives true, while all defaults
     * give false.
     */
    internal fun hasNonNullValues() =
        selectionStyle != null ||
        format != null ||
        showLabels != null ||
        maxLength != null ||
        numberOfLines != null ||
        alternativesOrder != null ||
        imageAlignment != null
}
