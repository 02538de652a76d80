/*
 * Base for MXO events: id and timestamp live outside data-class constructors, so equals() ignores
 * them.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

import com.zalbetia.mobile.sdk.internal.eventbus.Event
import com.zalbetia.mobile.sdk.internal.time.getTimestamp

/**
 * Abstract for MXO events
 */
sealed class MXOEvent<T> : Event<T> {
  override val id = EventIdGenerator.nextId()
  override val timestamp = getTimestamp()
}
