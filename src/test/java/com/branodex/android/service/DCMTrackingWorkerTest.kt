package com.branodex.android.service

import android.os.Looper
import android.webkit.WebView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.stub.StubServer
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Third-party tracking tags handed to the worker, as the ad views hand them over, are each loaded
 * in a WebView of their own on the main thread, in the order they were handed over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [DCMTrackingWorkerTest.RecordingWebView::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
class DCMTrackingWorkerTest {

    /** Keeps what each WebView was asked to load. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        @Implementation
        override fun loadData(data: String?, mimeType: String?, encoding: String?) {
            super.loadData(data, mimeType, encoding)
            loaded.add(data.orEmpty())
        }
    }

    companion object {
        val loaded = CopyOnWriteArrayList<String>()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Before
    fun startProcess() {
        StartupProvider.start()
    }

    @Test
    fun trackingTagsAreLoadedInTurn() {
        val app = RuntimeEnvironment.getApplication()
        val first = """<img src="https://ad.tracker.example/imp?ord=1" width="1" height="1">"""
        val second = """<img src="https://ad.tracker.example/imp?ord=2" width="1" height="1">"""

        DCMTrackingWorker.executeWork(app, first)
        DCMTrackingWorker.executeWork(app, second)

        val deadline = System.currentTimeMillis() + 20_000
        while (loaded.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf(first, second), loaded.toList())
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DCMTracking").get()
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), work.map { it.state })
    }
}
