/*
 * Lets a RetrieveRegistrationTransactionRequest be copied with its binding code changed, leaving
 * the original as it was.
 */
package com.ixdebex.eq.idemia.models

/**
 * toBuilder carries the current value into the Dsl first.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest.copy(block: com.ixdebex.eq.idemia.models.RetrieveRegistrationTransactionRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.RetrieveRegistrationTransactionRequest =
  com.ixdebex.eq.idemia.models.RetrieveRegistrationTransactionRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
