/*
 * Base for DXA events: every subclass instance calls the id generator and timestamp source during
 * construction.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

import com.zalbetia.mobile.sdk.internal.eventbus.Event
import com.zalbetia.mobile.sdk.internal.time.getTimestamp

/**
 * Abstract for DXA events
 */
sealed class DXAEvent<T> : Event<T> {
  override val id = EventIdGenerator.nextId()
  override val timestamp = getTimestamp()
}
