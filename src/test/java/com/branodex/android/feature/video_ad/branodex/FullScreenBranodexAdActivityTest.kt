package com.branodex.android.feature.video_ad.branodex

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.BranodexApplication
import com.branodex.android.data.repository.awaitAdsRequest
import com.branodex.android.data.repository.PlayServicesAdvertisingId
import com.branodex.android.data.repository.launchedApp
import com.branodex.stub.StubServer
import com.branodex.client.schema.common.AdPosition
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * A video ad of the feed (the stand-in answers video ads to a list that accepts them) opened full
 * screen through branodex://fullscreen_branodex_video_ad, as the tab's navigation does: the ad plays
 * there, its full-screen log goes out, and the detail link reports the click and opens the ad's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [PlayServicesAdvertisingId::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
class FullScreenBranodexAdActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /** The intent that the tab's navigation builds for the feed's video ad. */
    private fun fullScreenIntent(): Intent {
        val app = launchedApp()
        val stub = runBlocking { app.branodexAdsUseCase().getListAdStubs("top", true, false, true) }.orEmpty()
            .filterIsInstance<ListAdStub>().single { (it.ad as Ad.BranodexAd).ad.videoInfo != null }
        assertEquals("list", awaitAdsRequest("/v3/ads").query["accept_videos"])
        // NavigationPresenter.navigateToVideoAdFullScreen keeps the stub by its id and passes the id on.
        app.branodexAdsUseCase().branodexVideoAdStubs[stub.id] = stub
        return Intent(Intent.ACTION_VIEW, Uri.parse("branodex://fullscreen_branodex_video_ad?source_location=list&source_frame_id=top"))
            .putExtra("adStubId", stub.id)
            .putExtra("adPosition", Json.encodeToString(AdPosition.ListVideo))
            .putExtra("currentPosition", 0L)
            .setPackage("com.branodex.android")
    }

    private fun playerThreads() = Thread.getAllStackTraces().keys.count { it.name == "BranodexVideoAdView" && it.isAlive }

    @Test
    fun aListVideoAdPlaysFullScreenAndReportsItsClick() {
        val activity = Robolectric.buildActivity(FullScreenBranodexAdActivity::class.java, fullScreenIntent()).setup().get()

        assertNotNull(activity.binding)
        assertEquals("list-video-1", awaitAdsRequest("/v3/log/video_fullscreen").query["bid_id"])
        activity.binding!!.detailText.performClick()
        assertEquals("https://cruise.example/sunset", shadowOf(activity).nextStartedActivity.dataString)
        awaitAdsRequest("/v3/log/click") { it.query["bid_id"] == "list-video-1" }
    }

    @Test
    fun thePlayersThreadEndsWhenTheFullScreenAdCloses() {
        val intent = fullScreenIntent()
        val before = playerThreads()
        val screen = Robolectric.buildActivity(FullScreenBranodexAdActivity::class.java, intent).setup()
        assertTrue(playerThreads() > before)

        screen.pause().stop().destroy()

        val deadline = System.currentTimeMillis() + 5_000
        while (playerThreads() > before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(before, playerThreads())
    }
}
