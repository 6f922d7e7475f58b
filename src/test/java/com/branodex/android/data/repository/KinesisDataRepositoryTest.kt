package com.branodex.android.data.repository

import android.app.Application
import android.content.Context
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.serviceapi.DeviceService
import com.branodex.android.data.net.serviceapi.v2.AuthApi
import com.branodex.android.data.net.serviceapi.v3.NotificationApi
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.util.PrefUtil
import com.branodex.client.schema.common.NetworkType
import com.branodex.client.schema.log.LaunchApp
import com.branodex.stub.LogRoutes
import com.branodex.stub.StubServer
import dagger.Lazy
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import rx.Observable

/**
 * Events that the app logs through the Kinesis repository reach the stand-in Kinesis endpoint,
 * signed with the credentials of the session service, and are read back from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KinesisDataRepositoryTest {

    private lateinit var context: Context
    private lateinit var server: StubServer
    private lateinit var sessions: SessionDataRepository
    private lateinit var abTestings: ABTestingsDataRepository
    private lateinit var repository: KinesisDataRepository

    @Before
    fun setUp() {
        server = StubServer.start()
        LogRoutes.kinesisRecords.clear()
        server.requests.clear()
        context = RuntimeEnvironment.getApplication()
        val retrofit = JsonRetrofitCreator(Lazy { OkHttpClient() }).create("https://api.service.example/")
        val preferences = PreferenceDataRepository(context)
        val userData = UserDataRepository(context, preferences)
        sessions = SessionDataRepository()
        abTestings = ABTestingsDataRepository(context)
        repository = KinesisDataRepository(
            context,
            abTestings,
            userData,
            DeviceInfoDataRepository(context, retrofit.create(DeviceService::class.java), retrofit.create(NotificationApi::class.java)),
            CredentialDataRepository(context, userData, retrofit.create(AuthApi::class.java)),
            sessions,
            FixedAnalytics("instance-42"),
        )
    }

    private fun awaitRecords(count: Int): List<LogRoutes.KinesisRecord> {
        val deadline = System.currentTimeMillis() + 20_000
        // The events are saved on the repository's worker thread first (slow on a cold JVM); the
        // scheduler's clock is moved on once they are kept.
        val kept = java.io.File(context.getDir("kinesis-AP_NORTHEAST_1", Context.MODE_PRIVATE), "kinesis_records")
        while ((!kept.isFile || kept.readLines().size < count) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        while (LogRoutes.kinesisRecords.size < count && System.currentTimeMillis() < deadline) {
            // The repository submits one second after the last event; the scheduler's clock moves on here.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        return LogRoutes.kinesisRecords.toList()
    }

    @Test
    fun launchEventReachesKinesisWithTheAppsValues() {
        PrefUtil.setString(context, "id", "777")
        abTestings.setValues(mapOf("review" to true))

        repository.add(
            LaunchApp(
                launchTime = 2.5f,
                network = NetworkType.Wifi,
                serverProcessingTime = 0.1f,
                serverResponseTime = 0.4f,
                osColorTheme = LaunchApp.OsColorTheme.Dark,
                cacheViewFontSize = LaunchApp.CacheViewFontSize.Large,
            )
        )

        val record = awaitRecords(1).single()
        assertEquals("branodex.client.log", record.stream)
        val payload = Json.parseToJsonElement(record.data).jsonObject
        assertEquals("log.LaunchApp", payload["type"]!!.jsonPrimitive.content)
        assertEquals(777L, payload["user_id"]!!.jsonPrimitive.long)
        assertEquals(sessions.sessionId, payload["session_id"]!!.jsonPrimitive.content)
        assertEquals("instance-42", payload["app_instance_id"]!!.jsonPrimitive.content)
        assertEquals("android", payload["os"]!!.jsonPrimitive.content)
        assertEquals(context.packageName, payload["bundle_identifier"]!!.jsonPrimitive.content)
        assertEquals("true", payload["ab_flags"]!!.jsonObject["review"]!!.jsonPrimitive.content)
        val data = payload["data"]!!.jsonObject
        assertEquals("2.5", data["launch_time"]!!.jsonPrimitive.content)
        assertEquals("Wifi", data["network"]!!.jsonPrimitive.content)
        assertEquals("dark", data["os_color_theme"]!!.jsonPrimitive.content)
        assertEquals("large", data["cache_view_font_size"]!!.jsonPrimitive.content)

        // The request was signed with the credentials that the session service handed out.
        val sts = server.received("/v1/sessions", LogRoutes.STS_HOST)
        assertEquals(1, sts.size)
        val put = server.received("/", LogRoutes.KINESIS_HOST).single()
        assertTrue(put.body, put.body.contains("\"StreamName\":\"branodex.client.log\""))
    }

    @Test
    fun eventsAddedTogetherGoOutInOneSubmitWithoutAUserId() {
        repository.add(launch(1f))
        repository.add(launch(2f))

        val records = awaitRecords(2)
        assertEquals(2, records.size)
        // Both events were batched in one PutRecords request after the one-second pause.
        assertEquals(1, server.received("/", LogRoutes.KINESIS_HOST).size)
        val payloads = records.map { Json.parseToJsonElement(it.data).jsonObject }
        assertEquals(listOf("1.0", "2.0"), payloads.map { it["data"]!!.jsonObject["launch_time"]!!.jsonPrimitive.content })
        // No signed-in user: the payload says -1.
        assertEquals(listOf(-1L, -1L), payloads.map { it["user_id"]!!.jsonPrimitive.long })
        // Each record has an id of its own.
        assertEquals(2, payloads.map { it["id"]!!.jsonPrimitive.content }.toSet().size)
    }

    private fun launch(seconds: Float) = LaunchApp(
        launchTime = seconds,
        network = NetworkType.Offline,
        serverProcessingTime = 0f,
        serverResponseTime = 0f,
        osColorTheme = LaunchApp.OsColorTheme.Light,
        cacheViewFontSize = LaunchApp.CacheViewFontSize.Regular,
    )

    private class FixedAnalytics(private val instanceId: String) : FirebaseAnalyticsRepository {
        override fun isNewUser(): Boolean = false
        override fun getElapsedDaysAfterFirstLaunch(): Int = 0
        override fun getAppInstanceId(): Observable<String> = Observable.just(instanceId)
        override fun sendEventLog(event: FirebaseAnalyticsEvent) = Unit
        override fun sendEventLogIfNeeded(event: FirebaseAnalyticsEvent) = Unit
        override fun onSessionChanged() = Unit
    }
}
