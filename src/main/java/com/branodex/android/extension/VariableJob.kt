/*
 * Passes one value from setValue to getValue callers, who suspend until setValue completes the
 * job.
 */
package com.branodex.android.extension

import kotlinx.coroutines.Job

class VariableJob<T> {
    private var value: T? = null
    private val job = Job()

    suspend fun getValue(): T? {
        job.join()
        return value
    }

    fun setValue(value: T?) {
        this.value = value
        job.complete()
    }
}
