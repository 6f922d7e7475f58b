package com.branodex.android.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.android.activity.MainActivity
import com.branodex.android.util.PrefUtil
import com.branodex.stub.LogRoutes
import com.branodex.stub.StubServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * A push message handed to the messaging service the way Firebase hands it over is shown as a
 * notification; its delivery is logged to the logs API, and its tap opens the pushed article over
 * MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BranodexFirebaseMessagingServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun signedUp() {
        StartupProvider.start()
        // What the sign-up stores for the device.
        PrefUtil.setString(app, "id", "777")
        PrefUtil.setString(app, "auth_token", "token-777")
    }

    private fun receive(data: Map<String, String>) {
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-1").setData(data).build()
        Robolectric.setupService(BranodexFirebaseMessagingService::class.java).onMessageReceived(message)
    }

    private fun <T> await(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun pushedArticleIsNotifiedAndItsTapOpensTheArticle() {
        receive(
            mapOf(
                "title" to "City council approves new bridge",
                "lead" to "Breaking news",
                "sc" to "s1002",
                "loc" to "push-42",
                "type" to "breaking",
            )
        )

        val notification = await { notifications.allNotifications.firstOrNull() }!!
        assertEquals("Breaking news", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("City council approves new bridge", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val deliver = await { StubServer.current!!.received("/push_deliver", LogRoutes.LOGS_HOST).firstOrNull() }!!
        val form = deliver.form
        assertEquals("777", form["user_id"])
        assertTrue(form["push_payload"]!!, form["push_payload"]!!.contains("s1002"))

        // The tap starts MainActivity with the push's id and payload, then the article over it.
        notification.contentIntent.send()
        val started = listOf(shadowOf(app).nextStartedActivity, shadowOf(app).nextStartedActivity)
        val main = started.single { it.component?.className == MainActivity::class.java.name }
        assertEquals("push-42", main.getStringExtra("remote_push_id"))
        val article = started.single { it.action == Intent.ACTION_VIEW }
        assertEquals("/articles/s1002", article.data?.path)
        assertEquals("ArticleDetailActivity", app.packageManager.resolveActivity(article, 0)!!.activityInfo.name.substringAfterLast('.'))
    }
}
