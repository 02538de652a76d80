/*
 * Request body naming the session and the step type to start.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

internal data class SessionStepStartReq(
    @c("session_id")
    val sessionId:String?,
    @c("step_type")
    val stepType :String?
)
