/*
 * Shows the character's introduction image. The view's aspect ratio comes from the image's width
 * and height, and its width depends on how wide the list was when the holder was created. The
 * image is then loaded with a placeholder colour, fit-center scaling and rounded corners.
 */
package com.branodex.android.feature.ai_character_detail.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.branodex.android.R
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.loadWithListener
import com.branodex.android.feature.ai_character_detail.AiCharacterDetailContract
import com.branodex.android.feature.ai_character_detail.databinding.ItemCharacterImageBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * parentViewWidth is read once in getInstance and kept for the holder's whole life, so a later
 * resize of the list does not change it. If the parent is not laid out yet it is 0, which falls
 * into the match-parent branch.
 */
internal class CharacterImageViewHolder(
    private val binding: ItemCharacterImageBinding,
    private val parentViewWidth: Int
) : BaseCallbackViewHolder<
        AiCharacterDetailContract.Row,
        AiCharacterDetailContract.Callback>(binding.root) {

    override fun bindItem(
        item: AiCharacterDetailContract.Row,
        position: Int,
        callback: AiCharacterDetailContract.Callback
    ) {
        super.bindItem(item, position, callback)
        (item as? AiCharacterDetailContract.Row.Image)?.also {
            bindImageItem(it)
        }
    }

    private fun bindImageItem(item: AiCharacterDetailContract.Row.Image) {
        // For example, a 1080×720 image gives "1080:720", and ConstraintLayout then sizes the
        // height from the width in that ratio.
        val ratio ="${item.introductionImage.width}:${item.introductionImage.height}"

        (binding.characterImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
        // With density 2.0, 500 dp is 1000 px, so a 1600 px parent gets a fixed 358 dp (716 px)
        // width, and a 900 px parent gets MATCH_PARENT.
        binding.characterImage.layoutParams.width = if(parentViewWidth > context.dp2px(500)){
            context.dp2px(358).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.characterImage.loadWithListener(
            url = item.introductionImage.url,
            placeholder = R.color.ai_comment_character_no_image,
            scaleType = ScaleType.FitCenter,
            radius = context.resources.getDimensionPixelSize(
                com.branodex.android.feature.ai_character_detail.R.dimen.ai_character_detail_image_round
            )
        )
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {

        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CharacterImageViewHolder {
            val binding = ItemCharacterImageBinding.inflate(inflater, parent, false)
            // parent.width is taken at creation time, and reused holders keep that value.
            return CharacterImageViewHolder(
                binding = binding,
                parentViewWidth = parent.width
            )
        }
    }
}
