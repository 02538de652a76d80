/*
 * Top-level entry points that build a new CardDigitizationRequest, or derive a changed copy of
 * one, through the CardDigitizationRequestKt.Dsl builder.
 */
@file:kotlin.jvm.JvmName("CardDigitizationRequestKtKt")

package com.ixdebex.eq.payment_provision.models

// Builds a CardDigitizationRequest from a fresh builder configured by the DSL block
@kotlin.jvm.JvmName("-initializecardDigitizationRequest")
public inline fun cardDigitizationRequest(block: com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationRequest =
  com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationRequest.newBuilder()).apply { block() }._build()
/**
 * Seeds the DSL with this message's toBuilder, so untouched fields carry over, including the
 * wspCertificates entries, and list calls in the block append to them.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationRequest.copy(block: com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardDigitizationRequest =
  com.ixdebex.eq.payment_provision.models.CardDigitizationRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
