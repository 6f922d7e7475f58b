/*
 * Renders a list of CacheContentRow items in a RecyclerView and tells divider decorations which
 * rows get a line. Each row carries its own view type and id, which getItemViewType and getItemId
 * read straight off the row. onCreateViewHolder then maps that view type to a view holder factory,
 * covering article body parts, related articles, AI comments and several ad mediation formats. The
 * adapter overrides no bind method here, so binding and callback delivery come from
 * ArrayCallbackAdapter. Because stable ids are on, the ids that rows carry must stay unique and
 * steady across updates.
 */
package com.branodex.android.feature.articledetail_cache.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.viewholder.AdContentViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.AiCommentSectionFooterViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.AiCommentSectionTitleViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.AiCommentViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.ArticleFooterViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.HeaderImageViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.ImagePartViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.LinkPartViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.OriginalArticleV1ViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.ParagraphPartViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.RelatedArticleSectionV1ViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.RelatedArticleV1ViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.ShareButtonViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.TitlePartViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.TitleViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.CarouselAdMediateParentViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.HeaderBannerAdMediateViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.HeaderVideoAdMediateViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.NativeAdMediateAdGenerationViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.NativeAdMediateFiveViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.NativeAdMediateGoogleViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.NormalAdMediateViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.RectangleAdMediateAdgenerationViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.RectangleAdMediateFiveViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.RectangleAdMediateGoogleViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.RelatedAdMediateAdgenerationViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.RelatedAdMediateFiveViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.RelatedAdMediateGoogleViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.RelatedAdMediateViewHolder
import com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.RelatedArticleNoImageV1ViewHolder
import com.branodex.android.presentation.model.CacheContentRow as Row
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * The callback defaults to null, so the adapter can be built before a listener exists. It is
 * handed unchanged to ArrayCallbackAdapter, together with the context and a lambda that returns
 * true whatever it is given.
 */
class ArticleCacheAdapter constructor(
    context: Context,
    callback: ArticleCacheListCallback? = null
) : ArrayCallbackAdapter<BaseCallbackViewHolder<Row, in ArticleCacheListCallback>, ArticleCacheListCallback, Row>(
    context, callback,
    { true }
),
    SelectableDividerItemDecoration.DividerSelector,
    RelatedArticleListItemDecoration.DividerSelector {

    init {
        // This must run before the adapter is attached, because
        // RecyclerView.Adapter.setHasStableIds throws IllegalStateException once observers are
        // registered; doing it in init guarantees that order. With stable ids on, RecyclerView
        // matches existing views to rows through getItemId when the data changes.
        setHasStableIds(true)
    }

    // The row decides its own view type. The value must be one of the constants handled in
    // onCreateViewHolder, or creating a holder for that row throws.
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    // RecyclerView treats two rows with the same id as one item, so the row list must keep its ids
    // unique for stable-id matching to work.
    override fun getItemId(position: Int): Long = getItem(position).id

    // RecyclerView calls this only when no recycled holder of the requested view type is free, and
    // each branch inflates a fresh holder into parent. Conditions are tested top to bottom and the
    // first match wins. A view type with no branch reaches the else and throws
    // IllegalStateException, so every new Row view type needs a branch added here.
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<Row, in ArticleCacheListCallback> =
        when {
            // Article body rows come first: the title, header image, and the paragraph, image,
            // title and link parts.
            viewType == Row.VIEW_TYPE_NEW_TITLE -> TitleViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_HEADER_IMAGE -> HeaderImageViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_PARAGRAPH_PART -> ParagraphPartViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_IMAGE_PART -> ImagePartViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_TITLE_PART -> TitlePartViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_LINK_PART -> LinkPartViewHolder.getInstance(
                inflater,
                parent
            )
            // Original and related article rows, including the no-image variant and the section
            // row, use the V1 holders.
            viewType == Row.VIEW_TYPE_ORIGINAL_ARTICLE -> OriginalArticleV1ViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_RELATED_ARTICLE -> RelatedArticleV1ViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_RELATED_ARTICLE_NO_IMAGE -> RelatedArticleNoImageV1ViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_RELATED_ARTICLE_SECTION -> RelatedArticleSectionV1ViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_ARTICLE_FOOTER -> ArticleFooterViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_SHARE_BUTTON -> ShareButtonViewHolder.getInstance(
                inflater,
                parent
            )
            // AI comments are laid out as a section title, then comment rows, then a section
            // footer, each with its own view type.
            viewType == Row.VIEW_TYPE_AI_COMMENT_SECTION_TITLE -> AiCommentSectionTitleViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AI_COMMENT -> AiCommentViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AI_COMMENT_SECTION_FOOTER -> AiCommentSectionFooterViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_CONTENT -> AdContentViewHolder.getInstance(
                inflater,
                parent
            )
            // These mediation ad formats each have a single holder: header video, header banner,
            // normal, carousel and the generic related slot.
            viewType == Row.VIEW_TYPE_AD_MEDIATE_VIDEO -> HeaderVideoAdMediateViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_BANNER -> HeaderBannerAdMediateViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_NORMAL -> NormalAdMediateViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_CAROUSEL -> CarouselAdMediateParentViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_RELATED -> RelatedAdMediateViewHolder.getInstance(
                inflater,
                parent
            )
            // Native, rectangle and related ads are split further, with one view type and one
            // holder per ad network.
            viewType == Row.VIEW_TYPE_AD_MEDIATE_NATIVE_ADGENERATION -> NativeAdMediateAdGenerationViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_NATIVE_GOOGLE -> NativeAdMediateGoogleViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_NATIVE_FIVE -> NativeAdMediateFiveViewHolder.getInstance(
                inflater,
                parent
            )
            // The rectangle holders are built with their constructors directly rather than through
            // getInstance, but they take the same inflater and parent.
            viewType == Row.VIEW_TYPE_AD_MEDIATE_RECTANGLE_ADGENERATION -> RectangleAdMediateAdgenerationViewHolder(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_RECTANGLE_GOOGLE -> RectangleAdMediateGoogleViewHolder(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_RECTANGLE_FIVE -> RectangleAdMediateFiveViewHolder(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_RELATED_ADGENERATION -> RelatedAdMediateAdgenerationViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_RELATED_GOOGLE -> RelatedAdMediateGoogleViewHolder.getInstance(
                inflater,
                parent
            )
            viewType == Row.VIEW_TYPE_AD_MEDIATE_RELATED_FIVE -> RelatedAdMediateFiveViewHolder.getInstance(
                inflater,
                parent
            )
            else -> throw IllegalStateException()
        }

    // Divider decorations ask this for each position. It returns true only for related-article
    // rows (with or without an image, plus the section row) and for the related-ad rows, both the
    // generic one and the per-network ones. For example, a VIEW_TYPE_AD_MEDIATE_RELATED_GOOGLE row
    // gets a divider, while VIEW_TYPE_PARAGRAPH_PART and VIEW_TYPE_AD_MEDIATE_NATIVE_GOOGLE rows
    // do not.
    override fun isDrawDivider(position: Int): Boolean {
        // The position must be a valid adapter position, since it is passed straight to getItem.
        val item = getItem(position)
        return when (item.viewType) {
            // A new related-article or related-ad view type gets no divider unless it is added to
            // this list.
            Row.VIEW_TYPE_RELATED_ARTICLE,
            Row.VIEW_TYPE_RELATED_ARTICLE_SECTION,
            Row.VIEW_TYPE_RELATED_ARTICLE_NO_IMAGE,
            Row.VIEW_TYPE_AD_MEDIATE_RELATED,
            Row.VIEW_TYPE_AD_MEDIATE_RELATED_ADGENERATION,
            Row.VIEW_TYPE_AD_MEDIATE_RELATED_GOOGLE,
            Row.VIEW_TYPE_AD_MEDIATE_RELATED_FIVE
            -> true

            else -> false
        }
    }

    // Returns false for every position, whatever the row type.
    override fun drawAbove(position: Int): Boolean = false

}
