/*
 * Checks an incoming deep-link URL against the cached scheme, the host of the cached base URL and
 * a fixed path prefix, then turns its query parameters into either a step to continue with or a
 * failure. The checks run in a fixed order, and the first one that fails returns an InternalError
 * with its own code (8001 to 8005), so no later check sees a URI that failed an earlier one. An
 * error parameter takes priority over the step parameters and yields a ServerError that still
 * carries whatever phase and next step were sent.
 */
package com.ixdebex.connect.internal.services.authorize

import android.net.Uri
import com.ixdebex.connect.client.models.step.Step
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectError
import com.ixdebex.connect.client.utils.ConnectResult
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.utils.host
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object DeppLinkParser : KoinComponent {

    private val logger: Logger by inject()
    private val cache: Cache by inject()
    private val tag = DeppLinkParser::class.java.simpleName
    /**
     * Computed once, when the object is first initialized; if no base URL is cached at that
     * moment, the host check is skipped on every later call.
     */
    private val host = cache.baseUrl?.let { it.host() }

    private const val DEFAULT_PATH_PREFIX = "/action"

    fun parse(url: String): ConnectResult<StepResponse, ConnectError> {
        // A URL that cannot be parsed returns code 8001 without a log entry.
        val uri = runCatching { Uri.parse(url) }.getOrNull()
            ?: return ConnectResult
                .Failure(ConnectError.InternalError(8001))

        val expectedScheme = cache.scheme
        if (!uri.scheme.equals(expectedScheme, ignoreCase = true)) {
            logger.error(tag, 8002, "Scheme mismatch: expected $expectedScheme, got ${uri.scheme}")
            return ConnectResult
                .Failure(ConnectError.InternalError(8002))
        }

        if (host != null && !uri.host.equals(host, ignoreCase = true)) {
            logger.error(tag, 8003, "Host mismatch: expected $host, got ${uri.host}")
            return ConnectResult
                .Failure(ConnectError.InternalError(8003))
        }

        val path = uri.path.orEmpty()
        // This is a prefix match that ignores case, so both "/Action/x" and "/actions" pass.
        if (!path.startsWith(DEFAULT_PATH_PREFIX, ignoreCase = true)) {
            logger.error(tag, 8004, "Path mismatch: expected $DEFAULT_PATH_PREFIX, got ${uri.path}")
            return ConnectResult
                .Failure(ConnectError.InternalError(8004))
        }

        val error = uri.getQueryParameter("error")
        val phase = uri.getQueryParameter("phase")
        val next = uri.getQueryParameter("next_step")

        // A blank error value counts as absent, and the URL goes on to the step checks.
        if (!error.isNullOrBlank()) {
            val description = uri.getQueryParameter("error_description")
            logger.error(tag, 401, "Authentication error: $error ($description)")
            // For example, error=denied with no error_description gives the message "denied ()".
            return ConnectResult.Failure(
                error = ConnectError.ServerError(
                    code = 401, // Unauthorized
                    message = String.format("%s (%s)", error, description ?: ""),
                    absoluteStep = Step(type = next, phase = phase)
                )
            )
        }

        // Both values must be non-blank; for example, "?phase=auth" alone returns 8005.
        if (phase.isNullOrBlank() || next.isNullOrBlank()) {
            logger.error(tag, 8005, "Missing parameters: phase=$phase, next=$next")
            return ConnectResult
                .Failure(ConnectError.InternalError(8005))
        }

        return ConnectResult.Success(StepResponse(Step(type = next, phase = phase)))
    }
}
