/*
 * Top-level entry points that create a CardDigitizationResponse, or a changed copy of one, through
 * the CardDigitizationResponseKt.Dsl builder.
 */
@file:kotlin.jvm.JvmName("CardDigitizationResponseKtKt")

package com.ixdebex.eq.payment_provision.models

// Builds a CardDigitizationResponse from a fresh builder configured by the DSL block
@kotlin.jvm.JvmName("-initializecardDigitizationResponse")
public inline fun cardDigitizationResponse(block: com.ixdebex.eq.payment_provision.models.CardDigitizationResponseKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse =
  com.ixdebex.eq.payment_provision.models.CardDigitizationResponseKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse.newBuilder()).apply { block() }._build()
/**
 * Builds from this message's toBuilder, so only fields assigned or cleared in the block differ
 * from the receiver, which stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse.copy(block: com.ixdebex.eq.payment_provision.models.CardDigitizationResponseKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResponse =
  com.ixdebex.eq.payment_provision.models.CardDigitizationResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
