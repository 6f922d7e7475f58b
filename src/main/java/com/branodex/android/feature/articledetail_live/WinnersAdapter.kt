/*
 * Adapter for quiz winner rows whose only customization is building view holders.
 */
package com.branodex.android.feature.articledetail_live

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.Quiz
import com.branodex.android.feature.articledetail_live.view.viewholder.WinnerViewHolder
import com.branodex.android.presentation.view.adapter.ArrayAdapter

class WinnersAdapter(context: Context, private val isBranodexPointEnabled: Boolean) : ArrayAdapter<WinnerViewHolder, Quiz.Winner>(context) {
    /**
     * Every WinnerViewHolder it creates gets the isBranodexPointEnabled flag fixed at
     * construction.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) = WinnerViewHolder.getInstance(inflater, parent, isBranodexPointEnabled)
}
