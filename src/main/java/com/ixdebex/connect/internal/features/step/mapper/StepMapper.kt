/*
 * Converts between client step models and network DTOs. mapForResponse wraps a step reply in a
 * StepResponse and, depending on currentStep, turns the raw data string into the matching typed
 * StepData. mapFromRequest validates a client request and builds the DTO to send, or logs an error
 * and returns null. The configuration and logger come from Koin and are resolved lazily on first
 * use.
 */
package com.ixdebex.connect.internal.features.step.mapper

import com.ixdebex.connect.client.models.step.StepData
import com.ixdebex.connect.client.models.step.StepRequest
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.utils.ConnectConfiguration
import com.ixdebex.connect.internal.features.step.enums.StepPhase
import com.ixdebex.connect.internal.features.step.enums.StepType
import com.ixdebex.connect.internal.features.step.models.request.StepRequestDto
import com.ixdebex.connect.internal.features.step.models.response.ExternalProtocol
import com.ixdebex.connect.internal.features.step.models.response.StepResponseDto
import com.ixdebex.connect.internal.services.logging.Logger
import com.ixdebex.connect.internal.utils.maskEmail
import com.ixdebex.connect.internal.utils.prefix
import com.ixdebex.connect.internal.utils.provider
import com.ixdebex.connect.internal.utils.suffix
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object StepMapper : KoinComponent {

    /**
     * Only read in the completed phone OTP branch, where lastDigits is passed to suffix.
     */
    private val configuration: ConnectConfiguration by inject()
    private val logger: Logger by inject()
    /**
     * Simple class name, used as the log tag for both validation errors.
     */
    private val tag = StepMapper::class.java.simpleName

    /**
     * currentStep is matched against StepType.type strings to pick how data is decoded.
     */
    fun mapForResponse(
        currentStep: String,
        stepResponseDto: StepResponseDto,
    ): StepResponse {
        // Steps and request ID are set first, and data is added later through copy. Each branch
        // therefore returns either this response or a new copy.
        return StepResponse(
            absoluteStep = stepResponseDto.absolute(),
            alternativeSteps = stepResponseDto.alternatives(),
            requestId = stepResponseDto.requestId,
        ).run {
            val data = stepResponseDto.data
            // A null or empty data string skips all decoding and leaves the response as built
            // above.
            if (data.isNullOrEmpty()) this
            else {
                // Branches are tried in order. A currentStep that matches none of them, such as
                // username or password, gets its data cleared to null.
                when {
                    currentStep == StepType.DEVICE_CHALLENGE.type -> {
                        // The raw string itself is the device verification ID.
                        this.copy(data = StepData.DeviceChallengeData(deviceVerificationId = data))
                    }

                    currentStep == StepType.PHONE_NUMBER_OTP.type -> {
                        val absolute = this.absoluteStep
                        // Phone data is filled in only when the default next step is in the
                        // complete phase. If absoluteStep is null or in the start phase, the
                        // response comes back without it. Example: a 10-character data string
                        // gives length 10.
                        if (absolute?.phase == StepPhase.COMPLETE.value) {
                            this.copy(
                                data = StepData.PhoneOtpData(
                                    prefix = data.prefix(),
                                    length = data.length,
                                    suffix = data.suffix(
                                        configuration.lastDigits,
                                    ),
                                ),
                            )
                        } else {
                            this
                        }
                    }

                    // Both the masked local part and the provider are derived from the same data
                    // string.
                    currentStep == StepType.EMAIL_OTP.type -> {
                        this.copy(
                            data = StepData.EmailOtpData(
                                local = maskEmail(data),
                                provider = data.provider(),
                            ),
                        )
                    }

                    currentStep == StepType.EXTERNAL_PROVIDERS.type -> {
                        // data must be a JSON object matching ExternalProtocol. On malformed JSON,
                        // Gson throws, and the exception propagates out of this method.
                        val externalProtocol = Gson().fromJson(
                            data,
                            ExternalProtocol::class.java,
                        )

                        // qrData and autoStartToken are null when the protocol has no nested data
                        // object.
                        this.copy(
                            data = StepData.ExternalProviderData(
                                protocolType = externalProtocol.protocolType,
                                qrData = externalProtocol.data?.qrData,
                                autoStartToken = externalProtocol.data?.autoStartToken,
                                challengeUrl = externalProtocol.challengeUrl,
                            ),
                        )
                    }

                    // Trusted device and trusted browser both pass the raw string through
                    // unchanged as the device token.
                    currentStep == StepType.TRUSTED_DEVICE.type || currentStep == StepType.TRUSTED_BROWSER.type -> {
                        this.copy(
                            data = StepData.DeviceTokenData(deviceToken = data),
                        )
                    }
                    else -> {
                        this.copy(data = null)
                    }
                }
            }
        }
    }

    /**
     * The session ID is checked before the type, so a request missing both logs only the session
     * error. The method returns null on the first failure.
     */
    fun mapFromRequest(request: StepRequest): StepRequestDto? {
        val sessionId = request.sessionId
        if (sessionId.isNullOrEmpty()) {
            logger.error(
                tag = tag,
                code = 5011,
                message = "Session ID cannot be empty. Please ensure a valid session ID is provided.",
            )
            return null
        }

        val type = request.type
        if (type.isNullOrEmpty()) {
            logger.error(
                tag = tag,
                code = 5021,
                message = "Step type cannot be empty. Please ensure a valid step type is provided.",
            )
            return null
        }

        // data is passed through as given, with no check.
        return StepRequestDto(
            sessionId = sessionId,
            type = type,
            data = request.data,
        )
    }
}
