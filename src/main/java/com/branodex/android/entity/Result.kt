package com.branodex.android.entity

/**
 * The outcome of a load that reports a failure as a value instead of ending its stream.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Error<out T>(val error: Throwable) : Result<T>()
}
