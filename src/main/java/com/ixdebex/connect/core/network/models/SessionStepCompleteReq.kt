/*
 * Request body completing one step of a session, with optional encrypted data and username.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

data class SessionStepCompleteReq(
    @c("session_id") val sessionId: String,
    @c("step_type") val stepType: String,
    @c("encrypted_data") val data: String? = null,
    val username: String? = null
) {
    /**
     * The three-argument form always leaves username null.
     */
    constructor(sessionId: String, stepType: String, data: String?) : this(
        sessionId = sessionId,
        stepType = stepType,
        data = data,
        username = null
    )
}
