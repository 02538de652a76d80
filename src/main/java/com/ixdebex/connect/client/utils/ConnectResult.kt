/*
 * Represents an outcome as either a Success carrying data or a Failure carrying an error, so
 * callers can branch without exceptions. The constructors are internal, so outside code creates
 * results through the companion factories. Each chaining method runs its lambda only on the
 * matching branch and passes the other branch through.
 */
package com.ixdebex.connect.client.utils

sealed class ConnectResult<T, out E> {
    data class Success<T, out E> internal constructor(val data: T) : ConnectResult<T, E>()
    data class Failure<T, out E> internal constructor(val error: E) : ConnectResult<T, E>()
    companion object {
        fun <T, E> success(value: T): ConnectResult<T, E> = Success(value)
        fun <T, E> failure(error: E): ConnectResult<T, E> = Failure(error)
    }

    fun <R> fold(
        onSuccess: (T) -> R,
        onFailure: (E) -> R
    ): R {
        return when (this) {
            is Success -> onSuccess(this.data)
            is Failure -> onFailure(this.error)
        }
    }

    fun <R> map(transform: (T) -> R): ConnectResult<R, E> {
        return when (this) {
            is Success -> success(transform(this.data))
            is Failure -> failure(this.error)
        }
    }

    fun <R> andThen(transform: (T) -> ConnectResult<R, @UnsafeVariance E>): ConnectResult<R, E> {
        return when (this) {
            is Success -> {transform(this.data)}
            is Failure -> failure(this.error)
        }
    }

    fun getOrNull(): T? {
        return when (this) {
            is Success -> data
            is Failure -> null
        }
    }

    fun errorOrNull(): E? {
        return when (this) {
            is Failure -> error
            is Success -> null
        }
    }

    /**
     * Runs the action only for its side effects and returns this same instance, so calls can
     * chain, as in onSuccess{...}.onFailure{...}.
     */
    fun onSuccess(action: (T) -> Unit): ConnectResult<T, E> {
        if (this is Success) action(data)
        return this
    }

    fun onFailure(action: (E) -> Unit): ConnectResult<T, E> {
        if (this is Failure) action(error)
        return this
    }

    /**
     * Changes only the error type. A Success is rebuilt with the same data under the new type F.
     */
    fun <F> mapError(transform: (E) -> F): ConnectResult<T, F> {
        return when (this) {
            is Success -> success(this.data)
            is Failure -> failure(transform(this.error))
        }
    }
}
