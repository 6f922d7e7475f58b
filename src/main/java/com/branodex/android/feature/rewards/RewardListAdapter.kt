/*
 * Shows quiz rewards as list rows. The adapter makes one RewardViewHolder per row, and each holder
 * fills in the date, label and either a navigation button or a preparation view from its
 * RewardRow. A tap on the button sends that row's URL to the RewardListCallback passed to the
 * adapter. The holder keeps only its view binding, and every field it touches is reset on each
 * bind.
 */
package com.branodex.android.feature.rewards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.rewards.databinding.ListrowRewardBinding
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RewardListAdapter(
    context: Context,
    callback: RewardListContract.RewardListCallback,
) : ArrayCallbackAdapter<BaseCallbackViewHolder<RewardListContract.RewardRow, in RewardListContract.RewardListCallback>, RewardListContract.RewardListCallback, RewardListContract.RewardRow>(
    context,
    callback
) {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<RewardListContract.RewardRow, RewardListContract.RewardListCallback> {
        // Every view type maps to the same holder, so viewType is not consulted.
        return RewardViewHolder.getInstance(inflater, parent)
    }

    class RewardViewHolder(private val binding: ListrowRewardBinding) :
        BaseCallbackViewHolder<RewardListContract.RewardRow, RewardListContract.RewardListCallback>(
            binding.root
        ) {

        override fun bindItem(
            item: RewardListContract.RewardRow,
            position: Int,
            callback: RewardListContract.RewardListCallback
        ) {
            super.bindItem(item, position, callback)
            val reward = item.reward
            binding.apply {
                // The date text comes from a format resource, with quizDate filling the
                // placeholder.
                date.text =
                    context.getString(R.string.rewards_date_title_fmt, reward.quizDate)
                rewardTitle.text = reward.label
                // url is copied to a local val so the null check below smart-casts it to a
                // non-null String for the click lambda.
                val url = reward.url
                // The button appears only when both title and URL are present. Both branches set
                // visibility explicitly because recycled holders keep whatever the previous row
                // left behind.
                if (reward.navigationTitle != null && url != null) {
                    preparation.gone()
                    navigationButton.show()
                    navigationButton.text = reward.navigationTitle
                    // The listener captures this row's url, and binding again replaces it with the
                    // new row's.
                    navigationButton.setOnClickListener {
                        dispatchNavigationClick(
                            callback,
                            url,
                            it
                        )
                    }
                } else {
                    preparation.show()
                    navigationButton.gone()
                }
            }
        }

        companion object {
            fun getInstance(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
                // Inflating with attachToParent false uses parent only for layout params and
                // leaves adding the view to the list.
                val binding = ListrowRewardBinding.inflate(inflater, parent, false)
                return RewardViewHolder(binding)
            }

            /**
             * Forwards the tapped row's URL to the adapter's callback.
             */
            private fun dispatchNavigationClick(
                callback: RewardListContract.RewardListCallback,
                url: String,
                view: View
            ) {
                callback.onNavigationButtonClick(url)
            }
        }
    }
}
