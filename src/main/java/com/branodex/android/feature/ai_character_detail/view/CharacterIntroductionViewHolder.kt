/*
 * Holder for the introduction row. bindItem first runs the base binding, then fills the
 * description text only when the row is an Introduction. Any other row type is skipped, so the
 * text stays as it was. willOverrideClickListener returns true, as it does in the image and name
 * holders.
 */
package com.branodex.android.feature.ai_character_detail.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.ai_character_detail.AiCharacterDetailContract
import com.branodex.android.feature.ai_character_detail.databinding.ItemCharacterIntroductionBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class CharacterIntroductionViewHolder(
    private val binding: ItemCharacterIntroductionBinding
) : BaseCallbackViewHolder<
        AiCharacterDetailContract.Row,
        AiCharacterDetailContract.Callback>(binding.root) {

    override fun bindItem(
        item: AiCharacterDetailContract.Row,
        position: Int,
        callback: AiCharacterDetailContract.Callback
    ) {
        super.bindItem(item, position, callback)
        (item as? AiCharacterDetailContract.Row.Introduction)?.also {
            bindIntroductionItem(it)
        }
    }

    private fun bindIntroductionItem(item: AiCharacterDetailContract.Row.Introduction) {
        // The introduction is set as it is, with no trimming or fallback for empty text.
        binding.characterDescription.text = item.introduction
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {

        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CharacterIntroductionViewHolder {
            // The layout is inflated without attaching, and RecyclerView adds the view when the
            // item is shown.
            val binding = ItemCharacterIntroductionBinding.inflate(inflater, parent, false)
            return CharacterIntroductionViewHolder(binding)
        }
    }
}
