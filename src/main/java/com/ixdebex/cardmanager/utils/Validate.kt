package com.ixdebex.cardmanager.utils

/**
 * Argument checks of the SDK's public models.
 */
internal object Validate {
    /**
     * Throws IllegalArgumentException naming the argument when the value is null or empty.
     */
    fun notEmpty(value: String?, name: String) {
        require(!value.isNullOrEmpty()) { "$name must not be empty" }
    }
}
