/*
 * Flattens the SDK's response models into maps with fixed string keys, so callbacks can hand
 * results on without the typed classes. Nested objects such as `nextStep` and `data` are converted
 * with their own `toMap`. A null nested value stays null rather than becoming an empty map. List
 * fields are collapsed into comma-joined strings.
 */
@file:JvmName("SdkServiceKt")

package com.ixdebex.authenticationsdk

import com.ixdebex.connect.client.models.initialize.InitializeResponse
import com.ixdebex.connect.client.models.session.StartSessionResponse
import com.ixdebex.connect.client.models.step.Step
import com.ixdebex.connect.client.models.step.StepData
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.models.token.RevokeTokenResp
import com.ixdebex.connect.client.models.token.TokenResponse

fun InitializeResponse.toMap(): HashMap<String, Any?> = hashMapOf<String, Any?>(
    "status" to status,
    "error" to error,
    "requestId" to requestId,
    "supportId" to supportId
)

fun StartSessionResponse.toMap(): HashMap<String, Any?> = hashMapOf<String, Any?>(
    "status" to status,
    "sessionId" to sessionId,
    "nextStep" to nextStep?.toMap(),
    "error" to error,
    "requestId" to requestId,
    "supportId" to supportId
)

/**
 * A step is reduced to just its `type` and `phase`.
 */
fun Step.toMap(): HashMap<String, Any?> =
    hashMapOf<String, Any?>("type" to type, "phase" to phase)

fun StepResponse.toMap(): HashMap<String, Any?> = hashMapOf<String, Any?>(
    "status" to status,
    "nextStep" to nextStep?.toMap(),
    "data" to data?.toMap(),
    "error" to error,
    "requestId" to requestId,
    "supportId" to supportId
)

/**
 * Returns a read-only `Map`, unlike the other converters. Each `StepData` variant contributes only
 * its own keys. This `when` has no `else` branch, so any new `StepData` subtype needs a branch
 * here.
 */
fun StepData.toMap(): Map<String, Any?> {
    return when (this) {
        is StepData.ExternalProviderData -> mapOf<String, Any?>(
            "protocolType" to protocolType,
            "challengeUrl" to challengeUrl,
            "qrData" to qrData,
            "autoStartToken" to autoStartToken,
        )
        is StepData.PhoneOtpData -> mapOf<String, Any?>(
            "prefix" to prefix,
            "suffix" to suffix,
            "length" to length
        )
        is StepData.DeviceChallengeData -> mapOf<String, Any?>("deviceVerificationId" to deviceVerificationId)
        is StepData.DeviceTokenData -> mapOf<String, Any?>("deviceToken" to deviceToken)
    }
}

/**
 * `scopes` and `steps` are joined with commas, so a list of `openid` and `email` becomes
 * `"openid,email"`. A null list stays null, and an empty list becomes `""`.
 */
fun TokenResponse.toMap(): HashMap<String, Any?> = hashMapOf<String, Any?>(
    "status" to status,
    "idToken" to idToken,
    "accessToken" to accessToken,
    "refreshToken" to refreshToken,
    "type" to type,
    "scopes" to scopes?.joinToString(","),
    "steps" to steps?.joinToString(","),
    "expiresIn" to expiresIn,
    "username" to username,
    "email" to email,
    "error" to error,
    "requestId" to requestId,
    "supportId" to supportId
)

fun RevokeTokenResp.toMap(): HashMap<String, Any?> = hashMapOf<String, Any?>(
    "status" to status,
    "error" to error,
    "requestId" to requestId,
    "supportId" to supportId
)

/**
 * A bare Boolean is wrapped under the `state` key, so `true` becomes `{"state": true}`.
 */
fun Boolean.toMap(): HashMap<String, Any?> = hashMapOf<String, Any?>("state" to this)
