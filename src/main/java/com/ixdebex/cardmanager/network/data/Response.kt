/*
 * Wraps a typed payload with metadata; either part may be null.
 */
package com.ixdebex.cardmanager.network.data

data class Response<T>(
    val meta: Meta?,
    val data: T?
)
