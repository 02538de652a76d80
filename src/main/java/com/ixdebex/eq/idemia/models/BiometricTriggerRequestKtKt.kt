/*
 * Entry points that run a caller's block against a BiometricTriggerRequestKt.Dsl and return the
 * built BiometricTriggerRequest.
 */
package com.ixdebex.eq.idemia.models

/**
 * Starts from newBuilder(), so the four text fields hold the builder's unset values unless the
 * block assigns them.
 */
@kotlin.jvm.JvmName("_initializebiometricTriggerRequest")
public inline fun biometricTriggerRequest(block: com.ixdebex.eq.idemia.models.BiometricTriggerRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.BiometricTriggerRequest =
  com.ixdebex.eq.idemia.models.BiometricTriggerRequestKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.BiometricTriggerRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from this.toBuilder(), so the receiver's text fields carry over and the block changes
 * only those it assigns or clears.
 */
public inline fun com.ixdebex.eq.idemia.models.DataModel.BiometricTriggerRequest.copy(block: com.ixdebex.eq.idemia.models.BiometricTriggerRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.BiometricTriggerRequest =
  com.ixdebex.eq.idemia.models.BiometricTriggerRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
