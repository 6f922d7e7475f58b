package com.branodex.android.extension

import android.app.Activity
import android.os.Looper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieTask
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.stub.StubServer
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rx.Single
import rx.subjects.PublishSubject

@RunWith(RobolectricTestRunner::class)
class AutoUnsubscribableImplTest {

    companion object {
        /** Started before any application, so that the app's HTTPS trusts it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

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

    @Test
    @Config(application = BranodexApplication::class)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    fun anAnimationUrlAnsweringAnErrorLeavesTheLottieViewUnchanged() {
        StubServer.current!!.route("GET", "/bell.json") { _, _ -> StubServer.json("<html>Not Found</html>", 404) }
        val lottieExecutor = LottieTask.EXECUTOR
        // Lottie parses on the test's thread, so that a failed parse shows at once.
        LottieTask.EXECUTOR = Executor(Runnable::run)
        try {
            val application = RuntimeEnvironment.getApplication() as BranodexApplication
            val view = LottieAnimationView(application)
            // Attached, so that what the view posts runs.
            Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
            view.load("https://cdn.example/bell.json")

            val calls = application.baseOkHttpClient.get().dispatcher
            assertTrue(idleUntil {
                StubServer.current!!.received("/bell.json").isNotEmpty() && calls.runningCalls().none { it.request().url.encodedPath == "/bell.json" }
            })
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(view.composition)
        } finally {
            LottieTask.EXECUTOR = lottieExecutor
        }
    }
}
