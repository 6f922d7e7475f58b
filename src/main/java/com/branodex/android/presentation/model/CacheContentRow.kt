/*
 * CacheContentRow is a flat row model for the list that shows a cached article. Each row carries a
 * viewType number and an id, and the factory sets only the payload field that belongs to that
 * type. The companion's factories choose the view type from the payload's runtime class, from a
 * layout or from an ad stub, and take each id from one shared idGenerator. The ad factories are
 * extensions on MediateArticleAd: the stub only decides the view type, and the receiver ad is
 * stored as the payload. Every row reads the shared companion fontZoom through textZoom.
 */
package com.branodex.android.presentation.model

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AiComment
import com.branodex.android.entity.AiCommentFeedBack
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.RelatedArticles
import com.branodex.android.entity.cachedarticle.HeaderImage
import com.branodex.android.entity.cachedarticle.contentpart.ContentPart
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.entity.cachedarticle.contentpart.ParagraphPart
import com.branodex.android.entity.cachedarticle.contentpart.TitlePart
import com.branodex.android.util.IdGenerator

import java.util.Date

/**
 * Fields that do not match viewType keep their null or false defaults, so a reader must use the
 * field that belongs to the row's viewType. Equality covers every constructor field, id included.
 */
data class CacheContentRow(
    val viewType: Int,
    val id: Long,
    val contentPart: ContentPart? = null,
    val relatedArticle: RelatedArticle? = null,
    val relatedArticleSectionTitle: String? = null,
    val title: Title? = null,
    val headerImage: HeaderImage? = null,
    val adRow: ArticleAdRow? = null,
    val mediateArticleAd: MediateArticleAd? = null,
    val isLike: Boolean = false,
    val likeCount: Int? = null,
    val shouldAddMarginTop: Boolean = false,
    val aiCommentArticle: AiCommentArticle? = null
) {
    /**
     * Computed from the companion fontZoom on each read and not stored. Because it sits outside
     * the primary constructor, equals and copy ignore it, so rows compare equal before and after a
     * zoom change.
     */
    val textZoom: Float
        get() = fontZoom.zoom

    companion object {

        /**
         * One mutable value shared by all rows in the process, starting at REGULAR. Changing it
         * changes textZoom for rows that already exist.
         */
        var fontZoom: PreferenceRepository.FontZoom = PreferenceRepository.FontZoom.REGULAR

        /**
         * The values are grouped by range: header and title 1–2, content parts 10–13, article
         * links and related articles 20–23, footer 30, AI comment rows 40–42, share and slide ads
         * 1020–1023, and mediated ads from 2000. Each value must stay distinct so that a viewType
         * names exactly one kind of row.
         */
        val VIEW_TYPE_HEADER_IMAGE = 1
        val VIEW_TYPE_NEW_TITLE = 2

        val VIEW_TYPE_PARAGRAPH_PART = 10
        val VIEW_TYPE_IMAGE_PART = 11
        val VIEW_TYPE_TITLE_PART = 12
        val VIEW_TYPE_LINK_PART = 13
        val VIEW_TYPE_ORIGINAL_ARTICLE = 20
        val VIEW_TYPE_RELATED_ARTICLE = 21
        val VIEW_TYPE_RELATED_ARTICLE_NO_IMAGE = 22
        val VIEW_TYPE_RELATED_ARTICLE_SECTION = 23
        val VIEW_TYPE_ARTICLE_FOOTER = 30
        val VIEW_TYPE_AI_COMMENT_SECTION_TITLE = 40
        val VIEW_TYPE_AI_COMMENT_SECTION_FOOTER = 41
        val VIEW_TYPE_AI_COMMENT = 42
        val VIEW_TYPE_AD_CONTENT = 1020
        val VIEW_TYPE_SHARE_BUTTON = 1021
        val VIEW_TYPE_AD_SLIDE_LARGE = 1022
        val VIEW_TYPE_AD_SLIDE_AD_GENERATION = 1023
        val VIEW_TYPE_AD_MEDIATE_VIDEO = 2000
        val VIEW_TYPE_AD_MEDIATE_BANNER = 2001
        val VIEW_TYPE_AD_MEDIATE_NORMAL = 2002
        val VIEW_TYPE_AD_MEDIATE_CAROUSEL = 2003
        val VIEW_TYPE_AD_MEDIATE_RELATED = 2004
        val VIEW_TYPE_AD_MEDIATE_NATIVE_ADGENERATION = 2005
        val VIEW_TYPE_AD_MEDIATE_NATIVE_GOOGLE = 2006
        val VIEW_TYPE_AD_MEDIATE_NATIVE_FIVE = 2007
        val VIEW_TYPE_AD_MEDIATE_RECTANGLE_ADGENERATION = 2009
        val VIEW_TYPE_AD_MEDIATE_RECTANGLE_GOOGLE = 2010
        val VIEW_TYPE_AD_MEDIATE_RECTANGLE_FIVE = 2011

        val VIEW_TYPE_AD_MEDIATE_RELATED_ADGENERATION = 2013
        val VIEW_TYPE_AD_MEDIATE_RELATED_GOOGLE = 2014
        val VIEW_TYPE_AD_MEDIATE_RELATED_FIVE = 2015

        /**
         * A single instance, used by every factory below to give each new row its id.
         */
        val idGenerator = IdGenerator()

        /**
         * Maps the four known ContentPart subclasses; for example, an ImagePart gives viewType 11.
         * Any other subclass throws IllegalStateException with no message, so a new ContentPart
         * type needs its own branch here.
         */
        fun from(contentPart: ContentPart) =
            CacheContentRow(
                when (contentPart) {
                    is ParagraphPart -> VIEW_TYPE_PARAGRAPH_PART
                    is ImagePart -> VIEW_TYPE_IMAGE_PART
                    is TitlePart -> VIEW_TYPE_TITLE_PART
                    is LinkPart -> VIEW_TYPE_LINK_PART
                    else -> throw IllegalStateException()
                },
                idGenerator.get(),
                contentPart = contentPart
            )

        fun from(title: Title) =
            CacheContentRow(
                viewType = VIEW_TYPE_NEW_TITLE,
                id = idGenerator.get(),
                title = title
            )

        fun from(headerImage: HeaderImage) =
            CacheContentRow(
                VIEW_TYPE_HEADER_IMAGE,
                idGenerator.get(),
                headerImage = headerImage
            )

        /**
         * This String overload builds a section heading row, so passing any String to from()
         * selects it.
         */
        fun from(relatedArticleSectionTitle: String) =
            CacheContentRow(
                VIEW_TYPE_RELATED_ARTICLE_SECTION,
                idGenerator.get(),
                relatedArticleSectionTitle = relatedArticleSectionTitle
            )

        /**
         * Layout DEFAULT gives 21; any other layout value gives 22, the type without an image.
         */
        fun from(
            relatedArticle: RelatedArticle,
            layout: RelatedArticles.Layout
        ): CacheContentRow = CacheContentRow(
            viewType = if (layout == RelatedArticles.Layout.DEFAULT) VIEW_TYPE_RELATED_ARTICLE
            else VIEW_TYPE_RELATED_ARTICLE_NO_IMAGE,
            id = idGenerator.get(),
            relatedArticle = relatedArticle
        )

        /*****************
         * Article Ads *
         *****************/
        fun MediateArticleAd.from(headerAdStub: HeaderAdStub): CacheContentRow {
            // Goes through the stub's ad to its inner ad. A non-null videoInfo gives 2000, and
            // null gives 2001. The stub's ad is not stored; the row keeps the receiver ad.
            val viewType = if (headerAdStub.ad.ad.videoInfo != null) {
                VIEW_TYPE_AD_MEDIATE_VIDEO
            } else {
                VIEW_TYPE_AD_MEDIATE_BANNER
            }
            // These from() functions are member extensions of the companion, so a call needs both
            // a MediateArticleAd receiver and the companion in scope.
            return CacheContentRow(
                viewType = viewType,
                id = idGenerator.get(),
                mediateArticleAd = this
            )
        }

        fun MediateArticleAd.from(defaultArticleAdStub: ArticleAdStub.DefaultArticleAdStub<*>): CacheContentRow? {
            val ad = defaultArticleAdStub.ad
            // Seven ad classes are mapped; for example, GoogleBigBannerAd gives 2010. Any other
            // class returns null, so the caller must handle a missing row.
            val viewType = when (ad) {
                is Ad.BranodexArticleAd -> VIEW_TYPE_AD_MEDIATE_NORMAL
                is Ad.AdgenerationLargeAd -> VIEW_TYPE_AD_MEDIATE_NATIVE_ADGENERATION
                is Ad.AdgenerationBigBannerAd -> VIEW_TYPE_AD_MEDIATE_RECTANGLE_ADGENERATION
                is Ad.GoogleLargeAd -> VIEW_TYPE_AD_MEDIATE_NATIVE_GOOGLE
                is Ad.GoogleBigBannerAd -> VIEW_TYPE_AD_MEDIATE_RECTANGLE_GOOGLE
                is Ad.FiveLargeAd -> VIEW_TYPE_AD_MEDIATE_NATIVE_FIVE
                is Ad.FiveBigBannerAd -> VIEW_TYPE_AD_MEDIATE_RECTANGLE_FIVE
                else -> return null
            }
            return CacheContentRow(
                viewType = viewType,
                id = idGenerator.get(),
                mediateArticleAd = this
            )
        }

        /**
         * The stub's content is not read, so this always returns 2003 and never null.
         */
        fun MediateArticleAd.from(carouselArticleAdStub: ArticleAdStub.CarouselArticleAdStub): CacheContentRow {
            return CacheContentRow(
                viewType = VIEW_TYPE_AD_MEDIATE_CAROUSEL,
                id = idGenerator.get(),
                mediateArticleAd = this
            )
        }

        /**
         * Only the Branodex ad and large ads have a related-article view type. Big-banner ads and
         * any other kind return null.
         */
        fun MediateArticleAd.from(relatedArticleAdStub: ArticleAdStub.RelatedArticleAdStub): CacheContentRow? {
            val ad = relatedArticleAdStub.ad
            // The same ad class maps to a different type here than in the default stub. For
            // example, FiveLargeAd gives 2015 here but 2007 there.
            val viewType = when (ad) {
                is Ad.BranodexArticleAd -> VIEW_TYPE_AD_MEDIATE_RELATED
                is Ad.AdgenerationLargeAd -> VIEW_TYPE_AD_MEDIATE_RELATED_ADGENERATION
                is Ad.GoogleLargeAd -> VIEW_TYPE_AD_MEDIATE_RELATED_GOOGLE
                is Ad.FiveLargeAd -> VIEW_TYPE_AD_MEDIATE_RELATED_FIVE
                else -> return null
            }
            return CacheContentRow(
                viewType = viewType,
                id = idGenerator.get(),
                mediateArticleAd = this
            )
        }

        /**
         * The row starts in INITIALIZE with no stored height. feedBackSelection is the feedback of
         * the first entry whose characterId equals the comment's character id, so a later
         * duplicate is ignored. It is null when no entry matches or the list is empty.
         */
        fun getArticleAiCommentSectionCommentInstance(
            aiComment: AiComment,
            commentIndex: Int,
            isLastItem: Boolean,
            feedBackList: List<AiCommentFeedBack>
        ) =
            CacheContentRow(
                viewType = VIEW_TYPE_AI_COMMENT,
                id = idGenerator.get(),
                aiCommentArticle = AiCommentArticle(
                    aiComment = aiComment,
                    commentIndex = commentIndex,
                    isLastItem = isLastItem,
                    collapseData = AiCommentArticle.CollapseData(
                        AiCommentArticle.CollapseStatus.INITIALIZE
                    ),
                    feedBackSelection = feedBackList.firstOrNull { feedBack -> feedBack.characterId == aiComment.character.id }?.feedBack
                )
            )

        /**
         * The section footer and title rows carry no payload, only a viewType and an id.
         */
        fun getArticleAiCommentSectionFooterInstance() =
            CacheContentRow(
                viewType = VIEW_TYPE_AI_COMMENT_SECTION_FOOTER,
                id = idGenerator.get()
            )

        fun getArticleAiCommentSectionTitleInstance() =
            CacheContentRow(
                viewType = VIEW_TYPE_AI_COMMENT_SECTION_TITLE,
                id = idGenerator.get()
            )

        /**
         * Carries the like state for the footer; likeCount may be null and is passed through
         * unchanged.
         */
        fun getArticleFooterInstance(
            isLike: Boolean,
            likeCount: Int?
        ) = CacheContentRow(
            viewType = VIEW_TYPE_ARTICLE_FOOTER,
            id = idGenerator.get(),
            isLike = isLike,
            likeCount = likeCount
        )

        /**
         * Sets no URL or other payload; the row holds only its view type and id.
         */
        fun getOriginalUrlInstance() =
            CacheContentRow(
                viewType = VIEW_TYPE_ORIGINAL_ARTICLE,
                id = idGenerator.get()
            )

        /**
         * shouldAddMarginTop defaults to false and is the only payload this row carries.
         */
        fun getShareButtonInstance(shouldAddMarginTop: Boolean = false) =
            CacheContentRow(
                viewType = VIEW_TYPE_SHARE_BUTTON,
                id = idGenerator.get(),
                shouldAddMarginTop = shouldAddMarginTop
            )
    }

    /**
     * Stores the article with its section type and three placement values exactly as given;
     * nothing here checks them.
     */
    data class RelatedArticle(
        val article: RelatedArticles.LightArticle,
        val sectionType: String,
        val placementInBlock: Int,
        val placement: Int,
        val blockPlacement: Int
    )

    data class Title(
        val title: String,
        val domain: String,
        val color: Int?,
        val date: Date?
    ) {
        constructor(cache: CachedArticle) : this(
            title = cache.title,
            domain = cache.copyright,
            color = cache.themeColor?.color,
            date = cache.date
        )
    }

    data class AiCommentArticle(
        val aiComment: AiComment,
        val commentIndex: Int,
        val isLastItem: Boolean,
        val collapseData: CollapseData,
        val feedBackSelection: AiCommentFeedBack.FeedBack? = null
    ) {
        /**
         * expandedViewHeightWithOutComment defaults to null, and the factory above never sets it.
         */
        data class CollapseData(
            val collapseStatus: CollapseStatus,
            val expandedViewHeightWithOutComment: Int? = null
        )

        /**
         * The comment factory always starts a row at INITIALIZE.
         */
        enum class CollapseStatus {
            INITIALIZE,
            UN_COLLAPSE,
            COLLAPSE,
            EXPAND
        }

        /**
         * isGoodSelected and isBadSelected both return false when feedBackSelection is null.
         */
        fun isGoodSelected() = feedBackSelection == AiCommentFeedBack.FeedBack.GOOD

        fun isBadSelected() = feedBackSelection == AiCommentFeedBack.FeedBack.BAD
    }
}
