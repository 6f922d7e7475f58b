/*
 * Binds the header row of a cached article: the title, the source domain and an optional date,
 * each sized from the zoom level shared through CacheContentRow.fontZoom. getInstance inflates the
 * layout unattached. bindItem reads the row's title model and writes the texts, then picks one
 * dimension for the title and one shared by the domain and date.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.feature.articledetail.databinding.ContentTitleBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class TitleViewHolder(
    private val binding: ContentTitleBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(
    binding.root
) {
    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TitleViewHolder {
            val binding = ContentTitleBinding.inflate(inflater, parent, false)
            return TitleViewHolder(binding)
        }
    }

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        // A row without a title model stops after the base bind, and its views keep whatever they
        // showed before.
        val model = item.title ?: return

        binding.apply {
            title.text = model.title
            domain.text = model.domain
            // A missing date leaves the date view's text unchanged. The fields count years from
            // 1900 and months from 0, which explains the offsets; a month value of 0 prints as 01.
            model.date?.let { date ->
                this.date.text = String.format(
                    "%4d-%02d-%02d",
                    date.year + 1900,
                    date.month + 1,
                    date.date
                )
            }
            // The zoom level is read once, so both lookups below use the same value. Neither when
            // has an else branch, so a new FontZoom value must be added to both.
            val fontZoom = CacheContentRow.fontZoom
            val titleFontSize = when (fontZoom) {
                PreferenceRepository.FontZoom.EXTRA_SMALL -> {
                    R.dimen.cache_title_font_size_extra_small
                }
                PreferenceRepository.FontZoom.SMALL -> {
                    R.dimen.cache_title_font_size_small
                }
                PreferenceRepository.FontZoom.REGULAR -> {
                    R.dimen.cache_title_font_size_regular
                }
                PreferenceRepository.FontZoom.LARGE -> {
                    R.dimen.cache_title_font_size_large
                }
                PreferenceRepository.FontZoom.EXTRA_LARGE -> {
                    R.dimen.cache_title_font_size_extra_large
                }
            }
            val domainFontSize = when (fontZoom) {
                PreferenceRepository.FontZoom.EXTRA_SMALL -> {
                    R.dimen.cache_domain_font_size_extra_small
                }
                PreferenceRepository.FontZoom.SMALL -> {
                    R.dimen.cache_domain_font_size_small
                }
                PreferenceRepository.FontZoom.REGULAR -> {
                    R.dimen.cache_domain_font_size_regular
                }
                PreferenceRepository.FontZoom.LARGE -> {
                    R.dimen.cache_domain_font_size_large
                }
                PreferenceRepository.FontZoom.EXTRA_LARGE -> {
                    R.dimen.cache_domain_font_size_extra_large
                }
            }

            // Resource dimensions come back in pixels, so the size is applied with the pixel unit
            // to avoid scaling by density a second time.
            title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(titleFontSize)
            )
            val heightDomain = context.resources.getDimension(domainFontSize)
            // The domain and date share the domain dimension, so they always render at the same
            // size.
            domain.setTextSize(TypedValue.COMPLEX_UNIT_PX, heightDomain)
            date.setTextSize(TypedValue.COMPLEX_UNIT_PX, heightDomain)
        }
    }
}
