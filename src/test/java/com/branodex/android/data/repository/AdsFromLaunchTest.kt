package com.branodex.android.data.repository

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.BranodexApplication
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.entity.log.Location
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Ads from the program's start against the stand-in ads server: the SDK that the application
 * initialises, the list ads the feed asks it for, and the older bid ads of the article video screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [PlayServicesAdvertisingId::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdsFromLaunchTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theLaunchStartsTheListMediationWhoseSspAnswersWithNoFill() {
        launchedApp(userId = 1001L)

        val adUnits = awaitAdsRequest("/v3/ad_units") { it.query["kind"] == "list" }
        assertEquals("1001", adUnits.query["user_id"])
        assertEquals("0", awaitAdsRequest("/v3/log/ssp_response").query["ok"])
    }

    @Test
    fun aListAdOfTheFeedReportsItsImpressionAndClick() {
        val app = launchedApp()

        val stubs = runBlocking { app.branodexAdsUseCase().getListAdStubs("top", true, false, false) }.orEmpty()

        val stub = stubs.filterIsInstance<ListAdStub>().single { (it.ad as? Ad.BranodexAd)?.ad?.bidId == "list-1" }
        val ad = (stub.ad as Ad.BranodexAd).ad
        assertEquals("Spring sale at the corner shop", ad.title)
        assertEquals(3, stub.placement)
        val bid = awaitAdsRequest("/v3/ads")
        assertEquals("top", bid.query["frame_id"])
        assertEquals(PlayServicesAdvertisingId.AD_ID, bid.query["ad_id"])
        // As the feed logs a row it shows and the user taps.
        val logParam = AdvertisementLogParam(stub.id, ad.bidId, ad.title, stub.placement, AdSource.Branodex,
            ad.prSponsorText, AdPosition.List, Location("list", "top").convertToLogLocation(), null)
        app.adRepository().sendImpLog(stub, logParam, "top", null)
        app.adRepository().sendClickLog(stub, logParam)

        assertEquals("3", awaitAdsRequest("/v3/log/imp") { it.query["bid_id"] == "list-1" }.query["placement"])
        assertEquals("3", awaitAdsRequest("/v3/log/click") { it.query["bid_id"] == "list-1" }.query["placement"])
    }

    @Test
    fun theArticleVideoScreenBidsForItsAdsAndReportsImpressionAndClick() {
        val app = launchedApp()
        val repository = app.legacyArticleAdRepository()
        val location = Location("article_video", "video")
        val source = Location("list", "top")

        val rows = runBlocking { repository.videoArticleAds(location, source, 2001L) }.orEmpty()

        val row = rows.single()
        val articleAd = row.ads.single()
        assertEquals("Weekend trips by the sea", articleAd.branodexAd!!.title)
        assertEquals(BranodexArticleAd.Display.RELATED, row.placement.display)
        val bid = awaitAdsRequest("/v1/article/bid")
        assertEquals("2001", bid.query["article_id"])
        assertEquals("top", bid.query["tab_frame_id"])
        val logParam = AdvertisementLogParam("legacy-1", "legacy-1", articleAd.branodexAd!!.title, 1, AdSource.Branodex,
            "Sea Travel", AdPosition.RelatedArticle, location.convertToLogLocation(), source.convertToLogLocation())
        val impId = repository.onImp(articleAd, source, location, row.placement, logParam)
        val clickId = repository.onClick(articleAd, logParam)

        val impression = awaitAdsRequest("/impression")
        assertEquals("bid_id=legacy-1&imp_id=$impId&placement=1", impression.body)
        assertEquals("bid_id=legacy-1&imp_id=$impId&click_id=$clickId", awaitAdsRequest("/click").body)
    }
}
