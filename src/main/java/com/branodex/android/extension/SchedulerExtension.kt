package com.branodex.android.extension

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import rx.Scheduler

/** Runs coroutines on this RxJava scheduler: each dispatched block runs on a worker of it. */
fun Scheduler.asCoroutineDispatcher(): CoroutineDispatcher = Executor { block ->
    val worker = createWorker()
    worker.schedule {
        try {
            block.run()
        } finally {
            worker.unsubscribe()
        }
    }
}.asCoroutineDispatcher()
