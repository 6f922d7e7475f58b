/*
 * Supplies the list adapter for announcement rows by extending ArrayCallbackAdapter with the same
 * Callback type the row holders receive; its only addition is choosing which holder to create.
 */
package com.branodex.android.feature.announcements.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.announcements.AnnouncementsContract.AnnouncementRow
import com.branodex.android.feature.announcements.AnnouncementsContract.Callback
import com.branodex.android.feature.announcements.view.viewholder.AnnouncementViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AnnouncementAdapter(
  context: Context,
  callback: Callback
) : ArrayCallbackAdapter<BaseCallbackViewHolder<AnnouncementRow, Callback>, Callback, AnnouncementRow>(context, callback) {

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): BaseCallbackViewHolder<AnnouncementRow, Callback> {
    // Every viewType gets the same holder class, so all rows share one layout; the viewType
    // argument is never read.
    return AnnouncementViewHolder.getInstance(inflater, parent)
  }

}
