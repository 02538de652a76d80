/*
 * Holds either a success value or an error value. fold maps both cases to one result, while
 * onSuccess and onFailure run only for their own case and return this for chaining.
 */
package com.ixdebex.connect.internal.utils

internal sealed class Result<out T, out E> {

    data class Success<T>(val data: T) : Result<T, Nothing>()

    data class Failure<E>(val error: E) : Result<Nothing, E>()

    fun <R> fold(onSuccess: (T) -> R, onFailure: (E) -> R): R = when (this) {
        is Success -> onSuccess(this.data)
        is Failure -> onFailure(this.error)
    }

    fun onFailure(action: (E) -> Unit): Result<T, E> {
        if (this is Failure) {
            action(error)
        }
        return this
    }

    fun onSuccess(action: (T) -> Unit): Result<T, E> {
        if (this is Success) {
            action(data)
        }
        return this
    }

}
