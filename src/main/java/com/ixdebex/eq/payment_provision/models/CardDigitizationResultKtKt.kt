/*
 * Top-level entry points that create or copy a CardDigitizationResult through the Dsl builder,
 * plus a reader for the digitizationDetail field that returns null when it is unset.
 */
@file:kotlin.jvm.JvmName("CardDigitizationResultKtKt")

package com.ixdebex.eq.payment_provision.models

// Builds a CardDigitizationResult from a fresh builder configured by the DSL block
@kotlin.jvm.JvmName("-initializecardDigitizationResult")
public inline fun cardDigitizationResult(block: com.ixdebex.eq.payment_provision.models.CardDigitizationResultKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResult =
  com.ixdebex.eq.payment_provision.models.CardDigitizationResultKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResult.newBuilder()).apply { block() }._build()
/**
 * Copies through toBuilder, so fields the block does not touch keep the receiver's values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResult.copy(block: com.ixdebex.eq.payment_provision.models.CardDigitizationResultKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResult =
  com.ixdebex.eq.payment_provision.models.CardDigitizationResultKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks presence before reading, so an unset field gives null instead of a default instance; the
 * Dsl member property delegates to this extension.
 */
val com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationResultOrBuilder.digitizationDetailOrNull: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetail?
  get() = if (hasDigitizationDetail()) getDigitizationDetail() else null
