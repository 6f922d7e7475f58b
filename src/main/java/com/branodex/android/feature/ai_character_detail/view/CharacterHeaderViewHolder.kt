/*
 * Holder for the header row. It only inflates its layout and leaves binding to the base class,
 * since it overrides neither bindItem nor willOverrideClickListener.
 */
package com.branodex.android.feature.ai_character_detail.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.ai_character_detail.AiCharacterDetailContract
import com.branodex.android.feature.ai_character_detail.databinding.ItemCharacterHeaderBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class CharacterHeaderViewHolder(binding: ItemCharacterHeaderBinding) :
    BaseCallbackViewHolder<
            AiCharacterDetailContract.Row,
            AiCharacterDetailContract.Callback>(binding.root) {

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CharacterHeaderViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself, while the
            // parent still gives layout params.
            val binding = ItemCharacterHeaderBinding.inflate(inflater, parent, false)
            return CharacterHeaderViewHolder(binding)
        }
    }
}
