package com.ixdebex.eq.idemia.models

/**
 * Protobuf type `PendingTransactionDetails`
 */
@kotlin.jvm.JvmName("_initializependingTransactionDetails")
@kotlin.jvm.JvmSynthetic
public inline fun PendingTransactionDetails(block: com.ixdebex.eq.idemia.models.PendingTransactionDetailsKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.PendingTransactionDetails =
  com.ixdebex.eq.idemia.models.PendingTransactionDetailsKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.PendingTransactionDetails.newBuilder()).apply { block() }._build()
