/*
 * Lets an UpdatePushNotificationToken be copied with some fields changed, leaving the original as
 * it was.
 */
package com.ixdebex.eq.idemia.models

/**
 * toBuilder carries the current fields into the Dsl first.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken.copy(block: com.ixdebex.eq.idemia.models.UpdatePushNotificationTokenKt.Dsl.() -> kotlin.Unit): com.ixdebex.eq.idemia.models.DataModel.UpdatePushNotificationToken =
  com.ixdebex.eq.idemia.models.UpdatePushNotificationTokenKt.Dsl._create(this.toBuilder()).apply { block() }._build()
