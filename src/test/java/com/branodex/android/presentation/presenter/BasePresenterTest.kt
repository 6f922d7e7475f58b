package com.branodex.android.presentation.presenter

import com.branodex.android.entity.log.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.subjects.PublishSubject

@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {

    private class StreamPresenter : BasePresenter() {
        override val location: Location = Location("test")
        val received = mutableListOf<Int>()
        val source: PublishSubject<Int> = PublishSubject.create()

        fun listen() {
            source.autoUnsubscribe().subscribe { received += it }
        }
    }

    @Test
    fun detachingTheParentStopsItsChildrenStreams() {
        val parent = StreamPresenter()
        val child = StreamPresenter()
        parent.integrateLifecycle(child)
        parent.onAttachView()
        child.listen()

        child.source.onNext(1)
        parent.onDetachView()
        child.source.onNext(2)

        assertEquals(listOf(1), child.received)
        assertFalse(child.source.hasObservers())
    }

    @Test
    fun reattachingLetsNewStreamsRun() {
        val presenter = StreamPresenter()
        presenter.onAttachView()
        presenter.onDetachView()
        presenter.onAttachView()
        presenter.listen()

        presenter.source.onNext(3)

        assertEquals(listOf(3), presenter.received)
    }
}
