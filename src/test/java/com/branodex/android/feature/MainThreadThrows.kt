package com.branodex.android.feature

import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource

/**
 * Fails a test when its main thread threw: a coroutine hands what it throws to the thread's
 * handler, which only prints it.
 */
class MainThreadThrows : ExternalResource() {
    private val thrown = mutableListOf<Throwable>()

    override fun before() {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
    }

    override fun after() {
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), thrown)
    }
}
