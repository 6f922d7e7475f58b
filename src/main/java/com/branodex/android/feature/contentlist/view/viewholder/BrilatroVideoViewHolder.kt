/*
 * Plays a micro-content video inline in a list row by switching between a thumbnail group and a
 * player group. bindItem stores the callback, fills the text and images, and applies the row's
 * mute state through updateMute. It starts or pauses the player only when the visible group
 * disagrees with item.isPlaying, and reports each change as onStartBrilatroVideo or
 * onPauseBrilatroVideo. Within this holder, playback starts only in bindItem; the play button just
 * forwards the row id. onHide and onView pause and resume the player, and onDetachFromWindow puts
 * the row back to the thumbnail state.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.branodex.android.entity.Article
import com.branodex.android.extension.enlargeAndBack
import com.branodex.android.extension.gone
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.load
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.ViewUtils

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerView

class BrilatroVideoViewHolder(itemView: View) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): BrilatroVideoViewHolder {
            val view =
                inflater.inflate(R.layout.contentrow_brilatro_video, parent, false)
            return BrilatroVideoViewHolder(view)
        }
    }

    /**
     * Stored at bind so onHide and onView can notify. It stays null until a BrilatroVideoRow with
     * content is bound, and until then those notifications are skipped.
     */
    private var callback: ContentListCallback? = null

    /**
     * Created on each bind with content, so every tap reads the mute state of the row that was
     * bound last.
     */
    private class MuteClickListener(
        content: Article.BrilatroMicroContent,
        private val itemView: View,
        private val holder: BrilatroVideoViewHolder,
        private val row: ContentListRow.BrilatroVideoRow,
        private val callback: ContentListCallback,
        private val item: ContentListRow
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The new state is the inverse of row.isMute; for example, row.isMute false gives
            // true, which means volume 0 and the volume-off icon.
            val isMute = !row.isMute
            itemView.findViewById<ImageView>(R.id.muteBtn).enlargeAndBack()
            callback.onChangeMuteSetting(isMute, item)
            holder.updateMute(isMute)
        }
    }

    /**
     * Forwards only the row id to onClickPlayBtn and changes no views itself.
     */
    private class PlayClickListener(
        holder: BrilatroVideoViewHolder,
        private val row: ContentListRow.BrilatroVideoRow,
        content: Article.BrilatroMicroContent,
        private val callback: ContentListCallback,
        item: ContentListRow
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            callback.onClickPlayBtn(row.id)
        }
    }

    /**
     * Muted maps to volume 0f and unmuted to 1f, and the icon is swapped to match. The drawables
     * come from the video feature's R class, not this module's.
     */
    internal fun updateMute(isMute: Boolean) {
        itemView.findViewById<MicroContentPlayerView>(R.id.brilatroPlayer)
            .setVolume(
                if (isMute) 0f
                else 1f
            )
        itemView.findViewById<ImageView>(R.id.muteBtn).setImageResource(
            if (isMute) com.branodex.android.feature.video.R.drawable.ic_volume_off_white_24dp
            else com.branodex.android.feature.video.R.drawable.ic_volume_up_white_24dp
        )
    }

    /**
     * Calls both pause() and onPause(), then shows the thumbnail group again. The next bind with
     * isPlaying true then finds thumbnailGroup visible and starts playback afresh.
     */
    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        itemView.findViewById<MicroContentPlayerView>(R.id.brilatroPlayer).run {
            this.pause()
            onPause()
        }
        itemView.findViewById<Group>(R.id.playerGroup).gone()
        itemView.findViewById<Group>(R.id.thumbnailGroup).show()
    }

    /**
     * Only the player's onPause is called here, not pause(), and the group visibility is left as
     * it is.
     */
    override fun onHide() {
        super.onHide()
        itemView.findViewById<MicroContentPlayerView>(R.id.brilatroPlayer).onPause()
        callback?.onPauseBrilatroVideo()
    }

    override fun onView() {
        super.onView()
        itemView.findViewById<MicroContentPlayerView>(R.id.brilatroPlayer).onResume()
        callback?.onStartBrilatroVideo()
    }

    override fun bindItem(
        item: ContentListRow,
        position: Int,
        callback: ContentListCallback
    ) {
        super.bindItem(item, position, callback)
        super.bindItem(item, position)
        if (item is ContentListRow.BrilatroVideoRow) {
            // A row without micro content binds only its text, thumbnail and click listeners, and
            // the callback from the previous row stays in place.
            val content = item.article.brilatroMicroContent ?: run {
                itemView.findViewById<TextView>(R.id.title).text = item.article.title
                itemView.findViewById<TextView>(R.id.subtitle).text = item.article.domain
                itemView.findViewById<ImageView>(R.id.thumbnail).load(item.article.image)
                // Clearing both button listeners stops a recycled view from acting on a previous
                // video row when tapped.
                itemView.findViewById<ImageView>(R.id.muteBtn).setOnClickListener(null)
                itemView.findViewById<ImageView>(R.id.playBtn).setOnClickListener(null)
                itemView.setOnClickListener {
                    callback.onClickContent(item, adapterPosition)
                }
                itemView.setOnLongClickListener {
                    callback.onLongClickContent(item, adapterPosition)
                    true
                }
                // Returns early, so the mute icon, the player and the group visibility stay as the
                // previous bind left them.
                return
            }
            this.callback = callback
            itemView.run {
                findViewById<TextView>(R.id.title).text = item.article.title
                findViewById<TextView>(R.id.subtitle).text = item.article.domain
                // Loads the creator logo with the no_image placeholder and the same 1dp-based
                // radius, truncated to Int.
                findViewById<ImageView>(R.id.authorIcon).loadWithListener(
                    content.creatorLogoUrl,
                    R.drawable.no_image,
                    radius = ViewUtils.dp2px(itemView.context, 1f).toInt()
                )
                // Applied on every bind so that a recycled player's volume and icon follow this
                // row's isMute.
                updateMute(isMute = item.isMute)
                findViewById<ImageView>(R.id.thumbnail).load(item.article.image)
                // Switch between thumbnail and player only when the visible state differs from the row's state
                if (
                    item.isPlaying
                    && findViewById<Group>(R.id.thumbnailGroup).isVisible
                ) {
                    // The row should play but the thumbnail is showing, as after
                    // onDetachFromWindow. clear() resets the player before playVideo gets the new
                    // content id.
                    findViewById<Group>(R.id.playerGroup).show()
                    findViewById<Group>(R.id.thumbnailGroup).gone()
                    findViewById<MicroContentPlayerView>(R.id.brilatroPlayer).run {
                        clear()
                        playVideo(content.id, 0L, false)
                    }
                    callback.onStartBrilatroVideo()
                } else if (
                    !item.isPlaying
                    && findViewById<Group>(R.id.playerGroup).isVisible
                ) {
                    // The row should not play but the player is showing. If neither case holds,
                    // nothing changes; for example, rebinding a row that is already playing with
                    // its player visible does not restart the video.
                    findViewById<MicroContentPlayerView>(R.id.brilatroPlayer).pause()
                    callback.onPauseBrilatroVideo()
                    findViewById<Group>(R.id.playerGroup).gone()
                    findViewById<Group>(R.id.thumbnailGroup).show()
                }
                // New listener objects capture this item and this holder, replacing the ones from
                // any earlier bind.
                findViewById<ImageView>(R.id.muteBtn).setOnClickListener(
                    MuteClickListener(
                        row = item,
                        content = content,
                        itemView = itemView,
                        holder = this@BrilatroVideoViewHolder,
                        callback = callback,
                        item = item
                    )
                )
                findViewById<ImageView>(R.id.playBtn).setOnClickListener(
                    PlayClickListener(
                        row = item,
                        content = content,
                        holder = this@BrilatroVideoViewHolder,
                        callback = callback,
                        item = item
                    )
                )
                // adapterPosition is read at tap time, so it reflects any moves since this bind.
                setOnClickListener {
                    callback.onClickContent(item, adapterPosition)
                }
                // Returning true consumes the long press, so no click follows it.
                itemView.setOnLongClickListener {
                    callback.onLongClickContent(item, adapterPosition)
                    true
                }
            }
        }
    }

    /**
     * Reports true because bindItem sets itemView's click and long-click listeners itself.
     */
    override fun willOverrideClickListener() = true
}
