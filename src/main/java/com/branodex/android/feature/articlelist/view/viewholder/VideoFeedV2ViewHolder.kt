/*
 * Binds an article row that carries a video into a feed cell. The cell shows the article's title
 * and domain and sets up the embedded video view with a new video presenter taken from the row's
 * list presenter. That presenter is stored in videoPresenter only after setup and attach. The
 * detach, hide, recycle, view and auto-play callbacks forward to it only while the field is
 * non-null. When playback ends, the end handler detaches and clears the presenter and reports the
 * end to the list presenter, so later callbacks do nothing. The host Activity is read lazily from
 * the item view's context.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.branodex.android.extension.delay
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.articlelist.AutoPlayable
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.feature.video.view.VideoView
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_video_feed_v2.view.*

class VideoFeedV2ViewHolder(
    itemView: View
) : BaseViewHolder<ArticleListRow>(itemView), AutoPlayable {
    // The cast of the view context to AppCompatActivity runs on the first read of activity, and a
    // context of another type throws ClassCastException at that point.
    private val activityLazy = lazy(ActivityLazyInitializer(itemView))
    // Assigned only at the end of bindItem and cleared on recycle or at video end; while it is
    // null, every forwarding callback does nothing.
    var videoPresenter: VideoPresenter? = null
    val activity: AppCompatActivity by activityLazy

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        videoPresenter?.onScrollOut()
        videoPresenter?.onDetachView()
    }

    override fun onHide() {
        super.onHide()
        videoPresenter?.onHide()
    }

    override fun onRecycled() {
        super.onDetachFromWindow()
        videoPresenter?.onScrollOut()
        videoPresenter?.onDetachView()
        // Dropping the reference means the cell has no presenter until bindItem creates and
        // attaches a new one.
        videoPresenter = null
    }

    override fun onView() {
        videoPresenter?.onView()
    }

    override fun startAutoPlay() {
        videoPresenter?.onStartAutoPlay()
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        item.article?.let { article ->
            val originalArticle = item.originalArticle ?: article
            // If either video is missing, bindItem returns before touching any view, so the cell
            // keeps whatever it showed before.
            val video = article.video ?: return
            val originalVideo = originalArticle.video ?: return
            with(itemView.title) {
                show()
                // Resetting alpha to opaque undoes an earlier bind's fade, which may have left the
                // title transparent and hidden.
                alpha = 1f
            }
            itemView.title.apply {
                text = article.title
            }
            itemView.media.apply {
                text = article.domain
            }
            // Fade the title out after three seconds
            delay(3000) {
                itemView.title.apply {
                    fadeOut {
                        hide()
                    }
                }
            }
            val presenter = item.articleListPresenter.provideVideoPresenter()
            // The aspect ratio is the original video's height over its width, so 720 by 1280 gives
            // 0.5625. The duration suffix is picked by video.autoStart, either empty text or a
            // text suffix.
            itemView.videoView.setup(
                activity,
                video,
                presenter,
                VideoView.DisplayType.VideoTabFeed,
                {
                    item.articleListPresenter.onBeforeNavigateToVideoFullscreen(video)
                },
                true,
                durationSuffix = video.autoStart.switch("", " - タップして再生"),
                ratio = originalVideo.height.toFloat() / originalVideo.width.toFloat()
            )
            // The end handler reads the videoPresenter field rather than this local value, so
            // after a recycle it finds null and only notifies the list presenter.
            presenter.setup(
                itemView.videoView,
                article,
                video,
                item.articleListPresenter,
                initialArticleId = originalArticle.id,
                continuousPlayCount = item.continuousPlayCount,
                videoEndHandler = {
                    videoPresenter?.onDetachView()
                    videoPresenter = null
                    item.articleListPresenter.onEndVideo(item)
                }
            )
            // The list presenter learns that the video started before the new presenter attaches
            // its view.
            item.articleListPresenter.onStartVideo(item)
            presenter.onAttachView()
            videoPresenter = presenter
            itemView.setOnClickListener {
                item.articleListPresenter.onBeforeNavigateToVideoDetail(article)
                // adapterPosition is read when the click happens, so it gives the row's position
                // at that moment, not at bind time.
                presenter.onClickListItem(adapterPosition)
            }
        }
    }

    // Returning true marks this holder as one that installs its own click listener on the item
    // view.
    override fun willOverrideClickListener(): Boolean = true

    private class ActivityLazyInitializer(private val view: View) : () -> AppCompatActivity {
        override fun invoke(): AppCompatActivity {
            return view.context as AppCompatActivity
        }
    }

    companion object {
        /**
         * Inflating without attaching to the parent leaves it to the list to add the view.
         */
        fun getInstance(inflater: LayoutInflater, viewGroup: ViewGroup): VideoFeedV2ViewHolder {
            val itemView = inflater.inflate(R.layout.listrow_video_feed_v2, viewGroup, false)
            return VideoFeedV2ViewHolder(itemView)
        }
    }
}
