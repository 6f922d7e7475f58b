package com.branodex.android.feature.fortune_registration.constellation.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.branodex.android.feature.fortune_registration.R
import com.branodex.android.feature.fortune_registration.constellation.ConstellationContract
import com.branodex.android.feature.fortune_registration.constellation.ConstellationContract.Row
import com.branodex.android.feature.fortune_registration.databinding.RowConstellationBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class ConstellationViewHolder(private val binding: RowConstellationBinding) :
    BaseCallbackViewHolder<Row, ConstellationContract.Callback>(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ConstellationViewHolder {
            // RecyclerView attaches the row view itself.
            return ConstellationViewHolder(RowConstellationBinding.inflate(inflater, parent, false))
        }
    }

    override fun bindItem(item: Row, position: Int, callback: ConstellationContract.Callback) {
        super.bindItem(item, position, callback)
        val row = item as? Row.ConstellationRow ?: return
        val constellation = row.horoscope.constellation
        with(binding) {
            constellationName.text = constellation.jpName
            constellationPeriod.text = "${constellation.start}〜${constellation.end}"
            row.horoscope.imageUrl?.takeIf { it.isNotEmpty() }?.let { Glide.with(icon).load(it).into(icon) }
                ?: run { Glide.with(icon).clear(icon); icon.setImageDrawable(null) }
            // The selected sign is framed; the others show no border.
            border.isSelected = row.selected
            border.setBackgroundResource(if (row.selected) R.drawable.icon_select else 0)
            constellationLayout.setSafeOnClickListener { callback.onClickConstellation(constellation) }
        }
    }

    override fun willOverrideClickListener(): Boolean = true
}
