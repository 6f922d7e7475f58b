/*
 * Turns the character detail rows into RecyclerView items, one of four view holder kinds per row.
 * getItemViewType hands back the row's ViewType ordinal, and onCreateViewHolder uses that number
 * as an index into viewTypes to pick the matching holder factory. Binding is left to the base
 * adapter and the holders.
 */
package com.branodex.android.feature.ai_character_detail.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.ai_character_detail.AiCharacterDetailContract
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AiCharacterDetailAdapter(
    context: Context,
    callback: AiCharacterDetailContract.Callback? = null
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<AiCharacterDetailContract.Row, AiCharacterDetailContract.Callback>, AiCharacterDetailContract.Callback, AiCharacterDetailContract.Row>(
    context, callback = callback
) {

    /**
     * The when is exhaustive over the enum, so a new ViewType constant will not compile until a
     * branch is added here.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<AiCharacterDetailContract.Row, AiCharacterDetailContract.Callback> =
        when (viewTypes[viewType]) {
            AiCharacterDetailContract.Row.ViewType.Header ->
                CharacterHeaderViewHolder.getInstance(inflater, parent)
            AiCharacterDetailContract.Row.ViewType.CharacterName ->
                CharacterNameViewHolder.getInstance(inflater, parent)
            AiCharacterDetailContract.Row.ViewType.Image ->
                CharacterImageViewHolder.getInstance(inflater, parent)
            AiCharacterDetailContract.Row.ViewType.Introduction ->
                CharacterIntroductionViewHolder.getInstance(inflater, parent)
        }

    /**
     * The row's own id is the item id.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    /**
     * The ordinal is the index that onCreateViewHolder looks up in viewTypes.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    /**
     * entries keeps declaration order, so viewTypes[constant.ordinal] is that same constant,
     * whatever order the constants are in.
     */
    private val viewTypes = AiCharacterDetailContract.Row.ViewType.entries.toTypedArray()
}
