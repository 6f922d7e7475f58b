/*
 * Maps any throwable to an empty list and discards the error.
 */
package com.branodex.android.feature.search

object EmptyListOnError {
    fun emptyOnError(e: Throwable) =
        listOf<Any>()
}
