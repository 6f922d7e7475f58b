package com.branodex.android.extension

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import rx.subjects.PublishSubject

@RunWith(RobolectricTestRunner::class)
class AutoUnsubscribableImplTest {

    private val impl = AutoUnsubscribableImpl()

    @Test
    fun stopSubscribingCutsRunningStreams() {
        val source = PublishSubject.create<Int>()
        val received = mutableListOf<Int>()
        with(impl) { source.autoUnsubscribe() }.subscribe { received += it }

        source.onNext(1)
        impl.stopSubscribing()
        source.onNext(2)

        assertEquals(listOf(1), received)
        assertTrue(!source.hasObservers())
    }

    @Test
    fun streamsSubscribedWhileStoppedWaitForStartSubscribing() {
        impl.stopSubscribing()
        val stopped = PublishSubject.create<Int>()
        val received = mutableListOf<Int>()
        impl.autoUnsubscribe(stopped).subscribe { received += it }
        stopped.onNext(1)

        impl.startSubscribing()
        val started = PublishSubject.create<Int>()
        impl.autoUnsubscribe(started).subscribe { received += it }
        started.onNext(2)

        assertEquals(listOf(2), received)
    }

    @Test
    fun addedSubscriptionsAreUnsubscribedOnStop() {
        val subscription = PublishSubject.create<Int>().subscribe()
        impl.add(subscription)

        impl.stopSubscribing()

        assertTrue(subscription.isUnsubscribed)
    }

    @Test
    fun singleValueArrivesWhileSubscribing() {
        var value: String? = null
        with(impl) { Single.just("ok").autoUnsubscribe() }.subscribe { value = it }

        assertEquals("ok", value)
    }

    @Test
    fun indexOfNthGivesThePositionOfALaterEqualMatch() {
        assertEquals(2, listOf("a", "b", "a").indexOfNth(1) { it == "a" })
    }
}
