/*
 * Runs a lambda either at once on LightSchedulers' executor or, after a delay in milliseconds, on
 * a worker from its computation scheduler.
 */
package com.branodex.android.util

import java.util.concurrent.TimeUnit

object TaskUtil {

    @JvmStatic
    public fun execute(runnable: () -> Unit) {
        LightSchedulers.executor().execute { runTask(runnable) }
    }

    public fun execute(delay: Long, runnable: () -> Unit) {
        LightSchedulers.computation().createWorker().schedule({ runDelayedTask(runnable) }, delay, TimeUnit.MILLISECONDS)
    }

    private fun runTask(runnable: () -> Unit) {
        runnable()
    }

    private fun runDelayedTask(runnable: () -> Unit) {
        runnable()
    }
}
