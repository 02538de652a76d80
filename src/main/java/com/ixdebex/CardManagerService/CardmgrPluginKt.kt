/*
 * Turns the state names sent from Dart into CardState values.
 */
@file:JvmName("CardmgrPluginKt")

package com.ixdebex.CardManagerService

import com.ixdebex.cardmanager.client.models.CardState

/**
 * Matching is exact and case-sensitive, so "activated" is rejected.
 */
fun String.toCardState(): CardState =
    when (this) {
        "Activated" -> CardState.Activated
        "Blocked" -> CardState.Blocked
        "Unblocked" -> CardState.Unblocked
        else -> throw IllegalArgumentException("Unknown card state: $this")
    }
