package com.branodex.android.feature.video_ad

import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.android.BranodexApplication
import com.branodex.android.data.repository.awaitAdsRequest
import com.branodex.android.data.repository.PlayServicesAdvertisingId
import com.branodex.android.data.repository.launchedApp
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.suiteVideoUrl
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.activity.FullScreenAdVideoActivityContract
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The feed's header video ad from the stand-in ads server, opened full screen as the tab does it:
 * the full-screen log goes out, FullScreenAdVideoActivity plays the ad, and its detail button
 * reports the click and opens the ad's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [PlayServicesAdvertisingId::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
class FullScreenAdVideoActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theHeaderVideoAdOpensFullScreenAndReportsItsClick() {
        val app = launchedApp()
        val header = runBlocking { app.branodexAdsUseCase().getListAdStubs("top", true, false, true) }.orEmpty()
            .filterIsInstance<HeaderAdStub>().single()
        val videoAd = HeaderVideoAd.from(header.ad, header.ad.ad.videoInfo!!.video.suiteVideoUrl)
        val location = Location("list", "top")
        // LogsPresenter.navigateToFullScreen, then the navigator's intent.
        app.videoAdRepository().addVideoAd(videoAd)
        app.videoAdRepository().onFullScreen(videoAd, location)
        val status = PlayBackStatus(position = 1_500L, state = PlayBackStatus.VideoState.PLAYING, isFullScreen = true)
        val intent = FullScreenAdVideoActivityContract.intent(RuntimeEnvironment.getApplication(), status, videoAd, location)

        val activity = Robolectric.buildActivity(FullScreenAdVideoActivity::class.java, intent).setup().get()

        assertEquals("header-video-1", awaitAdsRequest("/v3/log/video_fullscreen").query["bid_id"])
        assertFalse(activity.isFinishing)
        assertEquals("https://cdn.videoads.example/header-video-1.mp4", activity.videoAd.videoUrl)
        activity.findViewById<android.view.View>(R.id.btnVideoDetail).performClick()
        assertEquals("0", awaitAdsRequest("/v3/log/click") { it.query["bid_id"] == "header-video-1" }.query["placement"])
        assertEquals("https://stadium.example/season", shadowOf(activity).nextStartedActivity.dataString)
    }
}
