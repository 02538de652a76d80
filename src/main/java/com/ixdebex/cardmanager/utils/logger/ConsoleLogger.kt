/*
 * Writes SDK logs to Android logcat, but only while ApplicationConfiguration.isEnabledLog is true.
 * The flag is read on every call, so changing it takes effect at once. A null message or exception
 * is logged as the text "null".
 */
package com.ixdebex.cardmanager.utils.logger

import android.util.Log

import com.ixdebex.cardmanager.internal.configuration.ApplicationConfiguration
import com.ixdebex.cardmanager.utils.exception.CardManagerException

internal class ConsoleLogger(
    private val applicationConfiguration: ApplicationConfiguration
) : Logger {

    override fun debug(tag: String?, message: String?) {
        if (applicationConfiguration.isEnabledLog)
            Log.d(tag, message.toString())
    }

    override fun info(tag: String?, message: String?) {
        if (applicationConfiguration.isEnabledLog)
            Log.i(tag, message.toString())
    }

    override fun error(tag: String?, exception: CardManagerException?) {
        if (applicationConfiguration.isEnabledLog)
            // A CardManagerException prints in its brace format, for example "{ Exception in X,
            // Code = 1 }".
            Log.e(tag, exception.toString())
    }

    override fun error(tag: String?, message: String?, code: String?) {
        if (applicationConfiguration.isEnabledLog)
            Log.e(tag, "code : ${code}, message : ${message}")
    }
}
