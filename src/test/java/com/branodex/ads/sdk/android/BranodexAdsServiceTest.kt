package com.branodex.ads.sdk.android

import android.app.Application
import android.os.Looper
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK talks to the https host of its environment; the OkHttpClient the app hands it is the
 * only way in, so the client here sends every request to a local server and keeps the host asked
 * for in a header.
 */
@RunWith(RobolectricTestRunner::class)
class BranodexAdsServiceTest {

    private lateinit var app: Application
    private lateinit var server: MockWebServer
    private val routes = mutableMapOf<String, (RecordedRequest) -> MockResponse>()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                return routes[request.requestUrl!!.encodedPath]?.invoke(request) ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        routes["/v3/log/imp"] = { MockResponse() }
        routes["/v3/log/click"] = { MockResponse() }
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val local = request.url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
                chain.proceed(request.newBuilder().url(local).header("X-Requested-Host", request.url.host).build())
            }
            .build()
        // As the app starts it: every SSP type in its default format.
        BranodexAdsService.initialize(
            app,
            app,
            BranodexAdsService.Env.Production,
            false,
            "branodex",
            "7.0.0",
            client,
            acceptableSsps = BranodexAdsResponse.Ssp.Type.values()
                .map { SspType(it, BranodexAdsResponse.Ssp.Format.default) },
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun loadsListAdStubsFromTheAdsServerAndReportsImpressionAndClick() = runBlocking {
        routes["/v3/ads"] = { json("list_ads.json") }

        val stubs = BranodexAdsService.getAdStub(
            frameId = "top",
            userId = 42L,
            joinDate = "2024-04-01",
            adId = "ad-id-1",
            enableMediation = false,
            isClearCache = true,
        )

        val header = stubs.filterIsInstance<HeaderAdStub>().single()
        assertEquals("New season tickets", header.ad.ad.title)
        val listStub = stubs.filterIsInstance<ListAdStub>().single()
        assertEquals(4, listStub.placement)
        assertEquals("Spring sale at the corner shop", (listStub.ad as Ad.BranodexAd).ad.title)

        val bid = awaitRequest("/v3/ads")
        assertEquals("ads.newsapp.example", bid.getHeader("X-Requested-Host"))
        assertEquals("top", bid.requestUrl!!.queryParameter("frame_id"))
        assertEquals("42", bid.requestUrl!!.queryParameter("user_id"))
        assertEquals("2024-04-01", bid.requestUrl!!.queryParameter("join_date"))
        assertEquals("branodex", bid.getHeader("x-media-id"))
        assertEquals("7.0.0", bid.getHeader("x-app-version"))
        assertTrue(bid.getHeader("x-acceptable-ssps")!!.contains("\"type\":\"criteo\""))

        BranodexAdsService.sendImpLog(listStub, isLargeAd = true)
        BranodexAdsService.sendClickLog(listStub)

        val impression = awaitRequest("/v3/log/imp")
        assertEquals("b-1", impression.requestUrl!!.queryParameter("bid_id"))
        assertEquals("4", impression.requestUrl!!.queryParameter("placement"))
        assertEquals("big_image", impression.requestUrl!!.queryParameter("image_size"))
        val click = awaitRequest("/v3/log/click")
        assertEquals("b-1", click.requestUrl!!.queryParameter("bid_id"))
        assertEquals("4", click.requestUrl!!.queryParameter("placement"))
    }

    @Test
    fun sendsAnImpressionOnlyOnceAndFillsTheHeaderPlaceholders() = runBlocking {
        routes["/v3/ads"] = { json("list_ads.json") }
        val header = BranodexAdsService.getAdStub("top", 42L, "2024-04-01", null, false, isClearCache = true)
            .filterIsInstance<HeaderAdStub>().single()

        BranodexAdsService.sendImpLog(header)
        BranodexAdsService.sendImpLog(header)

        val impression = awaitRequest("/v3/log/imp")
        assertEquals("0", impression.requestUrl!!.queryParameter("placement"))
        assertEquals("", impression.requestUrl!!.queryParameter("area"))
        Thread.sleep(300)
        assertEquals(1, requests.count { it.requestUrl!!.encodedPath == "/v3/log/imp" })
    }

    @Test
    fun answersNoStubsWhenTheAdsServerFails() = runBlocking {
        routes["/v3/ads"] = { MockResponse().setResponseCode(500) }

        val stubs = BranodexAdsService.getAdStub("top", 42L, "2024-04-01", null, true, isClearCache = true)

        assertEquals(emptyList<Any>(), stubs)
    }

    @Test
    fun overlayWithoutMediationShowsTheBranodexBannerAndLogsWithTheRevenueShareSsps() = runBlocking {
        routes["/v3/overlay_ads"] = { json("overlay_ads.json") }

        val stub = BranodexAdsService.getOverlayAdStub(
            frameId = "article",
            userId = 42L,
            joinDate = "2024-04-01",
            adId = null,
            enableMediation = false,
            articleId = "1001",
            tabFrameId = "top",
        ).single()

        assertEquals("Umbrellas for the rainy season", (stub.ad as Ad.BranodexBannerAd).ad.title)
        val bid = awaitRequest("/v3/overlay_ads")
        assertEquals("1001", bid.requestUrl!!.queryParameter("article_id"))
        // The bid itself always asks for mediation; the caller's flag decides at the stub.
        assertEquals("1", bid.requestUrl!!.queryParameter("mediation"))
        BranodexAdsService.sendImpLog(stub)
        val impression = awaitRequest("/v3/log/imp")
        val ssps = impression.getHeader("x-acceptable-ssps")!!
        assertTrue(ssps, ssps.contains("\"format\":\"banner\"") && !ssps.contains("\"format\":\"default\""))
    }

    @Test
    fun articleAdsJoinTwoContentTrailersIntoACarouselAndPlaceTheRelatedAd() = runBlocking {
        routes["/v3/article_ads"] = { json("article_ads.json") }

        val stubs = BranodexAdsService.getArticleAdStub(
            userId = 42L,
            mediaId = "branodex",
            adId = null,
            articleId = "1001",
            siteId = "7",
            frameId = "article",
            tabFrameId = "top",
            joinDate = "2024-04-01",
            isOptOut = false,
            enableMediation = true,
        )

        val carousel = stubs.filterIsInstance<ArticleAdStub.CarouselArticleAdStub>().single()
        assertEquals(listOf("First", "Second"), carousel.branodexArticleAdStubs.map { it.ad.ad.title })
        val related = stubs.filterIsInstance<ArticleAdStub.RelatedArticleAdStub>().single()
        assertEquals(2, related.placement)
        assertTrue((related.ad as Ad.BranodexArticleAd).ad.openWithBrowser())

        BranodexAdsService.sendImpLog(related as ArticleAdStub)
        val impression = awaitRequest("/v3/log/imp")
        assertEquals("a-3", impression.requestUrl!!.queryParameter("bid_id"))
        assertEquals("related", impression.requestUrl!!.queryParameter("area"))
        assertEquals("topic", impression.requestUrl!!.queryParameter("section"))
        assertEquals("2", impression.requestUrl!!.queryParameter("placement"))
    }

    @Test
    fun anSspWithoutFillIsLoggedAndDroppedSoTheBranodexAdTakesTheSlot() = runBlocking {
        routes["/v3/ad_units"] = { json("ad_units.json") }
        routes["/v3/log/ssp_request"] = { MockResponse() }
        routes["/v3/log/ssp_response"] = { MockResponse() }
        routes["/v3/ads"] = { json("list_ads.json") }

        BranodexAdsService.initializeMediation(userId = 42L, poolCount = 2, context = app)

        val response = awaitRequest("/v3/log/ssp_response", idleMainLooper = true)
        assertEquals("0", response.requestUrl!!.queryParameter("ok"))
        assertEquals("list", awaitRequest("/v3/ad_units").requestUrl!!.queryParameter("kind"))
        assertEquals(
            response.requestUrl!!.queryParameter("req"),
            awaitRequest("/v3/log/ssp_request").requestUrl!!.queryParameter("req"),
        )

        val listStub = BranodexAdsService.getAdStub("top", 42L, "2024-04-01", null, true, isClearCache = true)
            .filterIsInstance<ListAdStub>().single()
        assertEquals("b-1", (listStub.ad as Ad.BranodexAd).ad.bidId)
    }

    private fun json(name: String): MockResponse =
        MockResponse()
            .setHeader("Content-Type", "application/json")
            .setBody(javaClass.classLoader!!.getResource("ads/$name")!!.readText())

    private fun awaitRequest(path: String, idleMainLooper: Boolean = false): RecordedRequest {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (System.nanoTime() < deadline) {
            requests.firstOrNull { it.requestUrl!!.encodedPath == path }?.let { return it }
            if (idleMainLooper) shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("no request to $path; got ${requests.map { it.path }}")
    }
}
