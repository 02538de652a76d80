/*
 * Models the result of completing one authentication session step: an HTTP-style status, the next
 * step, an error text and optional encrypted data.
 */
package com.ixdebex.connect.core.network.models

import util.sb.c

internal data class SessionStepCompleteResp(
    val status : Int?,
    @c("next_step")
    val nextStep: AuthenticationPipelineStepInfo?,
    val error : String?,
    @c("encrypted_data")
    val data :String ? =  null
) {
    constructor(status: Int?, error: String?) : this(status, null, error)

    fun isSuccess(): Boolean {
        // Only exactly 200 counts as success, unlike TokenResp, which accepts the whole 2xx range.
        return status != null && status == 200
    }
}
