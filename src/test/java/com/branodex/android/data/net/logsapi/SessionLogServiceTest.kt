package com.branodex.android.data.net.logsapi

import android.app.Application
import com.branodex.android.data.net.adapi.BranodexLogsAdapter
import com.branodex.stub.LogRoutes
import com.branodex.stub.StubServer
import dagger.Lazy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Session logs go to the logs API through the adapter that LogSender reads from BranodexLogsAdapter,
 * and are read back from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionLogServiceTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        server.requests.clear()
        BranodexLogsAdapter.init(BranodexLogsApiAdapter(Lazy { OkHttpClient() }))
    }

    private val service: SessionLogService
        get() = BranodexLogsAdapter.getInstance(RuntimeEnvironment.getApplication()).sessionLogService

    @Test
    fun actionLogReachesTheLogsApi() {
        val response = service.logAction("777", "click", "slide_menu", "push_settings", "", "").execute()

        assertTrue(response.isSuccessful)
        assertEquals("ok", response.body()!!.response!!.message)
        val request = server.received("/action", LogRoutes.LOGS_HOST).single()
        val form = request.form
        assertEquals("777", form["user_id"])
        assertEquals("click", form["action"])
        assertEquals("slide_menu", form["location"])
        assertEquals("push_settings", form["target"])
    }

    @Test
    fun uptimeAndPushLogsCarryTheirFields() {
        assertEquals("ok", service.appUptime("777", 12.5f, "2026-12-15 10:00:00").execute().body()!!.message)
        service.logPushOpen("777", "push-9", "lock_screen", """{"push_id":"push-9"}""").execute()

        val uptime = server.received("/app_uptime", LogRoutes.LOGS_HOST).single().form
        assertEquals("12.5", uptime["session_length"])
        assertEquals("2026-12-15 10:00:00", uptime["created_at"])
        val open = server.received("/push_open", LogRoutes.LOGS_HOST).single().form
        assertEquals("push-9", open["push_id"])
        assertEquals("""{"push_id":"push-9"}""", open["push_payload"])
    }
}
