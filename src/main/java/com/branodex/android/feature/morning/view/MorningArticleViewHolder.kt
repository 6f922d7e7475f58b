/*
 * Binds one article row of the morning list: title, domain, a short publish time and an optional
 * icon. Taps and long presses on the whole row go to the callback. The constructor rounds the icon
 * once, and bindItem runs for every item bound to the holder, so each view it sets gets a value on
 * both branches.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.entity.Article
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.databinding.RowMorningArticleBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class MorningArticleViewHolder(private val binding: RowMorningArticleBinding) :
    BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    init {
        binding.iconImage.makeRound(context.dp2px(2))
    }

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: MorningContract.Row,
        position: Int,
        callback: MorningContract.Callback
    ) {
        super.bindItem(item, position, callback)
        // A row that is not an ArticleRow binds nothing beyond the base call.
        val vm = item as? MorningContract.Row.ArticleRow ?: return
        val article = vm.article
        binding.apply {
            titleText.text = article.title
            domainText.text = article.domain
            // With no publish time the text is set to null, which clears any earlier text;
            // otherwise the pattern turns March 5 at 9:07 into "3/5 09:07".
            dateText.text = article.publishedAt?.let {
                val format = SimpleDateFormat(DATE_TIME_PATTERN, Locale.JAPANESE)
                format.format(it)
            }
            iconImage.apply {
                // A null or blank URL hides the icon. Otherwise the icon is shown again, in case
                // an earlier item hid it, and loaded with no_image as the placeholder.
                if (!article.iconImage.isNullOrBlank()) {
                    show()
                    load(
                        url = article.iconImage,
                        placeholder = R.drawable.no_image
                    )
                } else {
                    gone()
                }
            }
            root.setOnClickListener { onArticleClick(callback, vm, it) }
            root.setOnLongClickListener { onArticleLongClick(callback, article, it) }
        }
    }

    private fun onArticleClick(
        callback: MorningContract.Callback,
        vm: MorningContract.Row.ArticleRow,
        view: View
    ) {
        callback.onClickArticle(vm)
    }

    private fun onArticleLongClick(
        callback: MorningContract.Callback,
        article: Article,
        view: View
    ): Boolean {
        // Returning true consumes the long press, so the row's click listener does not also fire.
        callback.onLongClickArticle(article)
        return true
    }

    companion object {
        private const val DATE_TIME_PATTERN = "M/d HH:mm"

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningArticleViewHolder {
            // attachToRoot is false, so the parent only supplies layout params and the list adds
            // the view itself.
            val binding = RowMorningArticleBinding.inflate(inflater, parent, false)
            return MorningArticleViewHolder(binding)
        }
    }
}
