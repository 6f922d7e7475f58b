/*
 * Models the ad slots placed in an article. Each stub pairs an Ad with the display area it belongs
 * to. The three nested kinds add one of the following: a related-article section and placement, a
 * display style, or a list of child stubs for a carousel. Every kind is built through its
 * companion create, which returns an anonymous object holding the arguments and a fresh random
 * UUID as its id, so two stubs made from the same ad still get distinct ids.
 */
package com.branodex.ads.sdk.android.adstub

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexArticleAdsResponse
import java.util.UUID

sealed interface ArticleAdStub : AdStub {

    override val ad: Ad

    val area: BranodexArticleAdsResponse.Article.DisplayArea.Area

    interface RelatedArticleAdStub : ArticleAdStub {

        val section: BranodexArticleAdsResponse.Article.DisplayArea.Section

        val placement: Int

        companion object {

            /**
             * The placement is stored exactly as given, with no range check here.
             */
            fun create(
                ad: Ad,
                area: BranodexArticleAdsResponse.Article.DisplayArea.Area,
                section: BranodexArticleAdsResponse.Article.DisplayArea.Section,
                placement: Int
            ) = object : RelatedArticleAdStub {

                override val id: String = UUID.randomUUID().toString()

                override val ad: Ad = ad

                override val area: BranodexArticleAdsResponse.Article.DisplayArea.Area = area

                override val section: BranodexArticleAdsResponse.Article.DisplayArea.Section = section

                override val placement: Int = placement
            }
        }
    }

    /**
     * The type parameter keeps the concrete ad subtype visible to callers, which is how the
     * carousel holds stubs typed to Ad.BranodexArticleAd.
     */
    interface DefaultArticleAdStub<T : Ad> : ArticleAdStub {

        override val ad: T

        val display: Display

        companion object {

            fun <T : Ad> create(
                ad: T,
                area: BranodexArticleAdsResponse.Article.DisplayArea.Area,
                display: Display = Display.default
            ) = object : DefaultArticleAdStub<T> {

                override val id: String = UUID.randomUUID().toString()

                override val ad: T = ad

                override val area: BranodexArticleAdsResponse.Article.DisplayArea.Area = area

                override val display: Display = display
            }
        }
    }

    interface CarouselArticleAdStub : ArticleAdStub {

        val branodexArticleAdStubs: List<DefaultArticleAdStub<Ad.BranodexArticleAd>>

        companion object {

            // The carousel's own ad is the separately passed firstAd and is not read from the
            // list, so nothing checks that the two match, and an empty list is accepted.
            fun create(
                firstAd: Ad.BranodexArticleAd,
                area: BranodexArticleAdsResponse.Article.DisplayArea.Area,
                branodexArticleAdStubs: List<DefaultArticleAdStub<Ad.BranodexArticleAd>>
            ) = object : CarouselArticleAdStub {

                override val id: String = UUID.randomUUID().toString()

                override val ad: Ad = firstAd

                override val area: BranodexArticleAdsResponse.Article.DisplayArea.Area = area

                override val branodexArticleAdStubs: List<DefaultArticleAdStub<Ad.BranodexArticleAd>> = branodexArticleAdStubs
            }
        }
    }

    /**
     * default is what DefaultArticleAdStub.create uses when no display is passed.
     */
    enum class Display {
        default, slide
    }
}
