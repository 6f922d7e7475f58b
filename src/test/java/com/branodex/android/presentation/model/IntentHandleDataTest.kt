package com.branodex.android.presentation.model

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The links IntentHandleActivity is started with, read the way IntentHandlePresenter reads them.
 */
@RunWith(RobolectricTestRunner::class)
class IntentHandleDataTest {

    private fun data(link: String) = IntentHandleData(Uri.parse(link))

    @Test
    fun articlePageOfTheSiteIsAnArticleWithItsShareCode() {
        val link = data("https://news.example/articles/abc123?source=push")
        assertTrue(link.isArticleIntent())
        assertFalse(link.isSimpleWebView())
        assertEquals("abc123", link.buildArticleShareCode())
        assertEquals("push", link.getTransitionSource())
    }

    @Test
    fun otherWebPagesOpenInTheSimpleWebView() {
        val link = data("https://example.org/campaign")
        assertTrue(link.isSimpleWebView())
        assertFalse(link.isArticleIntent())
        assertFalse(data("https://news.example/about").isArticleIntent())
        assertTrue(data("https://news.example/about").isNonArticleIntent())
    }

    @Test
    fun tabLinksNameAChannelOrFallBackToACategory() {
        val channel = data("branodex://tab?channel_id=42")
        assertTrue(channel.isTabIntent())
        assertEquals(42L, channel.buildTabChannelId())

        val category = data("branodex://category/7")
        assertTrue(category.isTabIntent())
        assertFalse(category.isCategoryDetailIntent())
        assertEquals(-1L, category.buildTabChannelId())
        assertEquals(7L, category.buildTabCategoryId())
    }

    @Test
    fun categoryDetailNeedsTheDetailSegment() {
        val link = data("branodex://category/132/detail")
        assertTrue(link.isCategoryDetailIntent())
        assertEquals(132L, link.getCategoryDetailId())
        assertFalse(link.isTabIntent())
    }

    @Test
    fun couponAndBrandIdsComeFromThePath() {
        assertEquals(15L, data("branodex://coupons/15").couponId)
        assertEquals(3L, data("branodex://coupon_brands/3").brandId)
        assertNull(data("branodex://coupons/abc").couponId)
        assertNull(data("branodex://morning").couponId)
    }

    @Test
    fun audioLinksCarryProgramAndEpisode() {
        val link = data("branodex://audio?program_id=10&episode_id=20")
        assertTrue(link.isAudioIntent())
        assertEquals(10L, link.audioProgramId)
        assertEquals(20L, link.audioEpisodeId)
        assertNull(data("branodex://audio").audioProgramId)
    }

    @Test
    fun locationGoesIntoTheWebViewPageOnly() {
        val link = data("branodex://webview?url=https%3A%2F%2Fweather.example%2Fmap%3Fzoom%3D3")
        val replaced = Uri.parse(link.replaceWebViewUrlWithLocation("35.68", "139.76"))
        val page = Uri.parse(replaced.getQueryParameter("url"))
        assertEquals("3", page.getQueryParameter("zoom"))
        assertEquals("35.68", page.getQueryParameter("latitude"))
        assertEquals("139.76", page.getQueryParameter("longitude"))

        assertNull(data("branodex://morning").replaceWebViewUrlWithLocation("1", "2"))
    }
}
