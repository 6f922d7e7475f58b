package com.branodex.android.feature.articledetail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.android.data.database.BranodexDatabase
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.feature.ai_character_detail.AiCharacterDetailActivity
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail_web.ArticleWebviewContainer
import com.branodex.android.feature.fullscreenvideo.FullScreenVideoActivity
import com.branodex.android.feature.tap
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import com.branodex.android.presentation.modules.imagepreview.PreviewDialogFragment
import com.branodex.stub.ArticleRoutes
import com.branodex.stub.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/**
 * The article screen as the app opens it: after the cold start has signed the device up, the
 * article link (https://news.example/articles/<share code>) starts ArticleDetailActivity, which
 * loads the article from the stand-in server and shows it by its type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ArticleDetailTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private val server get() = StubServer.current!!

    @Before
    fun signUp() {
        ArticleScreens.startApp()
    }

    private fun openCached(shareCode: String, until: (List<String>) -> Boolean): ArticleDetailActivity {
        val activity = ArticleScreens.open(ArticleScreens.intent(shareCode)).get()
        assertTrue("article $shareCode not shown", ArticleScreens.waitUntil { until(ArticleScreens.cacheTexts(activity)) })
        return activity
    }

    /** Taps the view [id] once it is shown and takes taps. */
    private fun tapWhenShown(activity: ArticleDetailActivity, id: Int) {
        var view: View? = null
        assertTrue(ArticleScreens.waitUntil {
            view = ArticleScreens.find(activity.window.decorView) { it.id == id && it.isShown && it.hasOnClickListeners() }
            view != null
        })
        view!!.performClick()
    }

    /** A user's tap on the view [id] of the article's rows, laid out anew at the screen's size with its row scrolled into sight. */
    private fun tapInRows(activity: ArticleDetailActivity, id: Int) {
        val rows = ArticleScreens.find(activity.window.decorView) { it is RecyclerView && ArticleScreens.find(it) { v -> v.id == id } != null } as RecyclerView
        val row = generateSequence(ArticleScreens.find(rows) { it.id == id }) { it.parent as? View }.first { it.parent == rows }
        rows.scrollToPosition(rows.getChildAdapterPosition(row))
        rows.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity, ArticleScreens.find(rows) { it.id == id && it.isShown }!!)
    }

    /** Starts the activity of [type] that [activity] asked for by intent, passing over the others the app started. */
    private fun <T : Activity> startedFrom(activity: ArticleDetailActivity, type: Class<T>): T {
        var started: Intent? = null
        assertTrue(ArticleScreens.waitUntil {
            started = shadowOf(activity).nextStartedActivity?.takeIf { activity.packageManager.resolveActivity(it, 0)?.activityInfo?.name == type.name }
            started != null
        })
        return Robolectric.buildActivity(type, started).setup().get()
    }

    @Test
    fun job24_aCachedArticleOpensInTheCacheScreen() {
        val activity = openCached("s1001") { texts -> texts.contains("Rain front reaches the coast tonight") }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ArticleCacheFragment"))
        assertEquals("s1001", server.received("/v2/article/info").first().query["code"])
    }

    @Test
    fun job24_anArticleOpenedByItsNumericIdShowsItsText() {
        StartupProvider.firebase()
        val intent = ArticleDetailActivityContract.intent(RuntimeEnvironment.getApplication(), 1001L, Location("topic:1"), Location("topic:1"), 0)
        val activity = ArticleScreens.open(intent).get()

        assertTrue(ArticleScreens.waitUntil { ArticleScreens.cacheTexts(activity).contains("Rain front reaches the coast tonight") })
        assertEquals("1001", server.received("/v2/article/info").last().query["article_id"])
    }

    @Test
    fun job25_theCachedArticleShowsParagraphsImagesAndRelatedArticles() {
        val activity = openCached("s1001") { texts -> texts.contains("Train lines resume after signal fault") }

        val texts = ArticleScreens.cacheTexts(activity)
        assertTrue(texts.contains("Rain front reaches the coast tonight. This is the text that the stand-in server holds for article 1001."))
        assertTrue(texts.contains("Photo"))
        assertTrue(texts.containsAll(listOf("Related articles", "City council approves new bridge")))
        assertTrue(server.received("/articles/1001.json", ArticleRoutes.CACHE_HOST).isNotEmpty())
    }

    @Test
    fun job27_anArticleWithoutCacheOpensItsPageInTheWebView() {
        val activity = ArticleScreens.open(ArticleScreens.intent("s5001")).get()

        var loaded: String? = null
        ArticleScreens.waitUntil {
            val container = ArticleScreens.find(activity.window.decorView) { it is ArticleWebviewContainer } as? ArticleWebviewContainer
            loaded = container?.binding?.webview?.let { shadowOf(it).lastLoadedUrl }
            loaded != null
        }
        assertTrue(loaded, loaded!!.startsWith("https://news.example/web/5001"))
    }

    @Test
    fun job28_aVideoArticleOpensTheVideoScreenWithRelatedVideos() {
        val activity = ArticleScreens.open(ArticleScreens.intent("s5002")).get()

        val shown = ArticleScreens.waitUntil {
            val fragment = activity.supportFragmentManager.findFragmentByTag("ArticleVideoFragment")
            fragment?.view?.let(ArticleScreens::texts).orEmpty().contains("Night trains return to the coast line")
        }
        assertTrue(ArticleScreens.texts(activity.window.decorView).toString(), shown)
    }

    @Test
    fun job28_theVideoGoesFullScreenAndTheFullScreenPlayerLoadsTheVideoArticle() {
        val activity = ArticleScreens.open(ArticleScreens.intent("s5002")).get()
        tapWhenShown(activity, com.branodex.android.feature.video.R.id.playBtn)
        tapWhenShown(activity, com.branodex.android.feature.video.R.id.fullscreenBtn)

        val fullScreen = startedFrom(activity, FullScreenVideoActivity::class.java)
        assertTrue(ArticleScreens.waitUntil { fullScreen.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE })
        assertEquals("5002", server.received("/v2/article/info").last().query["article_id"])
        assertFalse(fullScreen.isFinishing)
    }

    @Test
    fun job29_theFooterShareButtonSharesTheArticleLink() {
        val activity = openCached("s1001") { it.isNotEmpty() }

        tap(activity, activity.findViewById(R.id.snsShare))

        var started: Intent? = null
        ArticleScreens.waitUntil {
            started = shadowOf(activity).nextStartedActivity
            started?.action == Intent.ACTION_CHOOSER
        }
        val shared = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Rain front reaches the coast tonight\nhttps://news.example/articles/s1001?s=l", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun job30_aClipIsStoredOnTheServer() {
        val activity = openCached("s1001") { it.isNotEmpty() }

        tap(activity, activity.findViewById(R.id.more))
        ArticleScreens.clickMenuItem(R.id.clip)

        assertTrue(ArticleScreens.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(activity.getString(com.branodex.android.R.string.article_action_clippd), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Article/1001"), ArticleRoutes.favorites(server))
    }

    @Test
    fun job30_aClipWithItsMessageIsSentOnce() {
        val favorites = (RuntimeEnvironment.getApplication() as BranodexApplication).applicationComponent.favoriteRepository()
        val sent = server.received("${ArticleRoutes.FAVORITES}/Article/1001").size

        favorites.putFavoriteAndShowMessage(ContentList.Content.Type.Article, "1001").await()

        // The message shows once the clip is stored.
        assertTrue(ArticleScreens.waitUntil { ShadowToast.getTextOfLatestToast() == "クリップしました" })
        assertEquals(sent + 1, server.received("${ArticleRoutes.FAVORITES}/Article/1001").size)
    }

    @Test
    fun job31_theChosenFontSizeIsKeptForTheNextArticleAndFeedbackReachesTheServer() {
        val first = openCached("s1001") { it.isNotEmpty() }
        tap(first, first.findViewById(R.id.fontZoomBtn))
        ArticleScreens.clickMenuItem(R.id.font_large)
        first.finish()

        val second = openCached("s1002") { it.isNotEmpty() }
        tap(second, second.findViewById(R.id.fontZoomBtn))
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.font_large).isChecked)

        tap(second, second.findViewById(R.id.more))
        ArticleScreens.clickMenuItem(R.id.feedback)
        assertTrue(ArticleScreens.waitUntil { server.received(ArticleRoutes.FEEDBACK).isNotEmpty() })
        assertTrue(server.received(ArticleRoutes.FEEDBACK).single().body.contains("article_id=1002"))
    }

    @Test
    fun job32_ratingAnAiCommentIsKeptInTheDatabase() {
        val activity = openCached("s5003") { it.contains("Drink water often and rest in the shade at noon.") }

        tapInRows(activity, R.id.aiCommentGood)

        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BranodexDatabase::class.java, "branodex.db")
            .allowMainThreadQueries().build()
        var kept = emptyList<Int>()
        ArticleScreens.waitUntil {
            kept = runBlocking { database.articleAiCommentFeedBackDao().select("5003", "1") }.map { it.feedBack }
            kept.isNotEmpty()
        }
        database.close()
        assertEquals(1, kept.size)
    }

    @Test
    fun job32_theCharacterNameOfAnAiCommentOpensTheCharacterPage() {
        val activity = openCached("s5003") { it.contains("Professor Owl") }
        tapWhenShown(activity, R.id.aiCommentCharacterName)

        val page = startedFrom(activity, AiCharacterDetailActivity::class.java)
        assertTrue(ArticleScreens.waitUntil {
            ArticleScreens.texts(page.window.decorView).containsAll(listOf("Professor Owl", "Weather analyst", "Reads the weather charts every morning."))
        })
    }

    @Test
    fun job33_tappingAnImageOfTheArticleOpensItsPreview() {
        val activity = openCached("s1001") { it.contains("Photo") }
        ArticleScreens.find(activity.window.decorView) { it.id == R.id.image }!!.let { it.parent as View }.performClick()

        var preview: PreviewDialogFragment? = null
        ArticleScreens.waitUntil {
            // The screen's view actions queue behind the second it waits before loading the analytics URL.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            preview = activity.supportFragmentManager.findFragmentByTag("PreviewDialogFragment") as? PreviewDialogFragment
            preview?.dialog?.isShowing == true && preview!!.previewAdapter.count > 0
        }
        assertEquals(listOf("https://cdn.example/images/1001.png"), preview?.previewAdapter?.urls)
        assertTrue(ArticleScreens.texts(preview!!.requireView()).contains("1/1"))
    }

    @Test
    fun job33_aPreviewWithoutGifOriginalsOpensWithNoPages() {
        val activity = openCached("s1001") { it.contains("Photo") }
        // An original URL that is not a GIF leaves its image out, so the preview has no page.
        val image = ImagePart(height = 480, width = 640, src = "https://cdn.example/images/1001.png", originalUrl = "https://cdn.example/images/1001.jpg")
        val article = CachedArticle(1001L, null, listOf(image), "", title = "Photo")
        val preview = PreviewDialogFragment.getInstance(article, image.src, Location("topic:1"))
        preview.show(activity.supportFragmentManager, "PreviewDialogFragment")

        assertTrue(ArticleScreens.waitUntil { preview.dialog?.isShowing == true })
        assertEquals(0, preview.previewAdapter.count)
    }
}
