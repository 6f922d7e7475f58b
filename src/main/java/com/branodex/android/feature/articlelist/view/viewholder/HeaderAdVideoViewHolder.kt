/*
 * Binds an article-list row that carries a header video ad. bindItem takes the row's
 * VideoAdPresenter and hands it the ad view, a video ad built from the ad and its video URL, and
 * two callbacks. It then wires the buttons, end-card image and player to presenter actions. onView
 * and onHide resume and pause that same presenter, so bindItem must run first. A row whose ad is
 * not a header ad is closed instead.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.suiteVideoUrl
import com.branodex.android.extension.load
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.feature.video.view.player.Mp4Player
import com.branodex.android.feature.video_ad.VideoAdPresenter
import com.branodex.android.feature.video_ad.view.VideoAdView
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import com.branodex.android.ui.FixedAspectImageView

class HeaderAdVideoViewHolder internal constructor(itemView: View) :
    BaseViewHolder<ArticleListRow>(itemView) {
    /**
     * Set on every bindItem; onView or onHide before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: VideoAdPresenter

    /**
     * Asks the list presenter to remove this row; does nothing while the holder's item is null.
     */
    private fun closeAdRow() {
        item?.run {
            articleListPresenter.onClickClose(this)
        }
    }

    override fun onHide() {
        presenter.onPause()
    }

    override fun onView() {
        presenter.onResume()
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        // Throws if the row has no video ad presenter, because the lifecycle callbacks depend on
        // it.
        presenter = item.videoAdPresenter!!
        val ad = item.adStub?.ad
        if (ad is Ad.BranodexHeaderAd) {
            val branodexHeaderAd = item.adStub?.ad as Ad.BranodexHeaderAd
            val videoInfo = branodexHeaderAd.ad.videoInfo

            // A header ad without video info binds no views and is not closed, so the row stays
            // with its layout defaults.
            if (videoInfo != null) {
                val url = videoInfo.video.suiteVideoUrl
                val tag = videoInfo.thirdPartyTrackingTag

                itemView.findViewById<VideoAdView>(R.id.adVideoView).apply {
                    // The ad view and callbacks are handed over on every bind, so a recycled
                    // holder switches to the new row's ad; the tracking tag is captured now and
                    // sent on impression.
                    presenter.setUp(
                        view = this,
                        videoAd = HeaderVideoAd.from(branodexHeaderAd, url),
                        sourceLocation = presenter.location,
                        onVideoEnd = {
                            item.articleListPresenter.onClickClose(item)
                        },
                        onVideoImp = {
                            item.articleListPresenter.sendTrackingTag(
                                tag
                            )
                        }
                    )
                }

                // The end card reuses the videoInfo checked above, so the non-null assertion
                // cannot fail here.
                itemView.findViewById<FixedAspectImageView>(R.id.cardImage)
                    .load(branodexHeaderAd.ad.videoInfo!!.endCard)

                itemView.findViewById<TextView>(R.id.btnReplayVideo)
                    .setOnClickListener { presenter.onClickReplay() }

                itemView.findViewById<ImageButton>(R.id.btnMute)
                    .setOnClickListener { presenter.onClickMute() }

                itemView.findViewById<ImageButton>(R.id.btnClose)
                    .setOnClickListener { presenter.onClickClose() }

                // Tapping the end-card image opens the ad detail, while tapping the player goes to
                // full screen.
                itemView.findViewById<FixedAspectImageView>(R.id.cardImage)
                    .setOnClickListener { presenter.onClickDetail() }

                itemView.findViewById<Mp4Player>(R.id.mp4Player)
                    .setOnClickListener { presenter.onClickFullScreen() }
            }
        } else {
            // Not a header ad: drop this row from the list
            closeAdRow()
        }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): HeaderAdVideoViewHolder {
            // attachToRoot is false because the RecyclerView attaches the returned view itself.
            val view = inflater
                .inflate(R.layout.listrow_header_ad_video, viewGroup, false)
            return HeaderAdVideoViewHolder(view)
        }
    }
}
