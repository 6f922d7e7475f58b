/*
 * Binds an article row that carries a video into a feed cell with a title, a domain subtitle, an
 * author icon, the video view and a video presenter. The first presenter attached is kept, and
 * later binds return early until onRecycled clears videoPresenter. The lifecycle callbacks forward
 * to the stored presenter only while it is non-null, and the class is open to subclassing. The
 * host Activity is taken lazily from the item view's context.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.branodex.android.extension.switch
import com.branodex.android.feature.articlelist.AutoPlayable
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.feature.video.view.VideoView
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_video_feed.view.*

open class VideoFeedViewHolder(
    itemView: View
) : BaseViewHolder<ArticleListRow>(itemView), AutoPlayable {
    // Nothing casts the context until activity is first read; a context that is not an
    // AppCompatActivity throws ClassCastException at that moment.
    private val activityLazy = lazy(ActivityLazyInitializer(itemView))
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

    // Recycling is the only place that clears videoPresenter, so only recycling lets a later
    // bindItem go past the early return.
    override fun onRecycled() {
        super.onDetachFromWindow()
        videoPresenter?.onScrollOut()
        videoPresenter?.onDetachView()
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

        // Already bound to a video; keep the current presenter
        if (videoPresenter != null) return
        item.article?.let { article ->
            val video = article.video ?: return
            itemView.title.apply {
                text = article.title
            }
            itemView.subtitle.apply {
                text = article.domain
            }
            // A null or blank thumbnail URL shows the placeholder directly, and a failed load
            // falls back to the same placeholder.
            if (video.authorThumbnailUrl.isNullOrBlank()) {
                itemView.authorIcon.setImageResource(R.drawable.ic_play_circle_author_placeholder)
            } else {
                // The request is tied to the application context rather than the Activity, and the
                // image is cached on disk while skipping the memory cache.
                Glide.with(context.applicationContext)
                    .load(video.authorThumbnailUrl)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_play_circle_author_placeholder)
                    .skipMemoryCache(true)
                    .into(itemView.authorIcon)
            }
            val presenter = item.articleListPresenter.provideVideoPresenter()
            // The duration suffix is picked by video.autoStart, either empty text or a text
            // suffix; no ratio argument is given here.
            itemView.videoView.setup(
                activity,
                video,
                presenter,
                VideoView.DisplayType.VideoTabFeed,
                {
                    item.articleListPresenter.onBeforeNavigateToVideoFullscreen(video)
                },
                true,
                durationSuffix = video.autoStart.switch("", " - タップして再生")
            )
            // No end handler is passed, so nothing in this class clears videoPresenter when
            // playback ends; only onRecycled does.
            presenter.setup(
                itemView.videoView,
                article,
                video,
                item.articleListPresenter
            )
            presenter.onAttachView()
            // Storing the presenter arms the early return at the top of bindItem for any later
            // bind.
            videoPresenter = presenter
            itemView.setOnClickListener {
                item.articleListPresenter.onBeforeNavigateToVideoDetail(article)
                presenter.onClickListItem(adapterPosition)
            }
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    private class ActivityLazyInitializer(private val view: View) : () -> AppCompatActivity {
        override fun invoke(): AppCompatActivity {
            return view.context as AppCompatActivity
        }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): VideoFeedViewHolder {
            // The row view is inflated without attaching it to the parent, leaving the list to add
            // it.
            val itemView = inflater.inflate(R.layout.listrow_video_feed, viewGroup, false)
            return VideoFeedViewHolder(itemView)
        }
    }
}
