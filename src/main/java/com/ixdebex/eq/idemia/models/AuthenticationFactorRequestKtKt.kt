/*
 * Entry points that run a caller's block against an AuthenticationFactorRequestKt.Dsl and return
 * the built AuthenticationFactorRequest.
 */
package com.ixdebex.eq.idemia.models

/**
 * Starts from newBuilder(), so any field the block does not set comes out as the builder's unset
 * value.
 */
@kotlin.jvm.JvmName("_initializeauthenticationFactorRequest")
public inline fun authenticationFactorRequest(block: com.ixdebex.eq.idemia.models.AuthenticationFactorRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactorRequest =
  com.ixdebex.eq.idemia.models.AuthenticationFactorRequestKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactorRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from this.toBuilder(). Fields the block leaves alone keep the receiver's values, and
 * assignments in the block override them. For example, setting only transactionId keeps the
 * receiver's authenticationType.
 */
public inline fun com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactorRequest.copy(block: com.ixdebex.eq.idemia.models.AuthenticationFactorRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactorRequest =
  com.ixdebex.eq.idemia.models.AuthenticationFactorRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
