/*
 * Backs a list of ContentListRow items by turning each row into a view type, a view holder, an
 * item id and a divider choice. getItemViewType turns each row into a Type ordinal. Ad stub rows
 * are expanded into a concrete ad layout chosen by the ad's class, the row's shouldLarge flag and
 * whether the ad carries videoInfo. onCreateViewHolder reads that ordinal back through
 * Type.entries and builds the matching holder, so the two methods must agree on which Type values
 * can come out. getDividerType looks at a row and the row after it, and maps view-type ordinals to
 * a divider kind for ContentListItemDecoration.
 */
package com.branodex.android.feature.contentlist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.ContentListRow.Type
import com.branodex.android.feature.contentlist.view.viewholder.AdAdgenerationLargeViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdAdgenerationViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdCouponViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdCriteoViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdFiveLargeViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdFiveViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdGoogleLargeViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdGoogleViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexLargeVideoViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexLargeViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexVideoViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdsBranodexCarouselViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AnnouncementViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleHeadlineViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleLabelViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleLargeImageViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleLikeCellViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleMultiColumnViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleWithAiCommentLargeImageViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ArticleWithAiCommentViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.BrandsViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ChannelsCarouselViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.CouponTitleViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.CouponViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.EmptyViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.HeaderAdBannerViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.HeaderAdVideoViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.HeaderTitleViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ImageCellMultiColumnViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ImageCellViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.ProgressViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.SectionHeaderViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.SignUpViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.TabBannerViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.TextMessageViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.VideoAdViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.VideoFeedMp4ViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.VideoFeedV2Mp4ViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.VideoInArticleViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.WeatherWithRainCloudRadarViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.WebViewViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * The adapter is also the DividerSelector, so the item decoration asks this adapter which divider
 * each position gets. isListVisible defaults to a lambda that always returns true and is passed
 * unchanged to ArrayCallbackAdapter.
 */
class ContentListAdapter(
    val context: Context,
    callback: ContentListCallback?,
    isListVisible: () -> Boolean = { true },
) : ArrayCallbackAdapter<BaseCallbackViewHolder<ContentListRow, in ContentListCallback>, ContentListCallback, ContentListRow>(
    context,
    callback,
    isListVisible,
),
    ContentListItemDecoration.DividerSelector {

    // Builds a holder from a view type produced by getItemViewType. Each branch calls the holder's
    // own getInstance with the same inflater and parent, so inflation details live in the holder
    // classes.
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): BaseCallbackViewHolder<ContentListRow, ContentListCallback> {
        // An ordinal outside the range of Type.entries throws an index exception here before any
        // branch runs, so viewType must be a Type ordinal.
        return when (Type.entries[viewType]) {
            // Stub types never reach here through getItemViewType, because it replaces AdStub and
            // VideoAdStub with a concrete ad type or None. The other types in this group do pass
            // through its else branch unchanged, so a row of one of those types throws here when
            // its holder is created.
            Type.AdStub,
            Type.VideoAdStub,
            Type.ArticleMultiColumnTwoCell,
            Type.ArticleMultiColumnThreeCell,
            Type.Weather,
            Type.ArticleVideoFeedYouTube,
            Type.ArticleVideoFeedV2YouTube,
            Type.BrilatroVideo,
            Type.BrilatroInClip,
            Type.BrilatroMultiColumn,
            Type.BrilatroContent,
            Type.BranodexAdMultiColumn,
            Type.LiveVideoCell,
            Type.PointCell,
            Type.PointWithWeather,
            -> {
                // The exception carries no message, so the failing type is not visible in the
                // error itself.
                throw IllegalStateException()
            }

            // ArticleWithVideo
            Type.ArticleWithVideo -> VideoInArticleViewHolder.getInstance(inflater, parent)
            // Mp4 video feed rows get their own holders, while the YouTube feed types above throw.
            Type.ArticleVideoFeedMp4 -> {
                VideoFeedMp4ViewHolder.getInstance(inflater, parent)
            }
            Type.ArticleVideoFeedV2Mp4 -> VideoFeedV2Mp4ViewHolder.getInstance(inflater, parent)

            // AD
            Type.BranodexCarouselAd -> AdsBranodexCarouselViewHolder.getInstance(inflater, parent)
            // The only way to reach this is a BranodexAd inside a VideoAdStubRow. A BranodexAd in
            // a plain AdStubRow maps to one of the four Branodex types further down.
            Type.VideoBranodexAd -> VideoAdViewHolder.getInstance(inflater, parent)
            Type.AdgenerationAd -> AdAdgenerationViewHolder.getInstance(inflater, parent)
            Type.AdgenerationLargeAd -> AdAdgenerationLargeViewHolder.getInstance(inflater, parent)
            Type.GoogleAd -> AdGoogleViewHolder.getInstance(inflater, parent)
            Type.GoogleLargeAd -> AdGoogleLargeViewHolder.getInstance(inflater, parent)
            Type.FiveAd -> AdFiveViewHolder.getInstance(inflater, parent)
            Type.FiveLargeAd -> AdFiveLargeViewHolder.getInstance(inflater, parent)
            Type.CriteoAd -> AdCriteoViewHolder.getInstance(inflater, parent)
            Type.BranodexAdCouponTab -> AdCouponViewHolder.getInstance(inflater, parent)
            // Header ads split into banner and video holders depending on whether the ad has
            // videoInfo, and shouldLarge is ignored for them.
            Type.HeaderBannerAd -> HeaderAdBannerViewHolder.getInstance(inflater, parent)
            Type.HeaderVideoAd -> HeaderAdVideoViewHolder.getInstance(inflater, parent)

            // others
            Type.Coupon -> CouponViewHolder.getInstance(inflater, parent)
            Type.Brands -> BrandsViewHolder.getInstance(inflater, parent)
            Type.ImageCell -> ImageCellViewHolder.getInstance(inflater, parent)
            Type.CouponTitle -> CouponTitleViewHolder.getInstance(inflater, parent)
            Type.ImageCellMultiColumn -> ImageCellMultiColumnViewHolder.getInstance(inflater, parent)
            Type.TextMessage -> TextMessageViewHolder.getInstance(inflater, parent)
            Type.SignUp -> SignUpViewHolder.getInstance(inflater, parent)
            // ClipEmpty rows are shown with EmptyViewHolder.
            Type.ClipEmpty -> EmptyViewHolder.getInstance(inflater, parent)
            Type.Progress -> ProgressViewHolder.getInstance(inflater, parent)
            Type.Announcement -> AnnouncementViewHolder.getInstance(inflater, parent)
            Type.WeatherWithRainCloudRadar -> WeatherWithRainCloudRadarViewHolder.getInstance(
                inflater,
                parent
            )
            Type.TabBanner -> TabBannerViewHolder.getInstance(inflater, parent)
            Type.SectionHeader -> {
                SectionHeaderViewHolder.getInstance(inflater, parent)
            }
            Type.HeaderTitle -> HeaderTitleViewHolder.getInstance(inflater, parent)
            Type.ChannelsCarousel -> ChannelsCarouselViewHolder.getInstance(inflater, parent)
            Type.ArticleHeadline -> ArticleHeadlineViewHolder.getInstance(inflater, parent)
            Type.Article -> ArticleViewHolder.getInstance(inflater, parent)
            Type.ArticleLabel -> ArticleLabelViewHolder.getInstance(inflater, parent)
            Type.ArticleLargeImage -> ArticleLargeImageViewHolder.getInstance(inflater, parent)
            Type.ArticleWithAiComment -> ArticleWithAiCommentViewHolder.getInstance(
                inflater,
                parent
            )
            Type.ArticleLargeImageWithAiComment -> ArticleWithAiCommentLargeImageViewHolder.getInstance(
                inflater,
                parent
            )
            Type.BranodexAd -> AdBranodexViewHolder.getInstance(inflater, parent)
            Type.BranodexVideoAd -> AdBranodexVideoViewHolder.getInstance(inflater, parent)
            Type.BranodexLargeAd -> AdBranodexLargeViewHolder.getInstance(inflater, parent)
            Type.BranodexLargeVideoAd -> AdBranodexLargeVideoViewHolder.getInstance(inflater, parent)
            Type.ArticleLikeCell -> ArticleLikeCellViewHolder.getInstance(inflater, parent)
            Type.ArticleMultiColumn -> ArticleMultiColumnViewHolder.getInstance(inflater, parent)
            Type.WebView -> WebViewViewHolder.getInstance(inflater, parent)

            // else
            Type.None -> {
                // None gets an anonymous holder around a bare View(context), so the row takes a
                // slot in the list but shows nothing. getItemViewType returns None when an ad stub
                // has no ad or is not the expected row class.
                object : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(View(context)) {}
            }
        }
    }

    // Picks the divider for the item at position, and this depends on the following row as well.
    // It returns null at negative positions and at the last item. For example, with itemCount 5
    // the last item is at position 4, and 5 - 1 <= 4 gives null, since no row follows it to
    // inspect.
    override fun getDividerType(position: Int): ContentListItemDecoration.DividerType? {
        if (position < 0 || itemCount - 1 <= position) {
            return null
        }
        // Type.values() has the same order as Type.entries, so indexing it with a view type gives
        // the same Type that onCreateViewHolder picked.
        val viewType = Type.values()
        // The next row's view type goes through getItemViewType, so a following ad stub is first
        // resolved to its concrete ad type before this check.
        if (viewType[getItemViewType(position + 1)] == Type.HeaderTitle) {
            val row = getItem(position + 1) as? ContentListRow.HeaderTitleRow
            // A following HeaderTitleRow in Recommend style removes the divider above it, whatever
            // the current row is. The cast is null-safe, so a HeaderTitle view type on some other
            // row class falls through to the ordinal switch.
            if (row != null && row.styleType == ContentListRow.HeaderTitleRow.StyleType.Recommend) {
                return ContentListItemDecoration.DividerType.NONE
            }
        }

        // branches are keyed by Type ordinals
        return when (Type.entries[getItemViewType(position)].ordinal) {
            // These branches match on raw ordinals, so adding or reordering entries in Type
            // changes which rows each number selects. These three ordinals throw with no message.
            13, 3, 4 -> {
                throw IllegalStateException()
            }

            // For these two ordinals the divider is hidden only when the row is an ImageCellRow or
            // an ImageCellMultiColumnRow with shouldHideDivider set. Any other row class at these
            // ordinals gets a Normal divider.
            9, 7 -> {
                val item = getItem(position)
                // && binds tighter than ||, so each shouldHideDivider is read only after its own
                // type check has passed.
                if (item is ContentListRow.ImageCellRow && item.shouldHideDivider ||
                    item is ContentListRow.ImageCellMultiColumnRow && item.shouldHideDivider
                ) {
                    ContentListItemDecoration.DividerType.NONE
                } else {
                    ContentListItemDecoration.DividerType.Normal
                }
            }

            // This ordinal gets the Coupon divider style, with no further check on the row.
            5 -> {
                ContentListItemDecoration.DividerType.Coupon
            }

            // These three ordinals never get a divider.
            24, 26, 6 -> {
                ContentListItemDecoration.DividerType.NONE
            }

            else -> ContentListItemDecoration.DividerType.Normal
        }
    }

    // The item id is taken straight from the row's id, so two rows with the same id report the
    // same item id.
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    // Rows that are not ad stubs return their own Type ordinal unchanged. Stub rows are resolved
    // to a concrete ad ordinal or None, which lets onCreateViewHolder pick a holder for the ad
    // actually loaded.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            // If the row is not an AdStubRow, the safe cast makes run return null and the elvis
            // below gives None.
            Type.AdStub -> {
                (getItem(position) as? ContentListRow.AdStubRow)?.run {
                    when (val nativeAd = adStub.ad) {
                        is Ad.BranodexAd -> when {
                            // shouldLarge picks the large layout and videoInfo picks the video
                            // one. For example, a BranodexAd with videoInfo and shouldLarge gives
                            // BranodexLargeVideoAd, while the same ad without shouldLarge gives
                            // BranodexVideoAd.
                            shouldLarge -> {
                                if (nativeAd.ad.videoInfo != null) {
                                    Type.BranodexLargeVideoAd.ordinal
                                } else {
                                    Type.BranodexLargeAd.ordinal
                                }
                            }
                            else -> {
                                if (nativeAd.ad.videoInfo != null) {
                                    Type.BranodexVideoAd.ordinal
                                } else {
                                    Type.BranodexAd.ordinal
                                }
                            }
                        }
                        is Ad.BranodexCarouselAd -> Type.BranodexCarouselAd.ordinal
                        is Ad.AdgenerationLargeAd -> when {
                            // An Adgeneration ad uses the large holder only when the row sets
                            // shouldLarge, so one ad class can appear in two sizes. Google and
                            // Five ads follow the same rule.
                            shouldLarge -> Type.AdgenerationLargeAd.ordinal
                            else -> Type.AdgenerationAd.ordinal
                        }
                        is Ad.GoogleLargeAd -> when {
                            shouldLarge -> Type.GoogleLargeAd.ordinal
                            else -> Type.GoogleAd.ordinal
                        }
                        is Ad.FiveLargeAd -> when {
                            shouldLarge -> Type.FiveLargeAd.ordinal
                            else -> Type.FiveAd.ordinal
                        }
                        is Ad.CriteoAd -> Type.CriteoAd.ordinal
                        is Ad.BranodexHeaderAd -> when {
                            // For header ads the choice depends only on videoInfo: with videoInfo
                            // the row shows as HeaderVideoAd, and without it as HeaderBannerAd.
                            nativeAd.ad.videoInfo != null -> {
                                Type.HeaderVideoAd.ordinal
                            }
                            else -> {
                                Type.HeaderBannerAd.ordinal
                            }
                        }
                        // A stub whose ad is null, meaning not loaded, gets the empty None holder
                        // instead of throwing. Any ad class not listed here throws, with the ad's
                        // toString as the message.
                        null -> Type.None.ordinal
                        else -> throw IllegalStateException(
                            (getItem(position) as? ContentListRow.AdStubRow)?.adStub?.ad.toString()
                        )
                    }
                } ?: Type.None.ordinal
            }

            // A video-slot stub never yields a large type. Large-capable ads are mapped to their
            // small holders, and a BranodexAd always becomes VideoBranodexAd whether or not it has
            // videoInfo. A missing row, stub or ad gives None. An ad subclass not listed here
            // throws, with the ad's toString as the message.
            Type.VideoAdStub -> {
                (getItem(position) as? ContentListRow.VideoAdStubRow)?.adStub?.ad?.let { ad ->
                    when (ad) {
                        is Ad.BranodexAd -> Type.VideoBranodexAd.ordinal
                        is Ad.BranodexCarouselAd -> Type.BranodexCarouselAd.ordinal
                        is Ad.AdgenerationLargeAd -> Type.AdgenerationAd.ordinal
                        is Ad.GoogleLargeAd -> Type.GoogleAd.ordinal
                        is Ad.FiveLargeAd -> Type.FiveAd.ordinal
                        is Ad.CriteoAd -> Type.CriteoAd.ordinal
                        is Ad.BranodexHeaderAd -> when {
                            // In a video slot a header ad still splits on videoInfo the same way
                            // as in a plain ad stub.
                            ad.ad.videoInfo != null -> {
                                Type.HeaderVideoAd.ordinal
                            }
                            else -> {
                                Type.HeaderBannerAd.ordinal
                            }
                        }
                        else -> throw IllegalStateException(
                            (getItem(position) as? ContentListRow.VideoAdStubRow)?.adStub?.ad.toString()
                        )
                    }
                } ?: Type.None.ordinal
            }

            else -> getItem(position).type.ordinal
        }
    }
}
