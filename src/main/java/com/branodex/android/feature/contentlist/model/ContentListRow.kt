/*
 * Models every kind of row a tab's content list can show as one sealed hierarchy, and each
 * subclass fixes its own view type and Long id. fromContent in the companion turns server Content
 * into rows. The id helpers pack a base number and the type ordinal into one Long; the base comes
 * from a numeric source id directly, or from a string or a counter through the shared generator.
 * Small interfaces such as WithArticle and WithAdStub let callers handle rows by the data they
 * carry rather than by class. calcDiff compares a new row list against an old one using those ids
 * and data-class equality.
 */
package com.branodex.android.feature.contentlist.model

import androidx.recyclerview.widget.DiffUtil
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.entity.Announcement
import com.branodex.android.entity.Article
import com.branodex.android.entity.Balance
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.ContentList.Content
import com.branodex.android.entity.WeatherNews
import com.branodex.android.entity.mapper.HeadlineCandidates
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.camelToSnakeCase
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.channellist.view.ChannelListCallback
import com.branodex.android.util.IdGenerator


/**
 * type and id are set by each subclass's super-constructor call, so they sit outside the
 * data-class constructors and play no part in equals. Two rows are equal only when they are the
 * same subclass with equal constructor properties.
 */
sealed class ContentListRow(val type: Type, val id: Long) {
    /**
     * Among the rows here, only ArticleVideoRow implements this.
     */
    interface AutoPlayabel {
        val shouldAutoPlay: Boolean
    }

    /**
     * Shared by the three weather rows. WeatherRow meets isPlaceSetting through its own
     * isWeatherPlaceSetting property.
     */
    interface WithWeather {
        val weatherNews: WeatherNews?
        val isPlaceSetting: Boolean
    }

    interface WithContent {
        val content: Content
    }

    interface WithAdStub {
        val adStub: AdStub
    }

    interface WithArticle {
        val article: Article
    }

    companion object {
        /**
         * A single generator held by the companion and shared by nextRowId and stringRowId across
         * every row class.
         */
        private val idGenerator = IdGenerator()

        // Row ids encode the row type in the low part so that equal source ids of different types never collide
        private fun toRowId(id: Long, type: Type): Long {
            // The multiplier is the number of Type entries (59), so adding, removing or reordering
            // entries changes every row id. For example, article 10 as an ArticleRow (ordinal 31)
            // gives 10 * 59 + 31 = 621. The Long product is not range-checked, so a very large
            // source id wraps silently.
            return id * Type.entries.size + type.ordinal
        }

        /**
         * The base comes from the generator's no-argument get, not from row data. Every
         * construction calls it again, including data-class copy(), so ids of these rows are
         * whatever the generator hands out.
         */
        private fun nextRowId(type: Type): Long {
            return idGenerator.get() * Type.entries.size + type.ordinal
        }

        /**
         * Used for string ids, such as ad stub, image cell and web view ids. get(id) supplies the
         * Long base, which is then packed with the type ordinal in the same way as toRowId.
         */
        private fun stringRowId(id: String, type: Type): Long {
            return idGenerator.get(id) * Type.entries.size + type.ordinal
        }

        /**
         * Ordinals of all row types, 0 through 58, in declaration order.
         */
        val types by lazy { Type.values().map { it.ordinal } }

        /**
         * Maps one Content to at most one row. The class is chosen from content.type and, for
         * articles, by checking video, then the AI flag, then layout, then label. It returns null
         * for a missing type, for types with no branch, and when an optional payload is absent
         * (articleLikeCell, headlineCandidates, the first announcement candidate, or webViewCell).
         * Coupon, TabBanner, ImageCell and plain articles require their payload, and a null one
         * throws a NullPointerException at the !!.
         */
        fun fromContent(
            content: Content,
            isVideoTab: Boolean = false,
            isFirstContent: Boolean = false,
            isCouponTabOrCouponBottomTab: Boolean = false,
            isTopicTab: Boolean = false,
        ): ContentListRow? {
            val type = content.type ?: return null
            return when (type) {
                Content.Type.Article -> {
                    val article = content.article
                    val video = article?.video
                    if (article != null && video != null) {
                        // On the video tab the thumbnail uses the video's height-to-width ratio,
                        // capped at 1. A 1920-wide, 1080-high video gives 1080 / 1920 = 0.5625. A
                        // 1080-wide, 1920-high one gives 1.78, which is capped to 1, a square. On
                        // other tabs the ratio is always 9 / 16 = 0.5625.
                        val ratio = if (isVideoTab) {
                            minOf(1f, video.height / video.width.toFloat())
                        } else {
                            9 / 16f
                        }
                        val scaleType = if (isVideoTab) ScaleType.CenterCrop else ScaleType.FitCenter
                        // Starts paused and muted with no parent, so ArticleVideoRow picks its
                        // type from the article's layoutType. An unrecognised layoutType throws
                        // during that construction.
                        ArticleVideoRow(
                            article = article,
                            isPlaying = false,
                            isMute = true,
                            parentVideoArticleId = null,
                            parentRowId = null,
                            ratio = ratio,
                            thumbnailScaleType = scaleType,
                        )
                    } else if (isTopicTab && article?.isWithAiArticle == true) {
                        // Reached only on the topic tab for an article whose isWithAiArticle is
                        // true, which also means the article is non-null. Any layout other than
                        // LargeImage, null included, gets the compact AI comment row.
                        if (content.layoutType != Content.LayoutType.LargeImage) {
                            ArticleWithAiCommentRow(
                                article = content.article!!,
                                headerTitle = content.headerTitle,
                            )
                        } else {
                            ArticleLargeImageWithAiCommentRow(
                                article = content.article!!,
                                isFirstContent = isFirstContent,
                            )
                        }
                    } else {
                        // A video-less article outside the AI case lands here. A null article also
                        // reaches this branch and throws at this !!.
                        val article = content.article!!
                        if (content.layoutType == Content.LayoutType.LargeImage) {
                            ArticleLargeImageRow(article = article, isFirstContent = isFirstContent)
                        } else {
                            // The label is used only for non-large layouts; a large-image article
                            // drops it.
                            val label = content.label
                            if (label != null) {
                                ArticleLabelRow(
                                    article = article,
                                    label = label,
                                    headerTitle = content.headerTitle,
                                )
                            } else {
                                ArticleRow(
                                    article = article,
                                    headerTitle = content.headerTitle,
                                )
                            }
                        }
                    }
                }
                Content.Type.Coupon -> {
                    CouponRow(content.coupon!!)
                }
                Content.Type.ArticleLikeCell -> {
                    val articleLikeCell = content.articleLikeCell
                    articleLikeCell?.let { ArticleLikeCellRow(it, content) }
                }
                Content.Type.ImageCell -> {
                    // Only the layout type chooses between single and multi-column. Both image
                    // cell rows hide their divider on the coupon tabs.
                    if (content.layoutType == Content.LayoutType.ImageCellMultiColumn) {
                        ImageCellMultiColumnRow(
                            imageCell = content.imageCell!!,
                            shouldHideDivider = isCouponTabOrCouponBottomTab,
                        )
                    } else {
                        ImageCellRow(
                            imageCell = content.imageCell!!,
                            shouldHideDivider = isCouponTabOrCouponBottomTab,
                        )
                    }
                }
                Content.Type.CouponBrandList -> {
                    // Always starts with no brands. Every BrandsRow has the id -1 * 59 + 6 = -53,
                    // so a later row with brands filled in diffs as a content change of the same
                    // item.
                    BrandsRow(brands = emptyList())
                }
                Content.Type.Articles -> {
                    val size = content.articles?.size ?: 0
                    // Exactly two articles give TwoColumn. Any other count, including zero, one,
                    // or four and more, is treated as ThreeColumn. With three articles the cells
                    // get columns 0, 1 and 2.
                    val columnType = if (size == MultiColumnRow.ColumnType.TwoColumn.spanCount) {
                        MultiColumnRow.ColumnType.TwoColumn
                    } else {
                        MultiColumnRow.ColumnType.ThreeColumn
                    }
                    // Each cell carries the parent's content.id as multiColumnRowId, the same
                    // string the MultiColumnRow below uses for its own id.
                    val articleList = content.articles.orEmpty().mapIndexed { index, _article ->
                        ArticleMultiColumnRow(
                            multiColumnRowId = content.id,
                            article = _article,
                            columnType = columnType,
                            column = index,
                        )
                    }
                    MultiColumnRow(
                        rowId = content.id,
                        articleList = articleList,
                        columnType = columnType,
                    )
                }
                Content.Type.Weather -> {
                    // Built with no weather data and place setting off. Its fixed id, 1 * 59 + 23
                    // = 82, lets a later row carrying loaded WeatherNews take its place in
                    // calcDiff as the same item.
                    WeatherWithRainCloudRadarRow(
                        weatherNews = null,
                        isPlaceSetting = false,
                    )
                }
                Content.Type.HeadlineArticle -> {
                    content.headlineCandidates?.let { HeadlinesRow(it, content.headerTitle) }
                }
                Content.Type.Announcement -> {
                    // Only the first candidate is shown; a null or empty list yields no row.
                    content.announcementCandidates?.firstOrNull()?.let {
                        AnnouncementRow(it, animated = false)
                    }
                }
                Content.Type.TabBanner -> {
                    TabBannerRow(content.tabBanner!!)
                }
                Content.Type.WebviewCell -> {
                    // A missing layout type makes fromContent return null before webViewCell is
                    // even checked.
                    val layoutType = content.layoutType ?: return null
                    content.webViewCell?.let {
                        WebView(
                            cellId = content.id,
                            url = it.url,
                            height = it.height,
                            maxWidth = it.maxWidth,
                            backgroundColor = it.backgroundColor,
                            deeplinkUrl = it.deeplinkUrl,
                            contentLayoutType = layoutType,
                            contentType = type,
                        )
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Ordinals serve both as the low part of every row id and as RecyclerView view types, as in
     * ArticleMultiColumnAdapter.
     */
    enum class Type {
        ArticleWithVideo,
        ArticleVideoFeedMp4,
        ArticleMultiColumn,
        ArticleMultiColumnTwoCell,
        ArticleMultiColumnThreeCell,
        Coupon,
        Brands,
        ImageCell,
        CouponTitle,
        ImageCellMultiColumn,
        TextMessage,
        SignUp,
        ClipEmpty,
        AdStub,
        BranodexCarouselAd,
        CriteoAd,
        BranodexAdCouponTab,
        VideoAdStub,
        VideoBranodexAd,
        HeaderBannerAd,
        HeaderVideoAd,
        Progress,
        Announcement,
        WeatherWithRainCloudRadar,
        TabBanner,
        SectionHeader,
        HeaderTitle,
        ChannelsCarousel,
        None,
        ArticleHeadline,
        WebView,
        Article,
        ArticleLabel,
        ArticleLargeImage,
        ArticleVideoFeedV2Mp4,
        ArticleWithAiComment,
        ArticleLargeImageWithAiComment,
        BranodexAd,
        BranodexVideoAd,
        BranodexLargeAd,
        BranodexLargeVideoAd,
        GoogleAd,
        GoogleLargeAd,
        FiveAd,
        FiveLargeAd,
        ArticleLikeCell,
        AdgenerationAd,
        AdgenerationLargeAd,
        Weather,
        ArticleVideoFeedYouTube,
        ArticleVideoFeedV2YouTube,
        BrilatroVideo,
        BrilatroInClip,
        BrilatroMultiColumn,
        BrilatroContent,
        BranodexAdMultiColumn,
        LiveVideoCell,
        PointCell,
        PointWithWeather,
    }

    /**
     * A marker with no members, implemented by the two AI comment rows so callers can check for
     * them with is.
     */
    interface WithAiArticle

    /**
     * The same article gets a different row id in each row class because the type ordinal differs.
     * Article 10 is 621 here but 10 * 59 + 33 = 623 as an ArticleLargeImageRow.
     */
    data class ArticleRow(
        override val article: Article,
        val headerTitle: String? = null,
    ) : ContentListRow(Type.Article, toRowId(article.id, Type.Article)),
        WithArticle

    /**
     * type and id both follow columnType, using the same choice. Article 10 in a two-column row
     * uses ordinal 3 and gets 593; in a three-column row it uses ordinal 4 and gets 594.
     */
    data class ArticleMultiColumnRow(
        val multiColumnRowId: String,
        override val article: Article,
        private val columnType: MultiColumnRow.ColumnType,
        val column: Int,
    ) : ContentListRow(
        type = when (columnType) {
            MultiColumnRow.ColumnType.TwoColumn -> Type.ArticleMultiColumnTwoCell
            MultiColumnRow.ColumnType.ThreeColumn -> Type.ArticleMultiColumnThreeCell
        },
        id = toRowId(article.id, when (columnType) {
            MultiColumnRow.ColumnType.TwoColumn -> Type.ArticleMultiColumnTwoCell
            MultiColumnRow.ColumnType.ThreeColumn -> Type.ArticleMultiColumnThreeCell
        })
    ),
        WithArticle {
        // With a video, its list thumbnail is used even when that thumbnail is null. Without a
        // video, a null or blank image falls back to iconImage.
        val imageUrl: String?
            get() = if (article.video != null) {
                article.video?.listThumbnailUrl
            } else if (article.image.isNullOrBlank()) {
                article.iconImage
            } else {
                article.image
            }

        // The converted ArticleMultiColumn layout name, then a colon, then the span count, 2 or 3.
        val layoutType: String
            get() =
                Content.LayoutType.ArticleMultiColumn.name.camelToSnakeCase() + ":" + columnType.spanCount
    }

    data class ArticleWithAiCommentRow(
        override val article: Article,
        val headerTitle: String? = null,
    ) : ContentListRow(Type.ArticleWithAiComment, toRowId(article.id, Type.ArticleWithAiComment)),
        WithArticle,
        WithAiArticle

    data class ArticleLargeImageRow(
        override val article: Article,
        val isFirstContent: Boolean = false,
    ) : ContentListRow(Type.ArticleLargeImage, toRowId(article.id, Type.ArticleLargeImage)),
        WithArticle

    data class ArticleLargeImageWithAiCommentRow(
        override val article: Article,
        val isFirstContent: Boolean = false,
    ) : ContentListRow(Type.ArticleLargeImageWithAiComment, toRowId(article.id, Type.ArticleLargeImageWithAiComment)),
        WithArticle,
        WithAiArticle

    data class ArticleLabelRow(
        override val article: Article,
        val label: Content.Label?,
        val headerTitle: String?,
    ) : ContentListRow(Type.ArticleLabel, toRowId(article.id, Type.ArticleLabel)),
        WithArticle

    /**
     * Its type is Type.None, and its id comes from the candidates' hashKey passed through the
     * generator.
     */
    data class HeadlinesRow(
        val headlineCandidates: HeadlineCandidates,
        val headlineTitle: String?,
    ) : ContentListRow(Type.None, stringRowId(headlineCandidates.hashKey, Type.None))

    /**
     * first() throws NoSuchElementException for an empty channel list. The first channel's id
     * identifies the whole carousel.
     */
    data class ChannelsCarouselRow(
        val channelRows: List<ChannelListRow.ChannelRow>,
        val channelListCallback: ChannelListCallback,
    ) : ContentListRow(Type.ChannelsCarousel, toRowId(channelRows.first().id, Type.ChannelsCarousel))

    data class BrandsRow(val brands: List<BrandList.Brand>) :
        ContentListRow(Type.Brands, toRowId(-1, Type.Brands))

    /**
     * Single and multi-column rows built from the same cell id still get different ids through
     * their type ordinals.
     */
    data class ImageCellRow(
        override val imageCell: Content.ImageCell,
        val shouldHideDivider: Boolean,
    ) :
        ContentListRow(Type.ImageCell, stringRowId(imageCell.id, Type.ImageCell)), WithImageCell

    data class ImageCellMultiColumnRow(
        override val imageCell: Content.ImageCell,
        val shouldHideDivider: Boolean,
    ) :
        ContentListRow(Type.ImageCellMultiColumn, stringRowId(imageCell.id, Type.ImageCellMultiColumn)), WithImageCell

    /**
     * Lets callers read the cell from either image cell row.
     */
    interface WithImageCell {
        val imageCell: Content.ImageCell
    }

    data class TextMessageRow(val message: String) :
        ContentListRow(Type.TextMessage, stringRowId(message, Type.TextMessage))

    /**
     * Gets a generator id on each construction instead of one derived from the banner.
     */
    data class TabBannerRow(val tabBanner: Content.TabBanner) :
        ContentListRow(Type.TabBanner, nextRowId(Type.TabBanner))

    /**
     * Every section header has the id 1 * 59 + 25 = 84 whatever its text, so a text change diffs
     * as a content change of one item.
     */
    data class SectionHeaderRow(val text: String) :
        ContentListRow(Type.SectionHeader, toRowId(1L, Type.SectionHeader))

    data class VideoAdStubRow(override val adStub: AdStub) :
        ContentListRow(
            Type.VideoAdStub,
            stringRowId(adStub.id, Type.VideoAdStub),
        ), WithAdStub

    data class AdStubRow(override val adStub: AdStub, val shouldLarge: Boolean, val shouldPauseVideo: Boolean) :
        ContentListRow(
            Type.AdStub,
            stringRowId(adStub.id, Type.AdStub),
        ), WithAdStub

    data class AdStubCouponTab(
        override val adStub: AdStub,
    ) : ContentListRow(
        type = Type.BranodexAdCouponTab,
        id = stringRowId(adStub.id, Type.BranodexAdCouponTab),
    ), WithAdStub

    /**
     * Mute, position, playing and completion are all constructor properties. Any playback change
     * therefore makes the row unequal to the previous one, while the id still comes from
     * adStub.id.
     */
    data class HeaderVideoAdRow(
        override val adStub: AdStub,
        val isMute: Boolean,
        val lastPosition: Long,
        val isPlaying: Boolean,
        val isAdComplete: Boolean,
    ) : ContentListRow(Type.HeaderVideoAd, stringRowId(adStub.id, Type.HeaderVideoAd)),
        WithAdStub

    data class CouponRow(val coupon: Content.Coupon) :
        ContentListRow(Type.Coupon, toRowId(coupon.id, Type.Coupon)) {}

    data class HeaderBannerAdRow(override val adStub: AdStub) :
        ContentListRow(
            Type.HeaderBannerAd,
            stringRowId(adStub.id, Type.HeaderBannerAd),
        ), WithAdStub

    /**
     * The id comes from the generator on each construction, not from the title.
     */
    data class HeaderTitleRow(val title: String, val styleType: StyleType) :
        ContentListRow(Type.HeaderTitle, nextRowId(Type.HeaderTitle)) {
        enum class StyleType {
            Headline,
            Recommend,
        }
    }

    /**
     * Header and footer spinners get fixed ids from the progress type: Header is 0 * 59 + 21 = 21
     * and Footer is 1 * 59 + 21 = 80. Toggling isLoading keeps the id and changes only the
     * content.
     */
    data class ProgressRow(
        val isLoading: Boolean,
        val progressType: ProgressType = ProgressType.Footer
    ) : ContentListRow(Type.Progress, toRowId(progressType.ordinal.toLong(), Type.Progress)) {
        enum class ProgressType {
            Header, Footer
        }
    }

    /**
     * Each singleton row below uses base 1 with its own ordinal, so their ids differ from one
     * another.
     */
    data object EmptyRow : ContentListRow(
        Type.ClipEmpty,
        toRowId(1L, Type.ClipEmpty),
    )

    data object CouponTitleCellRow : ContentListRow(
        Type.CouponTitle,
        toRowId(1L, Type.CouponTitle),
    )

    data object SignUpRow : ContentListRow(
        Type.SignUp,
        toRowId(1L, Type.SignUp),
    )

    data class WeatherWithRainCloudRadarRow(
        override val weatherNews: WeatherNews?,
        override val isPlaceSetting: Boolean,
    ) : ContentListRow(
        Type.WeatherWithRainCloudRadar,
        toRowId(1L, Type.WeatherWithRainCloudRadar),
    ), WithWeather

    data class WebView(
        val cellId: String,
        val url: String,
        val height: Int,
        val maxWidth: Int,
        val backgroundColor: String,
        val deeplinkUrl: String,
        val contentLayoutType: Content.LayoutType,
        val contentType: Content.Type,
    ) :
        ContentListRow(Type.WebView, stringRowId(cellId, Type.WebView))

    /**
     * isTwoLines and aiCommentatorIconList are declared in the body, so the generated equals,
     * hashCode and copy ignore them. A copy starts with isTwoLines set to null and a fresh lazy
     * list.
     */
    data class ArticleHeadlineRow(
        val article: Article,
        val isHeadlineTwoLinesEnabled: Boolean,
        private val isTopicTab: Boolean,
    ) : ContentListRow(Type.ArticleHeadline, toRowId(article.id, Type.ArticleHeadline)) {
        /**
         * Assigned from outside after construction; null until then.
         */
        var isTwoLines: (() -> Boolean)? = null

        val aiCommentatorIconList: List<String> by lazy {
            if (isTopicTab && article.video == null) {
                // Takes at most two icons, in aiComments order; a null comment list gives none.
                article.aiComments?.map { it.character.iconUrl }?.take(2).orEmpty()
            } else {
                emptyList()
            }
        }

        /**
         * True only on the topic tab, for a video-less article with at least one AI comment.
         */
        val isWithAiArticle: Boolean
            get() = aiCommentatorIconList.isNotEmpty()
    }

    /**
     * The id comes from the enclosing content's id, not from articleLikeCell.
     */
    data class ArticleLikeCellRow(
        val articleLikeCell: Content.ArticleLikeCell,
        override val content: Content,
    ) : ContentListRow(Type.ArticleLikeCell, stringRowId(content.id, Type.ArticleLikeCell)), WithContent

    data class MultiColumnRow(
        val rowId: String,
        val articleList: List<ArticleMultiColumnRow>,
        val columnType: ColumnType,
    ) : ContentListRow(Type.ArticleMultiColumn, stringRowId(rowId, Type.ArticleMultiColumn)) {
        /**
         * Follows the order of articleList, which fromContent builds in column order.
         */
        val articleIds: List<Long>
            get() = articleList.map { it.article.id }

        enum class ColumnType(val spanCount: Int) {
            TwoColumn(spanCount = 2),
            ThreeColumn(spanCount = 3)
        }
    }

    /**
     * The row id comes from the announcement id converted to Long. animated and animateState take
     * part in equality, so a state change counts as a content change of the same item.
     */
    data class AnnouncementRow(
        val announcement: Announcement,
        val animated: Boolean,
        val animateState: AnimateState = AnimateState.BIND,
    ) : ContentListRow(Type.Announcement, toRowId(announcement.id.toLong(), Type.Announcement)) {
        enum class AnimateState {
            BIND,
            RESUME,
            ANIMATED,
        }
    }

    /**
     * parentVideoArticleId is checked first: any parent makes the type ArticleVideoFeedV2Mp4.
     * Without a parent, the article's layoutType string decides, and a value outside the five
     * listed throws IllegalArgumentException during construction. The id always uses Type.Article,
     * so article 10 is 621, the same id an ArticleRow for that article gets.
     */
    data class ArticleVideoRow(
        override val article: Article,
        val isPlaying: Boolean,
        val isMute: Boolean,
        val parentVideoArticleId: Long?,
        val parentRowId: Long?,
        val ratio: Float,
        val thumbnailScaleType: ScaleType,
        override val shouldAutoPlay: Boolean = (article.video?.autoStart == true),
        val playBackStatusPosition: Long? = null,
    ) : ContentListRow(
        type = if (parentVideoArticleId != null) {
            Type.ArticleVideoFeedV2Mp4
        } else {
            when (article.layoutType) {
                "video_feed", "video_default", "video_feed_unplayable" -> when (article.video?.mediaType) {
                    Article.MediaType.Mp4 -> Type.ArticleVideoFeedMp4
                    else -> Type.ArticleVideoFeedMp4
                }
                "video_in_articles" -> Type.ArticleWithVideo
                "video_feed_v2" -> Type.ArticleVideoFeedV2Mp4
                else -> throw IllegalArgumentException()
            }
        },
        id = toRowId(article.id, Type.Article),
    ),
        WithArticle,
        AutoPlayabel

    /**
     * Meets WithWeather's isPlaceSetting by reading the differently named constructor property.
     */
    data class WeatherRow(
        override val weatherNews: WeatherNews?,
        val isWeatherPlaceSetting: Boolean,
    ) : ContentListRow(Type.Weather, toRowId(1L, Type.Weather)), WithWeather {
        override val isPlaceSetting: Boolean
            get() = isWeatherPlaceSetting
    }

    /**
     * Has a fixed id like the other weather rows, 1 * 59 + 58 = 117, so a balance or weather
     * update diffs as the same item.
     */
    data class PointWithWeatherRow(
        override val weatherNews: WeatherNews?,
        override val isPlaceSetting: Boolean,
        val balance: Balance?,
    ) : ContentListRow(Type.PointWithWeather, toRowId(1L, Type.PointWithWeather)), WithWeather

    /**
     * The point cell's message with the user's point balance, which is null until it has loaded.
     */
    data class PointCellRow(
        val pointCell: PointCell,
        val balance: Balance?,
    ) : ContentListRow(Type.PointCell, toRowId(1L, Type.PointCell)) {
        data class PointCell(val message: String)
    }

    /**
     * The status and all three counts take part in equality, so any count change is a content
     * change, while the id stays tied to liveVideoCell.id.
     */
    data class LiveVideoCellRow(
        val liveVideoCell: LiveVideoCell,
        val liveVideoStatus: LiveVideoStreamData.Status?,
        val isPlaying: Boolean,
        val commentCount: Int,
        val likeCount: Int,
        val viewCount: Int,
    ) : ContentListRow(Type.LiveVideoCell, toRowId(liveVideoCell.id, Type.LiveVideoCell))

    data class BrilatroVideoRow(
        override val article: Article,
        val isPlaying: Boolean,
        val isMute: Boolean,
    ) : ContentListRow(Type.BrilatroVideo, toRowId(article.id, Type.BrilatroVideo)), WithArticle

    data class BrilatroInClipRow(
        override val article: Article,
    ) : ContentListRow(Type.BrilatroInClip, toRowId(article.id, Type.BrilatroInClip)), WithArticle

    data class BrilatroMicroContentMultiColumnRow(
        override val article: Article,
    ) : ContentListRow(Type.BrilatroMultiColumn, toRowId(article.id, Type.BrilatroMultiColumn)), WithArticle

    /**
     * The id comes from the micro content's own string id, not from an article.
     */
    data class BrilatroContentRow(
        val content: Article.BrilatroMicroContent,
    ) : ContentListRow(Type.BrilatroContent, stringRowId(content.id, Type.BrilatroContent))

    /**
     * Gets a generator id on each construction, like TabBannerRow.
     */
    data class AdStubMultiColumnRow(
        override val adStub: AdStub,
    ) : ContentListRow(Type.BranodexAdMultiColumn, nextRowId(Type.BranodexAdMultiColumn)), WithAdStub
}

/**
 * The receiver is the new list and old is the previous one. detectMoves is false, so a row that
 * changed position is reported as a removal plus an insertion.
 */
fun List<ContentListRow>.calcDiff(old: List<ContentListRow>): DiffUtil.DiffResult {
    return DiffUtil.calculateDiff(
        object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return old.size
            }

            override fun getNewListSize(): Int {
                return this@calcDiff.size
            }

            // リストの識別情報のIDが一致するかをチェック
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@calcDiff[newItemPosition].id == old[oldItemPosition].id
            }

            // リストの中身が一致しているかチェック
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@calcDiff[newItemPosition] == old[oldItemPosition]
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return "hoge"
            }
        },
        false,
    )
}
