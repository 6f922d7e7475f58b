/*
 * Maps a list of ArticleListRow items onto RecyclerView rows, and also supplies sticky section
 * headers and per-row divider choices. getItemViewType turns ad stub rows into a concrete type
 * based on the class of the loaded ad, and onCreateViewHolder picks the holder for that type. A
 * type with no branch there throws. Sticky headers group rows by the hash of their article's
 * pushedAt, and onBindHeaderViewHolder binds that pushedAt into a SectionHeaderViewHolder. Item
 * ids come from each row's id, with stable ids switched on in init.
 */
package com.branodex.android.feature.articlelist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.feature.articlelist.view.viewholder.AdAdGenerationViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.AdGoogleViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.AdViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.AnnouncementViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.ArticleImageCellViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.ArticleLargeIosStyleViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.ArticleLargeViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.ArticleViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.EmptyViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.HeaderAdBannerViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.HeaderAdVideoViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.LabeledArticleViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.ProgressViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.BrilatroFeedViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.SignUpViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.TopicWeatherViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.VideoAdAdGenerationViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.VideoAdFacebookViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.VideoAdGoogleViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.VideoAdViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.VideoDividerViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.VideoFeedV2ViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.VideoFeedViewHolder
import com.branodex.android.feature.articlelist.view.viewholder.VideoInArticleViewHolder
import com.branodex.android.presentation.view.adapter.ArrayAdapter
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import com.branodex.android.presentation.view.viewholder.SectionHeaderViewHolder

/**
 * context is kept to inflate header holders and to build the empty View for VIEW_TYPE_NONE rows;
 * isListVisible is passed straight to ArrayAdapter.
 */
class ArticleAdapter(val context: Context, isListVisible: () -> Boolean) : ArrayAdapter<BaseViewHolder<ArticleListRow>, ArticleListRow>(context, isListVisible),
  StickyHeaderAdapter<SectionHeaderViewHolder>,
  SelectableDividerItemDecoration.DividerSelector {

    init {
        // RecyclerView rejects a change to stable ids once observers are registered, so this is
        // set in init, before any list attaches. With it on, rows are matched across updates by
        // getItemId.
        setHasStableIds(true)
    }

    /**
     * A divider goes above a row only if the row is not the first and the row before it is not a
     * video divider. For example, a row at 3 after a divider row at 2 gets none, and position 0
     * never gets one. The empty check returns before getItem is reached.
     */
    override fun drawAbove(position: Int): Boolean {
        if (items.isEmpty()) {
            return false
        }
        // 1004 is the video divider row
        return if (position <= 0) {
            false
        } else getItem(position - 1).viewType != ArticleListRow.VIEW_TYPE_VIDEO_DIVIDER
    }

    override fun getHeaderId(position: Int): Long {
        // Rows without an article, such as ad or progress rows, borrow the article of the row just
        // above so they fall into that section. The lookback is one step: at position 0, max(0,
        // -1) is 0, so the same row is read again. Two article-less rows in a row leave the second
        // with none.
        var article = getItem(position).article
        if (article == null) {
            val headerItemPosition = Math.max(0, position - 1)
            article = getItem(headerItemPosition).article
        }
        if (article != null) {
            val pushedAt = article.pushedAt
            if (pushedAt != null) {
                // The id is pushedAt's hash, so consecutive rows with equal pushedAt values share
                // one header.
                return pushedAt.hashCode().toLong()
            }
        }
        // Rows that reach no pushedAt through the lookup above get -1.
        return -1
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the row itself, so they must be unique and unchanging per row for stable
        // ids to hold.
        return getItem(position).id
    }

    /**
     * Ad slots 120 and 106 map to different holder families, 112/113/115 versus 107/108/110. A
     * BranodexHeaderAd maps to 200 or 201 from either slot.
     */
    override fun getItemViewType(position: Int): Int {
        // Only the two stub types are refined below; every other stored type is returned as is at
        // the end.
        val viewType = getItem(position).viewType
        // ad slots resolve to a concrete view type depending on the loaded ad
        if (viewType == ArticleListRow.VIEW_TYPE_AD_STUB) {
            // The concrete type follows the runtime class of the loaded ad. If adStub or its ad is
            // null, the row becomes VIEW_TYPE_NONE and gets an empty placeholder view. An Ad
            // subclass not listed keeps the stub's own type.
            return when (getItem(position).adStub?.ad) {
                is Ad.BranodexAd -> ArticleListRow.VIEW_TYPE_AD
                is Ad.AdgenerationAd -> ArticleListRow.VIEW_TYPE_AD_ADG
                is Ad.GoogleAd -> ArticleListRow.VIEW_TYPE_AD_GOOGLE
                is Ad.BranodexHeaderAd -> {
                    // The when subject already matched BranodexHeaderAd, so this re-read of the same
                    // row's ad is non-null here.
                    val afp = (getItem(position).adStub!!.ad as Ad.BranodexHeaderAd).ad
                    // Banner versus video header holder is chosen only by whether videoInfo is
                    // present.
                    if (afp.videoInfo == null) {
                        ArticleListRow.VIEW_TYPE_HEADER_AD_BANNER
                    } else {
                        ArticleListRow.VIEW_TYPE_HEADER_AD_VIDEO
                    }
                }
                null -> ArticleListRow.VIEW_TYPE_NONE
                else -> viewType
            }
        } else if (viewType == ArticleListRow.VIEW_TYPE_VIDEO_AD_STUB) {
            // Video ad stubs resolve to the VIDEO_AD family, but a header ad yields the same two
            // header types as the plain slot. VIEW_TYPE_VIDEO_AD_FACEBOOK is never produced here,
            // so a row reaches that holder only by storing that type itself.
            return when (getItem(position).adStub?.ad) {
                is Ad.BranodexAd -> ArticleListRow.VIEW_TYPE_VIDEO_AD
                is Ad.AdgenerationAd -> ArticleListRow.VIEW_TYPE_VIDEO_AD_ADG
                is Ad.GoogleAd -> ArticleListRow.VIEW_TYPE_VIDEO_AD_GOOGLE
                is Ad.BranodexHeaderAd -> {
                    val afp = (getItem(position).adStub!!.ad as Ad.BranodexHeaderAd).ad
                    if (afp.videoInfo == null) {
                        ArticleListRow.VIEW_TYPE_HEADER_AD_BANNER
                    } else {
                        ArticleListRow.VIEW_TYPE_HEADER_AD_VIDEO
                    }
                }
                null -> ArticleListRow.VIEW_TYPE_NONE
                else -> viewType
            }
        }
        return viewType
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder<ArticleListRow> {
        return when (viewType) {
            // A bare View inside an anonymous BaseViewHolder, so an ad stub whose ad is not loaded
            // yet takes a row with nothing drawn.
            ArticleListRow.VIEW_TYPE_NONE -> {
                object : BaseViewHolder<ArticleListRow>(View(context)) {

                }
            }
            ArticleListRow.VIEW_TYPE_ARTICLE -> {
                ArticleViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_ARTICLE_LARGE -> {
                ArticleLargeViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_ARTICLE_LARGE_IOS -> {
                ArticleLargeIosStyleViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_ARTICLE_IMAGE_CELL -> {
                ArticleImageCellViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_VIDEO_AD -> {
                VideoAdViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_VIDEO_AD_ADG -> {
                VideoAdAdGenerationViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_VIDEO_AD_FACEBOOK -> {
                VideoAdFacebookViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_VIDEO_AD_GOOGLE -> {
                VideoAdGoogleViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_AD -> {
                AdViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_AD_ADG -> {
                AdAdGenerationViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_AD_GOOGLE -> {
                AdGoogleViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_ANNOUNCEMENT -> {
                AnnouncementViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_SIGN_UP -> {
                SignUpViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_VIDEO_FEED -> {
                VideoFeedViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_VIDEO_FEED_V2 -> {
                VideoFeedV2ViewHolder.getInstance(inflater, parent)
            }
            // The related variant shares VideoFeedV2ViewHolder with the plain V2 feed; only the
            // row's type differs.
            ArticleListRow.VIEW_TYPE_VIDEO_FEED_V2_RELATED -> {
                VideoFeedV2ViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_VIDEO_IN_ARTICLE -> {
                VideoInArticleViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_ARTICLE_WITH_LABEL -> {
                LabeledArticleViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_HEADER_AD_BANNER -> {
                HeaderAdBannerViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_HEADER_AD_VIDEO -> {
                HeaderAdVideoViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_PROGRESS -> {
                ProgressViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_EMPTY -> {
                EmptyViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_VIDEO_DIVIDER -> {
                VideoDividerViewHolder.getInstance(inflater, parent)
            }
            // The weather stub type is not resolved in getItemViewType, so it arrives here
            // unchanged and uses the same holder as topic weather.
            ArticleListRow.VIEW_TYPE_TOPIC_WEATHER,
            ArticleListRow.VIEW_TYPE_WEATHER_STUB -> {
                TopicWeatherViewHolder.getInstance(inflater, parent)
            }
            ArticleListRow.VIEW_TYPE_BRILATRO_FEED -> {
                BrilatroFeedViewHolder.getInstance(inflater, parent)
            }
            else -> throw IllegalStateException("unknown view type: $viewType")
        }
    }

    override fun onBindHeaderViewHolder(viewholder: SectionHeaderViewHolder, position: Int) {
        // Reads only this row's article, without the previous-row fallback getHeaderId uses. With
        // no pushedAt, the holder is left unbound.
        val pushedAt = getItem(position).article?.pushedAt
        if (pushedAt != null) {
            viewholder.bindItem(pushedAt, position)
        }
    }

    /**
     * Headers are inflated from the adapter's own context rather than from the parent's.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup) = SectionHeaderViewHolder.getInstance(
        LayoutInflater.from(context),
        parent
    )
}
