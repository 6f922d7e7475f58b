/*
 * Binds the article footer row. The report and like buttons forward taps to the list callback, and
 * the like toggle and the counter show the row's liked state and like count.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail.databinding.ContentArticleFooterBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.text.NumberFormat
import java.util.Locale

internal class ArticleFooterViewHolder(private val binding: ContentArticleFooterBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * US grouping uses comma separators whatever the device locale, so 12345 likes appear as
     * "12,345" in the counter.
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale.US)

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)

        // A missing like count shows as 0.
        val favCount = item.likeCount ?: 0

        with(binding) {
            report.setSafeOnClickListener { callback.onFeedbackBtnClick() }
            // Passes the state the toggle would switch to, so an unchecked toggle sends true. This
            // code does not flip the toggle itself; it is set only from item.isLike when the row
            // is bound.
            likeBtn.setSafeOnClickListener { callback.onLikeBtnClick(!like.isChecked, false) }
            like.background = context.getDrawableCompat(R.drawable.btn_article_like)
            like.isChecked = item.isLike
            favCounter.text = "${numberFormat.format(favCount)}人がいいねしました"
        }
    }

    /**
     * Returns false, unlike the two AI comment section holders, which return true.
     */
    override fun willOverrideClickListener() = false

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = ArticleFooterViewHolder(
            ContentArticleFooterBinding.inflate(inflater, parent, false)
        )
    }
}
