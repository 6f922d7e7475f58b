/*
 * Provides one shared fixed thread pool, exposed both as an RxJava Scheduler and as a plain
 * ExecutorService, so work submitted either way competes for the same low-priority threads.
 */
package com.branodex.android.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlin.jvm.JvmStatic
import rx.Scheduler
import rx.schedulers.Schedulers

/** 最低優先度のスレッドプールで動くスケジューラ */
object LightSchedulers {

    /**
     * The pool has one more thread than there are cores; for example, 8 cores give 9 threads.
     */
    private val poolSize = Runtime.getRuntime().availableProcessors() + 1
    private val threadFactory: ThreadFactory = Executors.defaultThreadFactory()
    private val threadPool: ExecutorService = Executors.newFixedThreadPool(poolSize) {
            r ->
        threadFactory.newThread(r).apply {
            priority = Thread.MIN_PRIORITY
        }
    }
    private val scheduler: Scheduler = Schedulers.from(threadPool)

    @JvmStatic
    fun computation(): Scheduler {
        return scheduler
    }

    @JvmStatic
    fun executor(): ExecutorService {
        return threadPool
    }
}
