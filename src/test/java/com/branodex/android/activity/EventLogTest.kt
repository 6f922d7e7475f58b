package com.branodex.android.activity

import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.stub.LogRoutes
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/** The events that the app logs from its start reach the stand-in Kinesis with the values it computed. */
class EventLogTest : AppStart() {

    @Test
    fun job83_launchAndScreenEventsReachKinesisWithTheAppsValues() {
        StartupProvider.firebase()
        returningUser()
        launch()

        // The repository submits one second after the last event: the clock moves on while waiting.
        val payloads = await {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            LogRoutes.kinesisRecords.map { Json.parseToJsonElement(it.data).jsonObject }
                .takeIf { records -> records.map { it.type }.containsAll(listOf("log.LaunchApp", "log.ImpArticle")) }
        }!!
        val app = (context as BranodexApplication).applicationComponent
        val instanceId = app.firebaseAnalyticsRepository().getAppInstanceId().toBlocking().first()
        assertTrue(instanceId.isNotEmpty())
        // The launch and the News tab's article impressions, each with the user, session and instance ids.
        assertTrue(payloads.any { it.type == "log.ImpArticle" && it["data"]!!.jsonObject["article_id"]!!.jsonPrimitive.content == "1001" })
        for (payload in payloads.filter { it.type == "log.LaunchApp" || it.type == "log.ImpArticle" }) {
            assertEquals("1001", payload["user_id"]!!.jsonPrimitive.content)
            assertEquals(app.sessionRepository().sessionId, payload["session_id"]!!.jsonPrimitive.content)
            assertEquals(instanceId, payload["app_instance_id"]!!.jsonPrimitive.content)
        }
    }

    private val JsonObject.type get() = this["type"]!!.jsonPrimitive.content
}
