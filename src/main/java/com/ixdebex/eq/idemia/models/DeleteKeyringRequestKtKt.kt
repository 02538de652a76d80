/*
 * Entry points that run a caller's block against a DeleteKeyringRequestKt.Dsl and return the built
 * DeleteKeyringRequest.
 */
package com.ixdebex.eq.idemia.models

/**
 * Starts from newBuilder(), so code holds the builder's unset value unless the block assigns it.
 */
@kotlin.jvm.JvmName("_initializedeleteKeyringRequest")
public inline fun deleteKeyringRequest(block: com.ixdebex.eq.idemia.models.DeleteKeyringRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.DeleteKeyringRequest =
  com.ixdebex.eq.idemia.models.DeleteKeyringRequestKt.Dsl._create(com.ixdebex.eq.idemia.models.DataModel.DeleteKeyringRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from this.toBuilder(). The result keeps the receiver's code unless the block reassigns or
 * clears it.
 */
public inline fun com.ixdebex.eq.idemia.models.DataModel.DeleteKeyringRequest.copy(block: com.ixdebex.eq.idemia.models.DeleteKeyringRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.DeleteKeyringRequest =
  com.ixdebex.eq.idemia.models.DeleteKeyringRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
