/*
 * Entry points that run a caller's block against an AuthenticationFactorKt.Dsl and return the
 * built AuthenticationFactor. Each one goes through _create, apply and _build.
 */
package com.ixdebex.eq.idemia.models

/**
 * Starts from the empty builder returned by newBuilder(). The Dsl has no setters, so the result
 * matches a fresh builder's build() whatever the block does.
 */
@kotlin.jvm.JvmName("_initializeauthenticationFactor")
public inline fun authenticationFactor(block: com.ixdebex.eq.idemia.models.AuthenticationFactorKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor =
  com.ixdebex.eq.idemia.models.AuthenticationFactorKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.newBuilder()).apply { block() }._build()
/**
 * Starts from this.toBuilder(), so the result begins with the receiver's fields. The block works
 * on that builder rather than on the receiver.
 */
public inline fun com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.copy(block: com.ixdebex.eq.idemia.models.AuthenticationFactorKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor =
  com.ixdebex.eq.idemia.models.AuthenticationFactorKt.Dsl._create(this.toBuilder()).apply { block() }._build()
