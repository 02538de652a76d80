/*
 * Lets a PukCodeMatchingRequest be copied with some fields changed, leaving the original as it
 * was.
 */
package com.ixdebex.eq.idemia.models

/**
 * Untouched fields carry over through toBuilder.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest.copy(block: com.ixdebex.eq.idemia.models.PukCodeMatchingRequestKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.PukCodeMatchingRequest =
  com.ixdebex.eq.idemia.models.PukCodeMatchingRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
