/*
 * Logging contract that ConsoleLogger implements. Every parameter defaults to null, so callers may
 * supply only the fields they have.
 */
package com.ixdebex.cardmanager.utils.logger

import com.ixdebex.cardmanager.utils.exception.CardManagerException

internal interface Logger {
    fun debug(tag: String? = null, message: String? = null)
    fun info(tag: String? = null, message: String? = null)
    fun error(tag: String? = null, exception: CardManagerException? = null)
    fun error(tag: String? = null, message: String? = null, code: String? = null)
}
