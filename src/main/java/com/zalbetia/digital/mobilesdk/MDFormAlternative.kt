/*
 * Pairs an alternative's identifier with the label shown for it.
 */
package com.zalbetia.digital.mobilesdk

data class MDFormAlternative (
    val alternativeId: String,
    val label: String
)
