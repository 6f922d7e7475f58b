/*
 * Holder for the character name row. bindItem runs the base binding, then writes the name and
 * position texts when the row is a CharacterName. Rows of any other type leave both views
 * untouched. willOverrideClickListener returns true here too.
 */
package com.branodex.android.feature.ai_character_detail.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.ai_character_detail.AiCharacterDetailContract
import com.branodex.android.feature.ai_character_detail.databinding.ItemCharacterNameBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class CharacterNameViewHolder(
    private val binding: ItemCharacterNameBinding
) : BaseCallbackViewHolder<
        AiCharacterDetailContract.Row,
        AiCharacterDetailContract.Callback>(binding.root) {

    override fun bindItem(
        item: AiCharacterDetailContract.Row,
        position: Int,
        callback: AiCharacterDetailContract.Callback
    ) {
        super.bindItem(item, position, callback)
        (item as? AiCharacterDetailContract.Row.CharacterName)?.also {
            bindNameItem(it)
        }
    }

    private fun bindNameItem(item: AiCharacterDetailContract.Row.CharacterName) {
        // Name and position go into two separate views from the two row fields.
        binding.characterName.text = item.name
        binding.characterPosition.text = item.position
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {

        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CharacterNameViewHolder {
            // The view is inflated against parent for its layout params but not attached to it.
            val binding = ItemCharacterNameBinding.inflate(inflater, parent, false)
            return CharacterNameViewHolder(binding)
        }
    }
}
