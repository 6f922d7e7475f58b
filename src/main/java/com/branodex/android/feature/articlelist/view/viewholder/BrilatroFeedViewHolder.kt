/*
 * Shows an article's micro-content video card, switching between an inline player and a thumbnail
 * with a play button. `contentId` records which content the player was last set up for, so
 * rebinding the same content does not restart it. `isPlaying` stops `startPlayback` from running
 * twice. It is cleared by pausing, hiding, recycling, detaching or binding new content. Playback
 * is driven by `bindItem`, `onView`, `onHide` and the `AutoPlayable` hook `startAutoPlay`. Mute
 * state is read from and written to the row's presenter, and `updateMute` copies it to the player
 * volume and the button icon.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.entity.Article
import com.branodex.android.extension.enlargeAndBack
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.articlelist.AutoPlayable
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import com.branodex.android.util.ViewUtils
import com.branodex.android.feature.video.R as VideoR

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerView
import kotlinx.android.synthetic.main.listrow_brilatro_feed.view.*

class BrilatroFeedViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView), AutoPlayable {

    // This is null until the first successful bind, so the first bind always goes through the
    // reset branch. It is not cleared on recycle, so rebinding the same id later skips the reset.
    private var contentId: String? = null
    var isPlaying = false

    // If the row has no article, or the article has no micro content, this returns before touching
    // any view, so the views keep whatever the previous bind left.
    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        val article = item.article ?: return
        val content = article.brilatroMicroContent ?: return

        itemView.run {
            title.text = article.title
            subtitle.text = article.domain

            authorIcon.loadWithListener(
                url = content.creatorLogoUrl,
                placeholder = R.drawable.no_image,
                radius = ViewUtils.dp2px(context, 1F).toInt()
            )

            // Only reset the player when a different content is bound
            if (contentId != content.id) {
                // This must be cleared before `startPlayback`, which returns at once while
                // `isPlaying` is true. Otherwise new content would never start while the old
                // content was flagged as playing.
                isPlaying = false
                if (item.articleListPresenter.shouldAutoPlayVideo()) {
                    startPlayback(content)
                } else {
                    showThumbnail(article, content)
                }
                contentId = content.id
            }

            // This runs on every bind, even for unchanged content, so the volume and icon follow
            // mute changes made from other rows.
            updateMute(item.articleListPresenter.isMute())
            // A fresh listener is set on each bind so that it refers to the presenter of the row
            // currently bound.
            muteBtn.setOnClickListener(MuteButtonListener(this@BrilatroFeedViewHolder, article, content, item))
        }
    }

    // Flips the presenter's current mute flag, applies it to this holder's views and writes it
    // back. The presenter stays the single source of the mute state.
    private class MuteButtonListener(
        private val holder: BrilatroFeedViewHolder,
        article: Article,
        content: Article.BrilatroMicroContent,
        private val row: ArticleListRow
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val mute = row.articleListPresenter.isMute().not()
            holder.updateMute(mute)
            val muteBtn = holder.itemView.muteBtn
            muteBtn?.enlargeAndBack()
            row.articleListPresenter.setIsMute(mute)
        }
    }

    // The player is paused as well as hidden, so no audio continues behind the thumbnail.
    // `isPlaying` is left alone here; callers clear it.
    private fun showThumbnail(article: Article, content: Article.BrilatroMicroContent) {
        itemView.run {
            playerGroup.gone()

            thumbnailGroup.show()

            thumbnail.load(article.image)

            playBtn.setOnClickListener {
                startPlayback(content)
            }

            brilatroPlayer.pause()
        }
    }

    // `isPlaying` is cleared afterwards so that a later `startPlayback` is not blocked.
    fun pause() {
        val article = item?.article ?: return
        val content = item?.article?.brilatroMicroContent ?: return
        showThumbnail(article, content)
        isPlaying = false
    }

    // Mute is applied before the video starts, so playback begins at the presenter's volume.
    // `clear` followed by `playVideo` with `0L` restarts the content from the start rather than
    // resuming.
    private fun startPlayback(content: Article.BrilatroMicroContent) {
        if (isPlaying) return

        item?.run {
            articleListPresenter?.run {
                updateMute(articleListPresenter.isMute())
            }
        }

        isPlaying = true

        itemView.run {
            playerGroup.show()
            thumbnailGroup.gone()
            brilatroPlayer.clear()
            brilatroPlayer.playVideo(content.id, 0L, false)
        }
    }

    // When autoplay is off, the card falls back to the thumbnail. In both branches the mute state
    // is reapplied afterwards.
    override fun onView() {
        if (item?.articleListPresenter?.shouldAutoPlayVideo() == true) {
            itemView.brilatroPlayer.onResume()
        } else {
            pause()
        }
        item?.run {
            articleListPresenter?.run {
                updateMute(articleListPresenter.isMute())
            }
        }
    }

    // Only the player is paused here; the player group stays visible. Clearing `isPlaying` lets
    // `startAutoPlay` restart playback later.
    override fun onHide() {
        super.onHide()
        itemView.brilatroPlayer.onPause()
        isPlaying = false
    }

    override fun onRecycled() {
        super.onRecycled()
        isPlaying = false
    }

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        isPlaying = false
    }

    // This does nothing if any link from row to article to content is null, or if playback is
    // already running.
    override fun startAutoPlay() {
        item?.run {
            article?.run {
                brilatroMicroContent?.run {
                    startPlayback(this)
                }
            }
        }
    }

    // Volume and icon are chosen from the same flag, so they cannot disagree.
    fun updateMute(mute: Boolean) {
        itemView.run {
            brilatroPlayer.setVolume(mute.switch(0F, 1F))
            muteBtn.setImageResource(mute.switch(VideoR.drawable.ic_volume_off_white_24dp, VideoR.drawable.ic_volume_up_white_24dp))
        }
    }

    companion object {
        /**
         * The view is inflated without being attached, using the parent only for layout params.
         * The list attaches it later.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): BrilatroFeedViewHolder =
            inflater.inflate(R.layout.listrow_brilatro_feed, parent, false).run {
                BrilatroFeedViewHolder(this)
            }
    }
}
