/*
 * Lets a PinAuthenticationFactorRequest be copied with some fields changed, leaving the original
 * as it was.
 */
package com.ixdebex.eq.idemia.models

/**
 * toBuilder seeds the Dsl with every current field, so untouched fields carry over.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest.copy(block: com.ixdebex.eq.idemia.models.PinAuthenticationFactorRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.PinAuthenticationFactorRequest =
  com.ixdebex.eq.idemia.models.PinAuthenticationFactorRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
