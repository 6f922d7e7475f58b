package com.branodex.android.feature.video.view

import android.graphics.Bitmap
import android.view.View.MeasureSpec
import com.branodex.android.feature.video.view.player.GifPlayer
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.util.Base64
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoSizeFrameLayoutTest {

    private val layout = VideoSizeFrameLayout(RuntimeEnvironment.getApplication())

    private fun measure(width: Int, height: Int, heightMode: Int = MeasureSpec.AT_MOST) {
        layout.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, heightMode)
        )
    }

    @Test
    fun heightFollowsTheVideoRatio() {
        layout.ratio = 720f / 1280f

        measure(1080, 2000)

        assertEquals(1080, layout.measuredWidth)
        assertEquals(607, layout.measuredHeight)
    }

    @Test
    fun withoutARatioTheGivenSizeIsKept() {
        measure(1080, 300, MeasureSpec.EXACTLY)

        assertEquals(300, layout.measuredHeight)
    }

    @Test
    fun theGifPlayerSeeksTheFrameOfALoadedGif() {
        val gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7")
        val decoder = StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter())).apply { read(gif) }
        val context = RuntimeEnvironment.getApplication()
        val drawable = GifDrawable(context, decoder, UnitTransformation.get<Bitmap>(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

        GifPlayer(context).seekTo(drawable, 0L)

        assertEquals(0, decoder.currentFrameIndex)
    }
}
