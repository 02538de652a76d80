package com.zalbetia.mobile.sdk.internal.concurrency

/**
 * Extension method that provides `{}` based `lock-{}-unlock` behaviour
 */
inline fun <T> Lockable.withLock(block: () -> T): T {
  // Locked before try, so unlock in finally only runs once held.
  lock()
  return try {
    block.invoke()
  } finally {
    unlock()
  }
}
