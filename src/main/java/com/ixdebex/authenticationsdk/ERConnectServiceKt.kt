/*
 * Converts ERConnect client responses and errors into string-keyed maps of plain values. Nested
 * objects convert recursively: absoluteStep becomes a Step map, alternativeSteps a list of Step
 * maps, and a step response's data a StepData map. Absent values stay as null entries rather than
 * missing keys, except in InitializeResponse. JvmName gives Java callers the class
 * ERConnectServiceKt instead of the name the compiler would derive from this file name.
 */
@file:JvmName("ERConnectServiceKt")

package com.ixdebex.authenticationsdk

import com.ixdebex.connect.client.models.initialize.InitializeResponse
import com.ixdebex.connect.client.models.session.StartSessionResponse
import com.ixdebex.connect.client.models.step.Step
import com.ixdebex.connect.client.models.step.StepData
import com.ixdebex.connect.client.models.step.StepResponse
import com.ixdebex.connect.client.models.token.AutoconnectTokenResponse
import com.ixdebex.connect.client.models.token.RevokeTokenResponse
import com.ixdebex.connect.client.models.token.TokenResponse
import com.ixdebex.connect.client.models.user.UserInfoResponse
import com.ixdebex.connect.client.utils.ConnectError

/**
 * The when has no else branch, so it must cover every ConnectError subtype and each new subtype
 * needs a branch here. A null message becomes an empty string for server errors but "Internal
 * Error !" for internal ones.
 */
fun ConnectError.toMap(): HashMap<String, Any?> =
    when (this) {
        is ConnectError.ServerError -> hashMapOf(
            "code" to code,
            "message" to (message ?: ""),
            "requestId" to requestId,
            "supportId" to supportId,
            "absoluteStep" to absoluteStep?.toMap(),
            "alternativeSteps" to alternativeSteps?.map { it.toMap() }
        )
        is ConnectError.InternalError -> hashMapOf(
            "code" to code,
            "message" to (message ?: "Internal Error !")
        )
    }

/**
 * Starts from state alone and adds requestId and error only when they are non-null, so consumers
 * must test whether a key exists rather than whether its value is null.
 */
fun InitializeResponse.toMap() : HashMap<String, Any?>{
    val result = hashMapOf<String, Any?>(
        "state" to state
    )
    requestId?.let { result["requestId"] = it }
    error?.let { result["error"] = it.toMap() }
    return result
}

fun StartSessionResponse.toMap(): HashMap<String, Any?> = hashMapOf(
    "sessionId" to sessionId,
    "absoluteStep" to absoluteStep?.toMap(),
    "alternativeSteps" to alternativeSteps?.map { it.toMap() },
    "requestId" to requestId
)

fun Step.toMap(): HashMap<String, Any?> = hashMapOf(
    "type" to type,
    "phase" to phase
)

fun StepResponse.toMap(): HashMap<String, Any?> = hashMapOf(
    "absoluteStep" to absoluteStep?.toMap(),
    "alternativeSteps" to alternativeSteps?.map { it.toMap() },
    "data" to data?.toMap(),
    "requestId" to requestId
)

/**
 * Returns a read-only Map, unlike the HashMaps built elsewhere. Each subtype contributes only its
 * own fields and no type key, so the key set tells the kinds apart; for example, PhoneOtpData
 * yields prefix, suffix and length.
 */
fun StepData.toMap(): Map<String, Any?> = when (this) {
    is StepData.DeviceChallengeData -> mapOf(
        "deviceVerificationId" to deviceVerificationId
    )
    is StepData.DeviceTokenData -> mapOf(
        "deviceToken" to deviceToken
    )
    is StepData.EmailOtpData -> mapOf(
        "local" to local,
        "provider" to provider
    )
    is StepData.ExternalProviderData -> mapOf(
        "protocolType" to protocolType,
        "challengeUrl" to challengeUrl,
        "qrData" to qrData,
        "autoStartToken" to autoStartToken
    )
    is StepData.PhoneOtpData -> mapOf(
        "prefix" to prefix,
        "suffix" to suffix,
        "length" to length
    )
}

/**
 * scopes and steps become single comma-separated strings: a list of "openid" and "email" gives
 * "openid,email", an empty list gives an empty string, and null stays null.
 */
fun TokenResponse.toMap() : HashMap<String, Any?> {
    return hashMapOf(
        "idToken" to idToken,
        "accessToken" to accessToken,
        "refreshToken" to refreshToken,
        "type" to type,
        "scopes" to scopes?.joinToString(","),
        "steps" to steps?.joinToString(","),
        "expiresIn" to expiresIn,
        "username" to username,
        "email" to email,
        "requestId" to requestId
    )
}

fun RevokeTokenResponse.toMap() : HashMap<String, Any?> {
    return hashMapOf(
        "state" to state,
        "requestId" to requestId
    )
}

fun AutoconnectTokenResponse.toMap() : HashMap<String, Any?> {
    return hashMapOf(
        "expiresIn" to expiresIn,
        "tokenType" to tokenType,
        "autoconnectToken" to autoconnectToken,
        "requestId" to requestId
    )
}

fun UserInfoResponse.toMap() : HashMap<String, Any?> {
    return hashMapOf(
        "username" to username,
        "email" to email,
        "isEmailVerified" to isEmailVerified,
        "requestId" to requestId
    )
}

/**
 * Gives a bare Boolean result the same state-keyed shape as RevokeTokenResponse; for example, true
 * becomes a map with state set to true.
 */
fun Boolean.toMap() : HashMap<String, Any?> = hashMapOf("state" to this)
