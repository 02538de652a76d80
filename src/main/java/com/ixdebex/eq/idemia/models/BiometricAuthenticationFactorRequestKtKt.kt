/*
 * Entry points that run a caller's block against a BiometricAuthenticationFactorRequestKt.Dsl and
 * return the built BiometricAuthenticationFactorRequest.
 */
package com.ixdebex.eq.idemia.models

/**
 * Starts from newBuilder(), so a block that sets only title yields a message whose other five
 * fields are unset.
 */
@kotlin.jvm.JvmName("_initializebiometricAuthenticationFactorRequest")
public inline fun biometricAuthenticationFactorRequest(block: com.ixdebex.eq.idemia.models.BiometricAuthenticationFactorRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.BiometricAuthenticationFactorRequest =
  com.ixdebex.eq.idemia.models.BiometricAuthenticationFactorRequestKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.BiometricAuthenticationFactorRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from this.toBuilder(). The receiver's six fields carry over, and only those assigned or
 * cleared in the block differ in the result.
 */
public inline fun com.ixdebex.eq.idemia.models.DataModel.BiometricAuthenticationFactorRequest.copy(block: com.ixdebex.eq.idemia.models.BiometricAuthenticationFactorRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.BiometricAuthenticationFactorRequest =
  com.ixdebex.eq.idemia.models.BiometricAuthenticationFactorRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
