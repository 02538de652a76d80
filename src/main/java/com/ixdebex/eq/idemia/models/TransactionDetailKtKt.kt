/*
 * Lets a TransactionDetail be copied with some fields changed, leaving the original as it was.
 */
package com.ixdebex.eq.idemia.models

/**
 * Presence flags carry over through toBuilder too.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.idemia.models.DataModel.TransactionDetail.copy(block: com.ixdebex.eq.idemia.models.TransactionDetailKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.TransactionDetail =
  com.ixdebex.eq.idemia.models.TransactionDetailKt.Dsl._create(this.toBuilder()).apply { block() }._build()
