/*
 * Sealed hierarchy of step payloads, so a when over StepData can cover all five variants without
 * an else branch.
 */
package com.ixdebex.connect.client.models.step

sealed class StepData {

    data class DeviceChallengeData(
        val deviceVerificationId: String
    ) : StepData()

    data class DeviceTokenData(
        val deviceToken: String
    ) : StepData()

    data class EmailOtpData(
        val local: String,
        val provider: String
    ) : StepData()

    /**
     * Every field defaults to null, so any subset of them may be set.
     */
    data class ExternalProviderData(
        val protocolType: String? = null,
        val challengeUrl: String? = null,
        val qrData: String? = null,
        val autoStartToken: String? = null
    ) : StepData()

    data class PhoneOtpData(
        val prefix: String,
        val suffix: String,
        val length: Int
    ) : StepData()
}
