package com.branodex.android.feature.articledetail

import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.tap
import com.branodex.stub.LogRoutes
import com.branodex.stub.StubServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu

/**
 * The article screen's footer (job 31), on an article opened by its share code: the font size
 * choice and the like button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleFooterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }

        const val PARAGRAPH = "Rain front reaches the coast tonight. This is the text that the stand-in server holds for article 1001."
    }

    private lateinit var activity: ArticleDetailActivity

    @Before
    fun openArticle() {
        // The app's logs carry the analytics instance id: a like's log is sent once it is known.
        StartupProvider.firebase()
        ArticleScreens.startApp()
        activity = ArticleScreens.open(ArticleScreens.intent("s1001")).get()
        assertTrue(ArticleScreens.waitUntil { ArticleScreens.cacheTexts(activity).contains(PARAGRAPH) })
    }

    /** Touches the font size button where it is drawn; the font menu opens, and [item] is chosen in it. */
    private fun chooseFont(item: Int, picture: String? = null) {
        val before = ShadowPopupMenu.getLatestPopupMenu()
        tap(activity, activity.findViewById(R.id.fontZoomBtn))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertNotSame(before, menu)
        assertNotNull(menu.menu.findItem(item))
        picture?.let { ArticleScreens.savePictureWithPopup(activity, it) }
        ArticleScreens.clickMenuItem(item)
    }

    /** The size the article's paragraph is drawn at, its rows laid out anew. */
    private fun paragraphSize(): Float {
        ArticleScreens.cacheTexts(activity)
        return (ArticleScreens.find(activity.window.decorView) { (it as? TextView)?.text?.toString() == PARAGRAPH } as TextView).textSize
    }

    @Test
    fun job31_theLargestFontChoiceDrawsTheTextLargerThanTheRegularOne() {
        chooseFont(R.id.font_regular, "article-font-menu.png")
        val regular = paragraphSize()

        chooseFont(R.id.font_extra_large)
        // The screen's view actions queue behind the second it waits before loading the analytics URL: the clock moves on.
        assertTrue(idleUntil { paragraphSize() > regular })
    }

    @Test
    fun job31_aTouchAtTheHeartLikesAndShowsTheCountInTheBubble() {
        LogRoutes.kinesisRecords.clear()
        // The heart only pictures the state: a touch at its place reaches the like button.
        tap(activity, activity.findViewById(R.id.like))

        val bubble = activity.findViewById<TextView>(R.id.likeBubbleText)
        assertTrue(idleUntil { bubble.isShown && bubble.text.isNotEmpty() })
        assertEquals("1人がいいねしました", bubble.text.toString())
        savePicture(activity, "article-liked.png")
        // The like's log reaches Kinesis.
        assertTrue(idleUntil {
            LogRoutes.kinesisRecords.map { Json.parseToJsonElement(it.data).jsonObject }.any {
                it["type"]?.jsonPrimitive?.content == "log.ClickArticleFeedback" &&
                    it["data"]?.jsonObject?.get("type")?.jsonPrimitive?.content == "like"
            }
        })
    }
}
