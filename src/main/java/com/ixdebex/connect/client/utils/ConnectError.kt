/*
 * Describes failures in two forms that both expose a code and a message. ServerError is a server's
 * error reply, with fields mapped by Gson names. InternalError is raised locally.
 */
package com.ixdebex.connect.client.utils

import com.ixdebex.connect.client.models.step.Step
import com.google.gson.annotations.SerializedName

sealed class ConnectError {
    abstract val message: String?
    abstract val code: Int

    /**
     * Only code is required in the constructor. Every other field, including the suggested steps,
     * defaults to null.
     */
    data class ServerError(
        @SerializedName("code")
        override val code: Int,
        @SerializedName("message")
        override val message: String? = null,
        @SerializedName("requestId")
        val requestId: String? = null,
        @SerializedName("supportId")
        val supportId: String? = null,
        @SerializedName("absoluteStep")
        val absoluteStep: Step? = null,
        @SerializedName("alternativeSteps")
        val alternativeSteps: List<Step>? = null,
    ) : ConnectError()

    /**
     * Unlike ServerError, its message is non-null and falls back to a fixed text.
     */
    data class InternalError(
        @SerializedName("code")
        override val code: Int,
        @SerializedName("message")
        override val message: String = "Internal Error !",
    ) : ConnectError()
}
