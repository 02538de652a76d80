package com.zalbetia.mobile.sdk.internal.eventbus

import com.zalbetia.mobile.sdk.internal.concurrency.getLock
import com.zalbetia.mobile.sdk.internal.concurrency.withLock

/**
 * Internal event bus. Facilitates communication between subcomponents, so that they don't have to make direct cross-references at the public API.
 *
 * Loosely adheres to a 1 manager - n subscribers model, so that components don't have to be aware of each other's existence.
 *
 * Keeps a queue of events and invokes all the subscriber when an event occurs.
 */
object EventBus {

  private val eventsQueue = ArrayDeque<Event<*>>()
  private val eventsStack = ArrayDeque<Event<*>>()
  private val subscribers = mutableListOf<Subscriber>()
  private val subscribersLock = getLock()
  private val eventLock = getLock()

  private const val QUEUE_MAX_EVENTS = 20
  private const val STACK_MAX_EVENTS = 20

  fun emit(event: Event<*>) {
    // create snapshot copy of subscribers to avoid running into concurrent modifications
    val snapshot = subscribersLock.withLock {
      subscribers.toList()
    }
    // Subscribers run on the emitting thread outside both locks, before the event is recorded, so
    // they may subscribe or unsubscribe without deadlock.
    snapshot.forEach { subscriber ->
      subscriber.onEvent(event)
    }

    eventLock.withLock {
      if (eventsQueue.size < QUEUE_MAX_EVENTS) {
        eventsQueue.addLast(event)
      }

      // if the queue had been filled, we still want to store latest events. Let's shift the queue to a a stack to store them
      if (eventsQueue.size == QUEUE_MAX_EVENTS) {
        eventsStack.addFirst(event)

        if (eventsStack.size > STACK_MAX_EVENTS) {
          eventsStack.removeLast()
        }
      }
    }
  }

  fun subscribe(subscriber: Subscriber): Subscription {
    // Added before replay, so a concurrent event may arrive both live and replayed.
    subscribersLock.withLock {
      subscribers.add(subscriber)
    }

    // onSubscribe gets the deques themselves under eventLock, so emits wait until it returns.
    eventLock.withLock {
      // invoke onSubscribe immediately
      subscriber.onSubscribe(eventsQueue, eventsStack)
    }

    // Removing twice is harmless.
    return Subscription {
      subscribersLock.withLock {
        subscribers.remove(subscriber)
      }
    }
  }

}
