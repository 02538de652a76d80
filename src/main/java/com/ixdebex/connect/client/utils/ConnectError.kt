package com.ixdebex.connect.client.utils

import com.ixdebex.connect.client.models.step.Step
import util.q6.c

/**
 * Every error carries an Int code; only ServerError allows a null message.
 */
sealed class ConnectError {
    abstract val message: String?
    abstract val code: Int

    data class ServerError(
        @c("code")
        override val code: Int,
        @c("message")
        override val message: String? = null,
        @c("requestId")
        val requestId: String? = null,
        @c("supportId")
        val supportId: String? = null,
        @c("absoluteStep")
        val absoluteStep: Step? = null,
        @c("alternativeSteps")
        val alternativeSteps: List<Step>? = null,
    ) : ConnectError()

    /**
     * The message is never null here; it falls back to a fixed default.
     */
    data class InternalError(
        @c("code")
        override val code: Int,
        @c("message")
        override val message: String = "Internal Error !",
    ) : ConnectError()
}
