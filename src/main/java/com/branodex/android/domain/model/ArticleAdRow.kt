/*
 * Groups article ads with a placement that says where and how they show; the placement also maps
 * itself to a logging position.
 */
package com.branodex.android.domain.model

import com.branodex.android.entity.BranodexArticleAd
import com.branodex.client.schema.common.AdPosition

data class ArticleAdRow(
    val ads: List<ArticleAd>,
    val placement: Placement,
) {
    /**
     * Wraps the single ad in a one-element list and delegates to the list overload.
     */
    fun convertTo(ad: ArticleAd, display: BranodexArticleAd.Display): ArticleAdRow {
        return convertTo(listOf(ad), display)
    }

    /**
     * Builds a new row from the given ads, copying the current placement with only its display
     * replaced; this row is left unchanged.
     */
    fun convertTo(ads: List<ArticleAd>, display: BranodexArticleAd.Display): ArticleAdRow {
        return ArticleAdRow(
            ads = ads,
            placement = placement.copy(display = display),
        )
    }

    val isSlideAd: Boolean
        get() {
            return placement.display == BranodexArticleAd.Display.SLIDE_LARGE
        }

    data class Placement(
        val area: BranodexArticleAd.Area,
        val display: BranodexArticleAd.Display,
        val placement: Int? = null,
        val sectionType: BranodexArticleAd.SectionType? = null,
    ) {
        val logAdPosition: AdPosition
            get() {
                // For the TITLE area the display decides the position: BANNER and VIDEO map to
                // header positions, and any other display throws IllegalStateException; every
                // other area ignores the display.
                return when (area) {
                    BranodexArticleAd.Area.TITLE -> when (display) {
                        BranodexArticleAd.Display.BANNER -> AdPosition.ArticleHeaderBanner
                        BranodexArticleAd.Display.VIDEO -> AdPosition.ArticleHeaderVideo
                        else -> throw IllegalStateException()
                    }
                    BranodexArticleAd.Area.TRAILER -> AdPosition.ArticleFooter
                    BranodexArticleAd.Area.CONTENT -> AdPosition.Content
                    BranodexArticleAd.Area.CONTENT_TRAILER -> AdPosition.ContentTrailer
                    BranodexArticleAd.Area.RELATED -> AdPosition.RelatedArticle
                }
            }
    }
}
