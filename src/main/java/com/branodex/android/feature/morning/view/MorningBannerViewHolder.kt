/*
 * Binds a banner row: it loads the banner image fitted to its view, and shows or hides a progress
 * bar from the row's showProgress flag. A tap anywhere on the row goes to the callback with the
 * whole BannerRow.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.databinding.RowMorningBannerBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningBannerViewHolder(private val binding: RowMorningBannerBinding) :
    BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: MorningContract.Row,
        position: Int,
        callback: MorningContract.Callback
    ) {
        super.bindItem(item, position, callback)
        // A row that is not a BannerRow leaves the views untouched.
        val vm = item as? MorningContract.Row.BannerRow ?: return
        binding.apply {
            bannerImage.load(
                url = vm.banner.imageUrl,
                scaleType = ScaleType.FitCenter
            )
            // Both branches are needed because a recycled holder may still show the bar from an
            // earlier item.
            if (vm.showProgress) {
                progressBar.show()
            } else {
                progressBar.gone()
            }
            // The listener is set again on each bind and captures the current vm, so the callback
            // gets the row now shown, not an earlier one.
            root.setOnClickListener { onBannerClick(callback, vm, it) }
        }
    }

    private fun onBannerClick(
        callback: MorningContract.Callback,
        vm: MorningContract.Row.BannerRow,
        view: View
    ) {
        callback.onClickBanner(vm)
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningBannerViewHolder {
            val binding = RowMorningBannerBinding.inflate(inflater, parent, false)
            return MorningBannerViewHolder(binding)
        }
    }
}
