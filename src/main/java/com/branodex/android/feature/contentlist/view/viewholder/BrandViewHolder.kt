/*
 * Shows one BrandList.Brand as its icon. getInstance inflates the row layout without attaching it
 * to the parent, and bindItem passes the brand's iconUrl to cropCircle on brandImage.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.BrandList
import com.branodex.android.extension.cropCircle
import com.branodex.android.feature.contentlist.databinding.ContentrowBrandBinding
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

class BrandViewHolder(private val binding: ContentrowBrandBinding) : BaseViewHolder<BrandList.Brand>(binding.root) {

    override fun bindItem(item: BrandList.Brand, position: Int) {
        super.bindItem(item, position)
        binding.brandImage.cropCircle(item.iconUrl)
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): BrandViewHolder {
            val binding = ContentrowBrandBinding.inflate(inflater, parent, false)
            return BrandViewHolder(binding)
        }
    }
}
