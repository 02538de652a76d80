/*
 * Maps the caller's start-session request to the request DTO, filling client id, tenant and
 * redirect URI from the injected cache, and maps the server's reply to the public response.
 * Failures are logged with a numeric code and signalled by returning null, not by throwing.
 */
package com.ixdebex.connect.internal.features.session.mapper

import android.net.Uri
import com.ixdebex.connect.client.models.session.StartSessionRequest
import com.ixdebex.connect.client.models.session.StartSessionResponse
import com.ixdebex.connect.internal.features.session.models.request.Idp
import com.ixdebex.connect.internal.features.session.models.request.StartSessionRequestDto
import com.ixdebex.connect.internal.features.session.models.response.StartSessionResponseDto
import com.ixdebex.connect.internal.services.cache.Cache
import com.ixdebex.connect.internal.services.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object SessionMapper: KoinComponent {
    private const val ERR_BAD_SCHEME_HOST = 4042
    private const val ERR_MISSING_CLIENT_ID = 4011
    private const val ERR_MISSING_TENANT = 4021
    private const val ERR_EMPTY_SCOPES = 4031
    private const val ERR_MISSING_REDIRECT = 4041

    val logger: Logger by inject()

    val cache: Cache by inject()

    private val tag = SessionMapper::class.java.simpleName

    // Builds "<scheme>://<host>/action" from the host of the base URL.
    private fun buildRedirectUriOrNull(scheme: String, baseUrl: String?): String? {
        // A baseUrl with no scheme, such as a bare host name, parses as a path with a null host.
        val uri = Uri.parse(baseUrl ?: return null)

        val host = uri.host ?: return null

        return "$scheme://$host/action"
    }

    fun mapFromRequest(request: StartSessionRequest): StartSessionRequestDto? {
        val dto = StartSessionRequestDto()

        val clientId = cache.clientId
        // Checks run in order clientId, tenant, scopes, redirect URI; the first failure decides
        // the logged code.
        if (clientId.isNullOrEmpty()) {
            logger.error(tag, ERR_MISSING_CLIENT_ID, "Missing clientId while starting session.")
            return null
        }
        dto.clientId = clientId

        val tenant = cache.tenant
        if (tenant.isNullOrEmpty()) {
            logger.error(tag, ERR_MISSING_TENANT, "Missing tenant while starting a session.")
            return null
        }
        dto.tenant = tenant

        // ["a", ""] becomes ["a"]; [""] or an empty list becomes null and fails.
        val scopes = request.scopes.filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }
        if (scopes == null) {
            logger.error(tag, ERR_EMPTY_SCOPES, "Scopes cannot be empty while starting a session.")
            return null
        }
        dto.scopes = scopes

        request.scheme?.let { scheme ->

            cache.saveScheme(scheme)

            // The scheme is cached before this check, so it stays saved if mapping fails; an empty
            // base URL logs here and again below with the same code.
            val baseUrl = cache.baseUrl.takeUnless { it.isNullOrEmpty() } ?: run {
                logger.error(tag, ERR_BAD_SCHEME_HOST, "Base URL cannot be empty while starting a session")
                null
            }

            buildRedirectUriOrNull(scheme, baseUrl)?.let { uri ->
                dto.redirectUri = uri
            } ?: run {
                logger.error(tag, ERR_BAD_SCHEME_HOST, "Invalid base URL host when building redirect URI.")
                return null
            }
        } ?: run {
            // Without a scheme, the cached redirect URI is used as is, checked only for emptiness.
            val redirectUri = cache.redirectUri
            if (redirectUri.isNullOrEmpty()) {
                logger.error(tag, ERR_MISSING_REDIRECT, "Redirect URI cannot be empty while starting a session.")
                return null
            }

            dto.redirectUri = redirectUri
        }

        // Empty strings count as absent, leaving the optional accessToken and idp unset.
        request.accessToken?.takeIf { it.isNotEmpty() }?.let { accessToken ->
            dto.accessToken = accessToken
        }

        request.providerName?.takeIf { it.isNotEmpty() }?.let { providerName ->
            dto.idp = Idp(providerName)
        }

        return dto
    }

    fun mapForResponse(response: StartSessionResponseDto): StartSessionResponse? {

        // Only sessionId is validated; requestId passes through unchecked.
        val sessionId = response.sessionId
        if (sessionId.isNullOrEmpty()) {
            logger.error(tag, 4014, "Server returned invalid sessionId")
            return null
        }

        return StartSessionResponse(
            sessionId,
            response.absolute(),
            response.alternatives(),
            response.requestId,
        )
    }
}
