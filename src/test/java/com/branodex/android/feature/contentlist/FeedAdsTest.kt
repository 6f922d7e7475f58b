package com.branodex.android.feature.contentlist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.android.data.repository.PlayServicesAdvertisingId
import com.branodex.android.data.repository.awaitAdsRequest
import com.branodex.android.data.repository.launchedApp
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.articledetail.ArticleDetailActivity
import com.branodex.android.feature.articledetail.ArticleScreens
import com.branodex.android.feature.articledetail_cache.view.BorderDrawable
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexLargeViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexViewHolder
import com.branodex.android.feature.rowShowing
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.tap
import com.branodex.android.feature.video_ad.FullScreenAdVideoActivity
import com.branodex.android.feature.textsIn
import com.branodex.android.feature.textsOfAllRows
import com.branodex.stub.AdsRoutes
import com.branodex.stub.StubServer
import com.branodex.android.util.PrefUtil
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGListener
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * The ads of a tab's content list, opened as the News tab's pager opens a tab after the launch
 * turned ads on: the list shows the native ad that the stand-in ads server holds for the frame,
 * and the ads server receives its impression and click; the header video ad above the articles
 * opens full screen; an article of the tab shows the native ad that the server holds for articles.
 * An SSP native ad in the list opens its opt-out page on a touch at its i-mark. The feed's own
 * native ad shows its picture at the large row's width, or beside the title in the small row (on a
 * topic tab the first list ad is large, and a header ad counts first), PR apart from the sponsor.
 * A video article keeps its own related ad when Ad Generation hands over another kind of ad for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [PlayServicesAdvertisingId::class, FeedAdsTest.AdGenerationFills::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedAdsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }

        const val ADG_TITLE = "Garden lights at half price this week only"
        const val OWN_AD_TITLE = "Spring sale at the corner shop"
        val SUN = Color.rgb(0xF5, 0xC2, 0x3C)
    }

    /** Each test starts from the server's own data. */
    @Before
    fun freshServer() {
        StubServer.start()
        AdGenerationFills.otherKind = false
    }

    /** The Ad Generation SDK, whose stand-in never fills: here each request gets a native ad, or with [otherKind] another network's ad. */
    @Implements(ADG::class)
    class AdGenerationFills : ShadowViewGroup() {
        companion object {
            @Volatile
            var answered = 0

            /** The SDK hands over an ad of another network's kind, not its native ad. */
            @Volatile
            var otherKind = false
        }

        private var listener: ADGListener? = null

        @Implementation
        fun setAdListener(listener: ADGListener?) {
            this.listener = listener
        }

        @Implementation
        fun start() {
            Handler(Looper.getMainLooper()).post {
                answered++
                listener?.onReceiveAd(if (otherKind) Any() else object : ADGNativeAd() {
                    override fun getTitle() = Title(ADG_TITLE)
                    override fun getIconImage() = Image("https://cdn.example/ads/adg-icon.png")
                    override fun getMainImage() = Image("https://cdn.example/ads/adg-main.png")
                    override fun getSponsored() = Data("Garden Store")
                })
            }
        }
    }

    private lateinit var activity: ChannelContentsTest.TabHostActivity

    /** The tab's list, after the launch that turns ads on (and [afterLaunch]). */
    private fun openTab(v3ChannelId: String, afterLaunch: () -> Unit = {}): RecyclerView {
        launchedApp()
        afterLaunch()
        // A user who passed the tutorial: a topic tab opens it for one who has not.
        PrefUtil.setBoolean(RuntimeEnvironment.getApplication(), "tutorial_completed", true)
        activity = Robolectric.buildActivity(ChannelContentsTest.TabHostActivity::class.java, Intent().putExtra("tab", v3ChannelId)).setup().get()
        return activity.findViewById(R.id.recyclerView)
    }

    /** The next screen the tab opens: it navigates from the main dispatcher. */
    private fun nextStarted(): Intent? {
        var started: Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        return started
    }

    @Test
    fun job76_theFeedShowsTheServersNativeAdAndReportsItsImpressionAndClick() {
        val list = openTab("topic:1")

        assertTrue(idleUntil { textsOfAllRows(list).contains("Spring sale at the corner shop") })
        awaitAdsRequest("/v3/log/imp") { it.query["bid_id"] == "list-1" }
        rowShowing(list, "Spring sale at the corner shop")!!.performClick()
        awaitAdsRequest("/v3/log/click") { it.query["bid_id"] == "list-1" }
        assertEquals("https://shop.example/spring", nextStarted()?.dataString)
    }

    @Test
    fun job76_aTouchAtTheFeedAdsIMarkOpensTheOptOutPage() {
        val server = StubServer.current!!
        // The list's SSP unit is an Ad Generation one; the tab's frame (category2) holds a carousel beside the native ad.
        server.store(AdsRoutes.HOST, "/v3/ad_units/list", File("src/test/resources/ads/adg_unit.json").readText())
        server.store(AdsRoutes.HOST, "/v3/ads/category2", File("src/test/resources/ads/feed_with_carousel.json").readText())
        val png = File("stubs/data/cdn.example/viewer/comic0001/1.png").readBytes()
        server.route("GET", "/ads/(adg|carousel)-.*", "cdn.example") { _, _ -> MockResponse().setBody(Buffer().write(png)) }
        // The list's ads are picked once its articles are in: the SSP pool has its ad by then.
        val list = openTab("topic:1") { assertTrue(idleUntil { AdGenerationFills.answered > 0 }) }

        var row: View? = null
        assertTrue(idleUntil { row = rowShowing(list, ADG_TITLE); row?.findViewById<ImageView>(R.id.image)?.drawable != null })
        assertTrue(row!!.findViewById<View>(R.id.title).width > 0)
        savePicture(activity, "feed-ad.png")
        tap(activity, row!!.findViewById(R.id.iMark))

        val started = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString, started.dataString!!.endsWith("/optout.html"))
    }

    /** The topic:1 tab's row of the own ad, once it draws its 300x200 picture (a sun on blue) from the server. */
    private fun ownAdRow(): View {
        val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x4C, 0x8B, 0xD6)) }
        Canvas(picture).drawCircle(150f, 100f, 60f, Paint().apply { color = SUN })
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        StubServer.current!!.route("GET", "/ads/list-1-big.png", "cdn.example") { _, _ -> MockResponse().setBody(Buffer().write(png)) }
        val list = openTab("topic:1")
        var row: View? = null
        assertTrue(idleUntil {
            row = rowShowing(list, OWN_AD_TITLE)
            val bitmap = (row?.findViewById<ImageView>(R.id.image)?.drawable as? BitmapDrawable)?.bitmap
            bitmap != null && bitmap.getPixel(bitmap.width / 2, bitmap.height / 2) == SUN
        })
        return row!!
    }

    private fun dp(value: Int) = (value * activity.resources.displayMetrics.density).toInt()

    @Test
    fun job76_theLargeOwnAdShowsItsPictureAtTheRowsWidthWithPrApartFromTheSponsor() {
        // Without the header ad, the server's native ad is the frame's first list ad: the large row.
        val server = StubServer.current!!
        val frame = Json.parseToJsonElement(server.dataFile(AdsRoutes.HOST, "/v3/ads/category2.json").readText()).jsonObject
        server.store(AdsRoutes.HOST, "/v3/ads/category2", JsonObject(frame + ("header" to Json.parseToJsonElement("""{"ads":[]}"""))).toString())
        val row = ownAdRow()

        assertTrue((row.parent as RecyclerView).getChildViewHolder(row) is AdBranodexLargeViewHolder)
        val image = row.findViewById<View>(R.id.image)
        val title = row.findViewById<View>(R.id.title)
        val pr = row.findViewById<View>(R.id.prText)
        val sponsor = row.findViewById<View>(R.id.subText)
        assertTrue("picture ${image.width} wide in a row of ${row.width}", image.width >= row.width - dp(40))
        assertEquals(image.width * 2 / 3.0, image.height.toDouble(), 1.0)
        assertTrue(title.top >= image.bottom && pr.top >= title.bottom)
        assertTrue("PR ends at ${pr.right}, the sponsor starts at ${sponsor.left}", sponsor.left - pr.right >= dp(4))
        savePicture(activity, "feed-own-large-ad.png")
    }

    @Test
    fun job76_theSmallOwnAdShowsItsPictureBesideTheTitleWithPrApartFromTheSponsor() {
        val row = ownAdRow()

        assertTrue((row.parent as RecyclerView).getChildViewHolder(row) is AdBranodexViewHolder)
        val image = row.findViewById<View>(R.id.image)
        val title = row.findViewById<View>(R.id.title)
        val pr = row.findViewById<View>(R.id.adLabel)
        val sponsor = row.findViewById<View>(R.id.subtext)
        assertEquals(dp(88), image.width)
        assertEquals(dp(88), image.height)
        assertTrue(title.left >= image.right && pr.top >= title.bottom && image.bottom <= row.height)
        assertTrue("PR ends at ${pr.right}, the sponsor starts at ${sponsor.left}", sponsor.left - pr.right >= dp(4))
        savePicture(activity, "feed-own-ad.png")
    }

    @Test
    fun job76_anArticleFromTheFeedShowsTheServersNativeAdAndReportsItsImpression() {
        launchedApp()
        val article = ArticleScreens.open(ArticleScreens.intent("s1001")).get()

        assertTrue(idleUntil { ArticleScreens.cacheTexts(article).contains("Garden chairs for the summer") })
        assertEquals("1001", awaitAdsRequest("/v3/article_ads").query["article_id"])
        awaitAdsRequest("/v3/log/imp") { it.query["bid_id"] == "article-1" }
    }

    /** The article screen that tapping the category:2 tab's native ad opens, once its page shows. */
    private fun openAdArticle(): ArticleDetailActivity {
        StartupProvider.start()
        val list = openTab("category:2")
        assertTrue(idleUntil { textsOfAllRows(list).contains("Lake cabins for the autumn") })
        rowShowing(list, "Lake cabins for the autumn")!!.performClick()

        StartupProvider.firebase()
        val article = startResolved<ArticleDetailActivity>(nextStarted()!!).get()
        assertTrue(idleUntil { adPage(article).any { it.startsWith("Quiet cabins by the lake") } })
        return article
    }

    private fun adPage(article: ArticleDetailActivity) =
        article.supportFragmentManager.findFragmentByTag("ArticleNativeAdFragment")?.view?.let(ArticleScreens::texts).orEmpty()

    @Test
    fun job26_aNativeAdWithACachedPageOpensAsAnAdArticleAndReportsItsAnalyticsUrl() {
        openAdArticle()

        // The screen loads the page's analytics URL a second after it opens.
        assertTrue(idleUntil { StubServer.current!!.received("/v3/log/analytics").any { it.query["bid_id"] == "list-2" } })
    }

    @Test
    fun job26_aLinkOnTheAdsPageOpensTheAdvertisersPageInTheBrowser() {
        val article = openAdArticle()

        ArticleScreens.find(article.window.decorView) { it.parent is RecyclerView && textsIn(it) == listOf("Book a cabin") }!!.performClick()

        var started: Intent? = null
        assertTrue(idleUntil { started = shadowOf(article).nextStartedActivity; started != null })
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("https://cabins.example/autumn/book", started!!.dataString)
    }

    @Test
    fun job26_aLinkWithABorderOnTheAdsPageShowsItsBorder() {
        val page = StubServer.current!!.stored("cdn.example", "/ads/list-2")!!.replace("\"marker_color\": \"#1A73E8\"",
            "\"marker_color\": \"#1A73E8\", \"border\": [{\"position\": \"bottom\", \"rgb\": \"#FF0000\", \"width\": 1}]")
        StubServer.current!!.store("cdn.example", "/ads/list-2", page)
        val article = openAdArticle()

        val link = ArticleScreens.find(article.window.decorView) { it is TextView && it.text.toString() == "Book a cabin" }!!
        assertTrue(link.background is BorderDrawable)
    }

    @Test
    fun job78_theFeedsHeaderVideoAdIsImpressedAndOpensFullScreen() {
        val list = openTab("topic:1")

        assertTrue(idleUntil { textsOfAllRows(list).contains("広告: Stadium") })
        assertEquals("0", awaitAdsRequest("/v3/log/imp") { it.query["bid_id"] == "header-video-1" }.query["placement"])
        rowShowing(list, "広告: Stadium")!!.findViewById<View>(R.id.videoView).performClick()
        awaitAdsRequest("/v3/log/video_fullscreen") { it.query["bid_id"] == "header-video-1" }
        val fullScreen = startResolved<FullScreenAdVideoActivity>(nextStarted()!!).get()
        assertEquals("https://cdn.videoads.example/header-video-1.mp4", fullScreen.videoAd.videoUrl)
    }

    @Test
    fun job28_theVideoArticleKeepsItsOwnRelatedAdWhenTheAdGenerationSdkHandsOverAnotherKindOfAd() {
        // The bid names Ad Generation for the slot of its one-day-popular related ad.
        val server = StubServer.current!!
        val bid = Json.parseToJsonElement(server.stored(AdsRoutes.HOST, "/v1/article/bid")!!).jsonObject
        server.store(AdsRoutes.HOST, "/v1/article/bid", JsonObject(bid + ("ssp" to
            Json.parseToJsonElement("""{"one_day_popular": [{"provider": "ad_generation", "placement": 1}]}"""))).toString())
        AdGenerationFills.otherKind = true
        launchedApp()
        val article = ArticleScreens.open(ArticleScreens.intent("s5002")).get()

        assertTrue(idleUntil {
            val video = article.supportFragmentManager.findFragmentByTag("ArticleVideoFragment")?.view
            AdGenerationFills.answered > 0 && video?.let(ArticleScreens::texts).orEmpty().contains("Weekend trips by the sea")
        })
    }
}
