/*
 * Severity labels whose enum names appear verbatim in printed log lines.
 */
package com.ixdebex.connect.internal.services.logging.enums

internal enum class LogLevel {
    INFO, DEBUG, ERROR
}
