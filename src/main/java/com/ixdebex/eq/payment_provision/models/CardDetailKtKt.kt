/*
 * Entry points for building and changing CardDetail messages through the CardDetailKt.Dsl builder,
 * plus a reader for the digitizationDetails field that returns null when it is unset.
 */
@file:kotlin.jvm.JvmName("CardDetailKtKt")

package com.ixdebex.eq.payment_provision.models

// Builds a CardDetail from a fresh builder configured by the DSL block
@kotlin.jvm.JvmName("-initializecardDetail")
public inline fun cardDetail(block: com.ixdebex.eq.payment_provision.models.CardDetailKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardDetail =
  com.ixdebex.eq.payment_provision.models.CardDetailKt.Dsl._create(com.ixdebex.eq.payment_provision.models.DataModel.CardDetail.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's toBuilder, so fields the block leaves alone keep their values; a new
 * message is returned and the receiver is unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.payment_provision.models.DataModel.CardDetail.copy(block: com.ixdebex.eq.payment_provision.models.CardDetailKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.payment_provision.models.DataModel.CardDetail =
  com.ixdebex.eq.payment_provision.models.CardDetailKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on a message or a builder; it checks presence first, so an unset field yields null rather
 * than a default instance.
 */
val com.ixdebex.eq.payment_provision.models.DataModel.CardDetailOrBuilder.digitizationDetailsOrNull: com.ixdebex.eq.payment_provision.models.DataModel.DigitizationDetails?
  get() = if (hasDigitizationDetails()) getDigitizationDetails() else null
