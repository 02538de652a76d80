/*
 * Entry points that run a caller's block against an ErrorDetailKt.Dsl and return the built
 * ErrorDetail.
 */
package com.ixdebex.eq.idemia.models

/**
 * Starts from newBuilder(), so each of the six fields the block leaves unassigned holds the
 * builder's unset value.
 */
@kotlin.jvm.JvmName("_initializeerrorDetail")
public inline fun errorDetail(block: com.ixdebex.eq.idemia.models.ErrorDetailKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.ErrorDetail =
  com.ixdebex.eq.idemia.models.ErrorDetailKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.ErrorDetail.newBuilder()).apply { block() }._build()
/**
 * Starts from this.toBuilder(). For example, assigning only remainAttempt keeps the receiver's
 * errorType, message and other fields.
 */
public inline fun com.ixdebex.eq.idemia.models.DataModel.ErrorDetail.copy(block: com.ixdebex.eq.idemia.models.ErrorDetailKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.ErrorDetail =
  com.ixdebex.eq.idemia.models.ErrorDetailKt.Dsl._create(this.toBuilder()).apply { block() }._build()
