package com.branodex.android.presentation.modules.intenthandle

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.branodex.android.BranodexApplication
import com.branodex.android.activity.MainActivity
import com.branodex.android.feature.articledetail.ArticleDetailActivity
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/**
 * Links opened in the app go through IntentHandleActivity, which opens the screen that the link names:
 * an article of the site by its share code (looked up on the server), a channel's tab, the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class IntentHandleActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private val context get() = RuntimeEnvironment.getApplication()

    /** Opens [link] through the handler; returns the handler and the screen it started, if any. */
    private fun open(link: String): Pair<IntentHandleActivity, Intent?> {
        signedUp(context)
        val handler = Robolectric.buildActivity(IntentHandleActivity::class.java,
            IntentHandleActivity.getCallingIntent(context, link, null, 0)).setup().get()
        var started: Intent? = null
        idleUntil(5_000) { shadowOf(handler).nextStartedActivity?.also { started = it } != null || handler.isFinishing }
        return handler to started
    }

    @Test
    fun articleLinkOpensTheServersArticle() {
        val (_, started) = open("https://news.example/articles/s5001?source=push")

        assertEquals("s5001", StubServer.current!!.received("/v2/article/info").last().query["code"])
        assertEquals(ArticleDetailActivity::class.java.name, context.packageManager.resolveActivity(started!!, 0)!!.activityInfo.name)
        assertEquals("/articles/id:5001", started.data!!.path)
    }

    @Test
    fun articleThatTheServerLacksShowsAnErrorAndCloses() {
        val (handler, started) = open("https://news.example/articles/nosuch")
        assertEquals(null, started)
        assertTrue(handler.isFinishing)
        assertEquals("記事の表示に失敗しました", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun channelTabAndCopyLinks() {
        val (_, tab) = open("branodex://tab?channel_id=42")
        assertEquals(MainActivity::class.java.name, tab!!.component!!.className)
        assertEquals("channel:42", tab.getStringExtra("intent_key_v3ChannelId"))

        val (copier, _) = open("branodex://copy?text=Shared%20words")
        assertTrue(copier.isFinishing)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Shared words", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("コピーしました", ShadowToast.getTextOfLatestToast())
    }
}
