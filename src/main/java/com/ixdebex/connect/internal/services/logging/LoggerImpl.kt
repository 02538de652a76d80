/*
 * Prints tagged log lines to standard output, but only while the injected cache reports debug mode
 * as on. All three public methods funnel into one private step that reads that flag on each call,
 * then prefixes the level name and a fixed library tag.
 */
package com.ixdebex.connect.internal.services.logging

import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.enums.LogLevel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LoggerImpl: Logger, KoinComponent {

    private val cache: Cache by inject()

    private fun formatTag(tag: String): String {
        return "[com.ixdebex.connect] [$tag]"
    }

    private fun log(level: LogLevel, tag: String, message: String) {
        if (!cache.getIsDebugModeEnabled()) {
            return
        }

        // Example: "[ERROR] [com.ixdebex.connect] [Network] -> Code : 1002, Message : timeout".
        println("[${level.name}] ${formatTag(tag)} -> $message")
    }

    override fun debug(tag: String, message: String) {
        log(LogLevel.DEBUG, tag, message)
    }

    override fun info(tag: String, message: String) {
        log(LogLevel.INFO, tag, message)
    }

    override fun error(tag: String, code: Int, message: String?) {
        // A null message is printed as the text null, so code 1007 with no message gives "Code :
        // 1007, Message : null".
        log(LogLevel.ERROR, tag, "Code : ${code}, Message : $message")
    }
}
