/*
 * Binds one announcement row: it inflates the row layout, shows the message and a publish time
 * formatted with a pattern taken from string resources, and sends taps on the whole row to the
 * Callback along with the row's position.
 */
package com.branodex.android.feature.announcements.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.announcements.AnnouncementsContract.AnnouncementRow
import com.branodex.android.feature.announcements.AnnouncementsContract.Callback
import com.branodex.android.feature.announcements.R
import com.branodex.android.feature.announcements.databinding.ViewholderAnnouncementBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class AnnouncementViewHolder constructor(
  private val binding: ViewholderAnnouncementBinding
): BaseCallbackViewHolder<AnnouncementRow, Callback>(binding.root) {

  companion object {

    fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AnnouncementViewHolder {
      val binding =
        ViewholderAnnouncementBinding.inflate(inflater, parent, false)
      return AnnouncementViewHolder(binding)
    }

  }

  override fun bindItem(
    item: AnnouncementRow,
    position: Int,
    callback: Callback
  ) {
    super.bindItem(item, position, callback)

    val announcement = item.announcement
    binding.announcementCellMessage.text = announcement.message
    // A new SimpleDateFormat is built on every bind from the resource pattern and the device's
    // default locale, so the date text follows the current locale.
    binding.announcementCellPublishedAt.text =
      SimpleDateFormat(context.resources.getString(R.string.announcement_data_format),
        Locale.getDefault()).format(announcement.publishedAt)

    // The lambda captures the position given at bind time, so the callback gets that value even if
    // the row has moved since.
    binding.root.setOnClickListener {
      callback.onClickAnnouncement(announcement, position)
    }
  }

  override fun willOverrideClickListener(): Boolean {
    return true
  }

}
