package com.branodex.android.feature.video.view

import android.view.View.MeasureSpec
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
}
