package com.branodex.android.feature.contentlist

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.android.feature.articledetail.ArticleDetailActivity
import com.branodex.android.feature.articledetail.ArticleScreens
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.rowShowing
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.textsIn
import com.branodex.android.feature.textsOfAllRows
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListAdapter
import com.branodex.android.feature.contentlist.view.viewholder.WebViewViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleHeadlineViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ChannelsCarouselViewHolder
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.entity.Article
import com.branodex.android.feature.fake
import android.view.LayoutInflater
import android.widget.TextView
import java.util.Date
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branodex.stub.FeedRoutes
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.branodex.android.presentation.fragment.TabContentsFragmentContract
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.stub.StubServer
import com.branodex.android.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.mainFrameRequest
import com.branodex.android.feature.tap

/**
 * A tab's content list as the News tab's pager creates it (TabContentsFragmentContract.newInstance
 * with the tab's v3 channel id), hosted in an activity of the app: the list shows the articles that
 * the stand-in server holds for that channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelContentsTest {

    /** An activity of the app that holds one tab page, as the News tab's pager holds each. */
    class TabHostActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
            val container = (findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0).id
            supportFragmentManager.beginTransaction()
                .replace(container, TabContentsFragmentContract.newInstance(intent.getStringExtra("tab")!!, false))
                .commitNow()
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private lateinit var server: StubServer

    @Before
    fun signUp() {
        server = StubServer.start()
        signUpDevice()
        // A user who passed the tutorial: a topic tab opens it for one who has not.
        PrefUtil.setBoolean(RuntimeEnvironment.getApplication(), "tutorial_completed", true)
    }

    private fun openTab(v3ChannelId: String): TabHostActivity {
        val intent = android.content.Intent().putExtra("tab", v3ChannelId)
        return Robolectric.buildActivity(TabHostActivity::class.java, intent).setup().get()
    }

    private fun listOf(activity: TabHostActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun theFirstTabListsTheArticlesTheServerHoldsForItsChannel() {
        val activity = openTab("topic:1")

        val titles = kotlin.collections.listOf(
            "Rain front reaches the coast tonight", "City council approves new bridge", "Train lines resume after signal fault"
        )
        assertTrue(idleUntil { textsIn(listOf(activity)).containsAll(titles) })
        assertTrue(server.requests.any { it.path.startsWith("/v3/channels/topic") && it.path.endsWith("/contents") })
    }

    @Test
    fun tappingAnArticleOpensItWithTheTextTheServerHolds() {
        StartupProvider.firebase()
        val activity = openTab("topic:1")
        assertTrue(idleUntil { rowShowing(listOf(activity), "City council approves new bridge") != null })

        rowShowing(listOf(activity), "City council approves new bridge")!!.performClick()
        var tapped: android.content.Intent? = null
        assertTrue(idleUntil { shadowOf(activity).nextStartedActivity?.also { tapped = it } != null })
        val article = startResolved<ArticleDetailActivity>(tapped!!).get()

        assertTrue(idleUntil { ArticleScreens.cacheTexts(article).any { it.startsWith("City council approves new bridge. This is the text") } })
    }

    @Test
    fun aSecondTabShowsItsOwnArticles() {
        val activity = openTab("channel:101")

        assertTrue(idleUntil { textsIn(listOf(activity)).containsAll(kotlin.collections.listOf("Pocket telescope reviewed", "New keyboard layout gains fans")) })
        assertFalse(textsIn(listOf(activity)).contains("City council approves new bridge"))
    }

    /** The feed the server holds, with [articles] put at the head of channel [id]. */
    private fun holdArticlesFirst(id: String, articles: List<JsonObject>) {
        val feed = Json.parseToJsonElement(server.stored(FeedRoutes.HOST, FeedRoutes.FEED)!!).jsonObject
        val channels = feed["channels"]!!.jsonArray.map { it.jsonObject }.map { channel ->
            if (channel["id"]!!.jsonPrimitive.content != id) channel
            else JsonObject(channel + ("articles" to JsonArray(articles + FeedRoutes.articles(channel))))
        }
        server.store(FeedRoutes.HOST, FeedRoutes.FEED, JsonObject(feed + ("channels" to JsonArray(channels))).toString())
    }

    private fun article(id: Int, title: String, layout: String = "default", extra: String = "") = Json.parseToJsonElement(
        """{"id": $id, "title": "$title", "domain": "tech.news.example", "url": "https://news.example/articles/$id",
        "share_code": "s$id", "layout_type": "$layout"$extra}"""
    ).jsonObject

    @Test
    fun aLongChannelLoadsItsNextPageWhenTheListReachesItsEnd() {
        holdArticlesFirst("channel:101", (1..FeedRoutes.PAGE_SIZE + 3).map { article(5000 + it, "Tech story $it") })
        val activity = openTab("channel:101")

        assertTrue(idleUntil { textsOfAllRows(listOf(activity)).contains("New keyboard layout gains fans") })
        assertTrue(server.requests.any { it.path.endsWith("/contents") && it.query["page_token"] == "20" })
        assertTrue(textsOfAllRows(listOf(activity)).containsAll(kotlin.collections.listOf("Tech story 1", "Tech story 23")))
    }

    @Test
    fun pullToRefreshShowsTheVideoTheServerHoldsSince() {
        val activity = openTab("channel:101")
        assertTrue(idleUntil { textsIn(listOf(activity)).contains("Pocket telescope reviewed") })
        holdArticlesFirst("channel:101", kotlin.collections.listOf(article(5100, "Drone race highlights", "video_feed", """, "video": {"id": 77, "media_type": "Mp4",
            "width": 1280, "height": 720, "platform": "mp4", "platform_video_id": "v77", "mp4_url": "https://cdn.example/v77.mp4",
            "auto_start": false, "loop": false, "has_sound": true, "display_control": true,
            "list_thumbnail_url": "https://cdn.example/v77.png", "player_thumbnail_url": "https://cdn.example/v77.png", "like_count": 0}""")))

        // The listener that the layout calls when the user pulls the list down.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        assertTrue(idleUntil { textsIn(listOf(activity)).contains("Drone race highlights") })
        val adapter = listOf(activity).adapter as ContentListAdapter
        assertTrue((0 until adapter.itemCount).map { adapter.getItem(it) }.any { it is ContentListRow.ArticleVideoRow && it.article.id == 5100L })
    }

    private fun videoArticle(id: Int, title: String) = article(id, title, "video_feed", """, "video": {"id": $id, "media_type": "Mp4",
        "width": 1280, "height": 720, "platform": "mp4", "platform_video_id": "v$id", "mp4_url": "https://cdn.example/v$id.mp4",
        "auto_start": false, "loop": false, "has_sound": true, "display_control": true,
        "list_thumbnail_url": "https://cdn.example/v$id.png", "player_thumbnail_url": "https://cdn.example/v$id.png", "like_count": 0}""")

    @Test
    fun aVideoOnTheNextPagePlaysWithTheSoundTheUserTurnedOn() {
        // A video heads the first page, and another comes on the next page.
        holdArticlesFirst("channel:101", kotlin.collections.listOf(videoArticle(5100, "Drone race highlights")) +
            (1..FeedRoutes.PAGE_SIZE).map { article(5000 + it, "Tech story $it") } + videoArticle(5200, "Kite festival clip"))
        val activity = openTab("channel:101")
        val adapter = { listOf(activity).adapter as ContentListAdapter }
        fun videoRow(id: Long) = (0 until adapter().itemCount).map { adapter().getItem(it) }
            .firstOrNull { it is ContentListRow.ArticleVideoRow && it.article.id == id } as ContentListRow.ArticleVideoRow?
        assertTrue(idleUntil { rowShowing(listOf(activity), "Drone race highlights") != null })

        // The user turns the sound on with the first video's sound button.
        rowShowing(listOf(activity), "Drone race highlights")!!.findViewById<View>(R.id.muteBtn).performClick()
        assertTrue(idleUntil { videoRow(5100)?.isMute == false })

        assertTrue(idleUntil { textsOfAllRows(listOf(activity)).contains("Kite festival clip") })
        assertFalse(videoRow(5200)!!.isMute)
    }

    @Test
    fun aChannelTheServerDoesNotKnowShowsTheErrorViewWithReload() {
        val activity = openTab("channel:999")

        assertTrue(idleUntil { activity.findViewById<View>(com.branodex.android.R.id.reloadCharacterButton)?.isShown == true })
        assertEquals(0, listOf(activity).childCount)
        savePicture(activity, "tab-load-error.png")
    }

    @Test
    fun aWebCellShowsReloadOnlyAfterItsPageFailsAndATapOnReloadTriesThePageAgain() {
        val page = "https://partner.example/cell"
        val articles = FeedRoutes.articles(FeedRoutes.channel(server, "channel:101")!!).map(FeedRoutes::contentJson)
        val cell = Json.parseToJsonElement(
            """{"id": "webview:1", "type": "WebviewCell", "layout_type": "WebViewCell", "webview_cell": {"id": 1,
            "url": "$page", "height": 120, "max_width": 400, "background_color": "ffffff", "deeplink_url": "branodex://coupons/502"}}"""
        )
        // The channel's contents start with a web cell.
        server.route("GET", "/v3/channels/([^/]+)/contents", FeedRoutes.HOST) { _, _ ->
            StubServer.json(JsonObject(mapOf("items" to JsonArray(kotlin.collections.listOf(cell) + articles))).toString())
        }
        val activity = openTab("channel:101")
        val list = listOf(activity)
        var row: View? = null
        assertTrue(idleUntil {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it) is WebViewViewHolder }
            row != null
        })
        val webView = row!!.findViewById<WebView>(R.id.webView)
        val message = row!!.findViewById<View>(R.id.message)
        val reload = row!!.findViewById<View>(R.id.reload)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertFalse(message.isShown || reload.isShown)

        shadowOf(webView).webViewClient.onReceivedHttpError(webView, mainFrameRequest(page), WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", emptyMap(), null))
        assertTrue(message.isShown && reload.isShown)
        savePicture(activity, "feed-web-cell-error.png")

        // A tap where Reload is drawn reaches the cell's tap frame, which loads the page again in place of the error.
        tap(activity, reload)
        assertFalse(message.isShown || reload.isShown)
        assertTrue(webView.isShown)
    }

    @Test
    fun aHeadlineHolderShownAgainForAnotherArticleShowsThatArticlesIconAndNoStaleDate() {
        val list = listOf(openTab("topic:1"))
        val holder = ArticleHeadlineViewHolder.getInstance(LayoutInflater.from(list.context), list)
        fun headline(id: Long, icon: String?, publishedAt: Date?) = ContentListRow.ArticleHeadlineRow(
            Article(id, "Headline $id", "news.example", "https://news.example/$id", "s$id", iconImage = icon, publishedAt = publishedAt), false, true
        )
        holder.bindItem(headline(1, null, Date()), 0, fake<ContentListCallback>())
        // The holder is used again, as the list recycles it, for an article with an icon and no date.
        holder.bindItem(headline(2, "https://cdn.example/icon2.png", null), 0, fake<ContentListCallback>())

        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.image).visibility)
        assertEquals("", holder.itemView.findViewById<TextView>(R.id.time).text.toString())
    }

    @Test
    fun aCarouselHolderShownAgainForAnotherRowReportsEachCardOnceForThatRowOnly() {
        val activity = openTab("topic:1")
        val page = activity.findViewById<FrameLayout>(android.R.id.content)
        val holder = ChannelsCarouselViewHolder.getInstance(LayoutInflater.from(activity), page)
        page.addView(holder.itemView)
        val seen = mutableListOf<Pair<ContentListRow, Int>>()
        val callback = java.lang.reflect.Proxy.newProxyInstance(ContentListCallback::class.java.classLoader, arrayOf(ContentListCallback::class.java)) { _, method, args ->
            if (method.name == "onViewContent") seen.add(args[0] as ContentListRow to args[1] as Int)
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as ContentListCallback
        fun carousel(vararg ids: String) = ContentListRow.ChannelsCarouselRow(ids.map {
            ChannelListRow.ChannelRow(ChannelNavigation.Channel(contents = emptyList(), description = "About $it", iconUrl = "", id = it, logoUrl = "", name = it), false, false)
        }, fake())
        holder.bindItem(carousel("channel:101", "channel:102"), 0, callback)
        assertTrue(idleUntil { seen.size >= 2 })

        // The holder is used again, as the list recycles it, for another carousel row.
        seen.clear()
        val second = carousel("channel:201", "channel:202")
        holder.bindItem(second, 0, callback)
        assertTrue(idleUntil { seen.size >= 2 })
        assertEquals(kotlin.collections.listOf(second to 0, second to 1), seen)
    }
}
