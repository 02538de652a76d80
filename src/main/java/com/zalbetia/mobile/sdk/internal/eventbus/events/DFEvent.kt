/*
 * Base for DF events: each instance gets its id and timestamp once, when it is constructed.
 */
package com.zalbetia.mobile.sdk.internal.eventbus.events

import com.zalbetia.mobile.sdk.internal.eventbus.Event
import com.zalbetia.mobile.sdk.internal.time.getTimestamp

/**
 * Abstract for DF events
 */
sealed class DFEvent<T> : Event<T> {
  override val id = EventIdGenerator.nextId()
  override val timestamp = getTimestamp()
}
