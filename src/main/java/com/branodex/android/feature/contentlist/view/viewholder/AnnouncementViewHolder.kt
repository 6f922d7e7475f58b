/*
 * Binds an announcement row: message text, an icon chosen by the announcement's icon label, and a
 * bell animation for rows without one of the known labels. bindItem stores the callback in a
 * field, sets up the views, then calls animate. animate posts playBellAnimationIfVisible one
 * second later. That delayed check reads the holder's item and callback as they are when it runs,
 * so a rebind or recycle in between changes what it sees. onRecycled clears the stored callback,
 * and onAttachToWindow pauses the bell.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.isVisible
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.databinding.ContentrowAnnouncementBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AnnouncementViewHolder(
    private val binding: ContentrowAnnouncementBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        // The base binding runs first, for every row type.
        super.bindItem(item, position, callback)
        (item as? ContentListRow.AnnouncementRow)?.let { row ->
            val announcement = row.announcement
            // Kept in a field because the delayed playBellAnimationIfVisible reads it later
            // through the holder.
            this.callback = callback

            binding.run {
                messageText.text = announcement.message
                // Only rows not yet animated get the height change. A one-shot global layout
                // listener waits until messageText is laid out, so lineCount is known. It then
                // removes itself and sets the root height to 58 dp for more than one line, or 47
                // dp for a single line.
                if (!row.animated) {
                    messageText.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                messageText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                root.layoutParams.height = (
                                    if (messageText.lineCount > 1) context.dp2px(58) else context.dp2px(47)
                                    ).toInt()
                            }
                        }
                    )
                }
                // The labels "new", "live" and "caution" each map to a fixed icon with the bell
                // hidden. Any other value shows the bell and clears the image by setting resource
                // 0.
                when (announcement.iconLabel) {
                    "new" -> {
                        bellLottie.visibility = View.GONE
                        markImage.setImageResource(R.drawable.ic_announcement_new_50)
                    }
                    "live" -> {
                        bellLottie.visibility = View.GONE
                        markImage.setImageResource(R.drawable.ic_announcement_live_50)
                    }
                    "caution" -> {
                        bellLottie.visibility = View.GONE
                        markImage.setImageResource(R.drawable.ic_announcement_caution_50)
                    }
                    else -> {
                        bellLottie.visibility = View.VISIBLE
                        markImage.setImageResource(0)
                    }
                }

                root.setOnClickListener {
                    onRowClick(
                        callback = callback,
                        row = row,
                        holder = this@AnnouncementViewHolder,
                        it = it
                    )
                }
            }

            // Called after the bell visibility is set above, because animate only posts when the
            // bell is visible.
            animate()
        }
    }

    fun animate() {
        if (binding.bellLottie.isVisible) {
            // The post captures this holder, not the row, so the check after 1000 ms uses whatever
            // item is bound then.
            binding.root.postDelayed({ playBellAnimationIfVisible(this) }, 1000)
        }
    }

    override fun onAttachToWindow() {
        super.onAttachToWindow()
        // Pauses the bell each time the view is attached to the window.
        binding.bellLottie.pauseAnimation()
    }

    override fun onRecycled() {
        super.onRecycled()
        // With the field cleared, a still-pending delayed post returns without playing.
        this.callback = null
    }

    /**
     * Nullable: set on each bind of an announcement row and cleared on recycle.
     */
    private var callback: ContentListCallback? = null

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AnnouncementViewHolder {
            val binding = ContentrowAnnouncementBinding.inflate(
                inflater,
                parent,
                false
            )
            return AnnouncementViewHolder(binding)
        }

        private fun playBellAnimationIfVisible(holder: AnnouncementViewHolder) {
            val callback = holder.callback
            // Returns early unless a callback exists and reports resumed; a null callback yields
            // null, which is not true.
            if (callback?.isResumed() != true) { return }

            (holder.item as? ContentListRow.AnnouncementRow)?.let {
                // Plays only for rows still not animated whose bell is shown, then reports the
                // announcement id through the callback.
                if (!it.animated && holder.binding.bellLottie.isVisible) {
                    holder.binding.bellLottie.playAnimation()
                    holder.callback?.onAnimateAnnouncement(it.announcement.id)
                }
            }
        }

        private fun onRowClick(
            callback: ContentListCallback,
            row: ContentListRow.AnnouncementRow,
            holder: AnnouncementViewHolder,
            it: View
        ) {
            // adapterPosition is read at tap time, not at bind time.
            callback.onClickContent(contentRow = row, placement = holder.adapterPosition)
        }
    }
}
