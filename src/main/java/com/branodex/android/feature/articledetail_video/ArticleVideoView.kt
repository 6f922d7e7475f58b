/*
 * Builds the video article detail screen: a RelativeLayout that inflates a video player above a
 * RecyclerView of VideoContentRow items, and sends list clicks and scroll events to
 * ArticleVideoPresenter and pause/resume to VideoPresenter. The presenter edits the list through
 * showInfo, showProgress/hideProgress, setItems and setDescriptionVisibility, and each of these
 * changes the adapter's rows directly. Overlay banner ads are added to this view's parent
 * ViewGroup, not to the view itself, and the one on screen is held in adView. While a banner is
 * shown, the RecyclerView gets extra bottom padding so its last rows can scroll above the banner.
 * The overlay methods cast `parent`, so they only work once this view is attached to a ViewGroup.
 */
package com.branodex.android.feature.articledetail_video

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.LegacyArticleAdRepository.OverlayAdType
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addScrollListener
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.makeSnackbar
import com.branodex.android.extension.show
import com.branodex.android.extension.toJson
import com.branodex.android.feature.articledetail.ArticleDetailChildView
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdContract
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.view.toPx
import com.branodex.android.feature.articledetail_video.view.ArticleVideoAdapter
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.feature.video.view.VideoView
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.model.VideoContentRow.Companion.VIEW_TYPE_DESCRIPTION
import com.branodex.android.presentation.model.VideoContentRow.Companion.VIEW_TYPE_PROGREESS
import com.branodex.android.presentation.model.VideoContentRow.Companion.VIEW_TYPE_TITLE
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.presentation.view.custom.SafeRecyclerView
import com.socdm.d.adgeneration.ADG
import kotlinx.android.synthetic.main.screen_article_detail_video.view.*

class ArticleVideoView(
    val activity: AppCompatActivity,
    val article: Article,
    val video: Article.Video,
    val presenter: ArticleVideoPresenter,
    val videoPresenter: VideoPresenter,
    override val lastLocation: Location?,
    override val source: Location,
    override val placement: Int?
) :
    RelativeLayout(activity), ArticleVideoContract.View, ArticleDetailChildView,
    ArticleDetailOverlayAdContract.View {

    // Lazy, so the presenter's location is read on first access rather than while the view is
    // being constructed.
    override val location: Location by lazy { presenter.location }
    // The same instance is installed on recyclerView in init.
    val layoutManger = LinearLayoutManager(context)
    val adapter = ArticleVideoAdapter(context, presenter)
    // The single overlay banner currently attached to the parent, or null when none is shown; the
    // Google, Facebook and Adgeneration paths return early while it is set, and the Branodex path
    // reuses it.
    private var adView: View? = null
    // Extra bottom padding (60 or 70 dp) added by the Branodex overlay, kept so the close button
    // can subtract exactly the same amount.
    private var overlayPaddingBottom = 0
    // Set in init; setItems calls it by hand to make it re-check the visible rows without a real
    // scroll.
    var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        // Inflating with this view as root attaches the layout's children, so the synthetic
        // recyclerView and videoView accessors below resolve only after this call.
        LayoutInflater.from(context).inflate(R.layout.screen_article_detail_video, this)
        layoutManger.isSmoothScrollbarEnabled = false
        recyclerView.run {
            layoutManager = layoutManger
            setHasFixedSize(true)
            // The divider decoration is 1 dp thick and receives the adapter.
            addItemDecoration(SelectableDividerItemDecoration(context, 1f.toPx(context), this@ArticleVideoView.adapter))
            // A tapped row is passed unchanged to presenter.onItemClick.
            this@ArticleVideoView.adapter.setOnClickListener {
                presenter.onItemClick(it)
            }
            // swapAdapter with false keeps any views already attached instead of removing and
            // recycling them.
            swapAdapter(this@ArticleVideoView.adapter, false)
            isDrawingCacheEnabled = true
            drawingCacheQuality = DRAWING_CACHE_QUALITY_HIGH
            // The returned listener is kept in scrollListener so setItems can fire it again; its
            // callback reports to presenter.onScrollUniq.
            scrollListener = addScrollListener(this@ArticleVideoView.adapter, false) {
                presenter.onScrollUniq(it)
            }
            // With no item animator, rows added or removed by addItem/deleteItem appear and
            // disappear at once.
            itemAnimator = null
        }
        videoView.setup(activity, video, videoPresenter, VideoView.DisplayType.Detail)
    }

    // Only the overlay ad is released here; videoPresenter gets nothing on destroy from this
    // method.
    override fun onDestroy() {
        destroyAd()
    }

    // The gravity passed to the constructor is overwritten right away: banners sit at
    // bottom-centre, 44 dp above the parent's bottom edge.
    private fun createAdLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = context.dp2px(44).toInt()
        }
    }

    // Picks the teardown by concrete view type: Google and Facebook views are destroyed directly,
    // and a FrameLayout container has its ADG child at index 0 destroyed. Any other view is only
    // detached.
    private fun destroyAd() {
        val adView = adView ?: return
        when (adView) {
            is AdView -> adView.destroy()
            is com.facebook.ads.AdView -> adView.destroy()
            is FrameLayout -> {
                if (adView.childCount > 0) {
                    when (val child0 = adView.getChildAt(0)) {
                        is ADG -> child0.destroyAdView()
                    }
                }
            }
        }
        this.adView = null
        (parent as ViewGroup).removeView(adView)
    }

    override fun getItems(): List<@JvmSuppressWildcards VideoContentRow> {
        return adapter.items
    }

    // Counts the related-article rows that come before the first row holding this article. For
    // rows [title, link, header, A, B, C] and article C, takeWhile keeps five rows, two of which
    // have a relatedArticle, so the result is 2. If no row matches, every related row is counted.
    override fun getPositionInRelatedArticles(article: Article): Int {
        return adapter.items.takeWhile { it.relatedArticle != article }
            .filter { it.relatedArticle != null }
            .count()
    }

    // Removes only the first progress row; if there is none, nothing happens.
    override fun hideProgress() {
        adapter.items.firstOrNull { it.viewType == VIEW_TYPE_PROGREESS }
            ?.let { adapter.deleteItem(it) }
    }

    // Whether the description is open is inferred only from whether a description row is present
    // in the list.
    override fun isDescriptionOpen(): Boolean {
        return adapter.items.any { it.viewType == VIEW_TYPE_DESCRIPTION }
    }

    // Returns the playback status as JSON under RESULT_KEY_PLAYBACK_STATUS to the launching
    // activity; when there is no status, RESULT_OK is still set with an empty intent.
    override fun onBeforeBackPressed() {
        val result = Intent()
        videoPresenter.playbackStatus?.let {
            result.putExtra(ArticleDetailActivityContract.RESULT_KEY_PLAYBACK_STATUS, it.toJson())
        }
        activity.setResult(Activity.RESULT_OK, result)
    }

    override fun onPause() {
        videoPresenter.onPause()
    }

    override fun onResume() {
        videoPresenter.onResume()
    }

    // Puts the description directly after the title row; if there is no title row, indexOfFirst
    // gives -1 and it goes in at position 0. Showing does not check for an existing description
    // row, and hiding removes only the first one.
    override fun setDescriptionVisibility(isVisible: Boolean) {
        val titleIdx = adapter.items.indexOfFirst { it.viewType == VIEW_TYPE_TITLE }
        if (isVisible) {
            adapter.addItem(titleIdx + 1, VideoContentRow.getDescription(article))
        } else {
            adapter.items.firstOrNull { it.viewType == VIEW_TYPE_DESCRIPTION }
                ?.let { adapter.deleteItem(it) }
        }
    }

    // This screen does not accept font zoom: any call throws.
    override fun setFontZoom(fontZoom: PreferenceRepository.FontZoom) {
        throw IllegalStateException()
    }

    // After the diff is applied, a zero-distance onScrolled makes the scroll listener evaluate the
    // new visible rows.
    override fun setItems(result: List<@JvmSuppressWildcards VideoContentRow>, diff: DiffUtil.DiffResult) {
        adapter.setItems(result, diff)
        scrollListener?.onScrolled(recyclerView, 0, 0)
    }

    // Inserts title, platform link and related-video header at the top in that order, ahead of any
    // rows already present.
    override fun showInfo() {
        adapter.addItems(
            0,
            listOf(
                VideoContentRow.getTitle(article),
                VideoContentRow.getPlatformLink(article),
                VideoContentRow.getRelatedVideoHeader()
            )
        )
    }

    override fun showLoadError() {
        makeSnackbar(R.string.message_error_loading)
    }

    // A stub without an ad does nothing, and ad subtypes that are not listed below are ignored.
    override fun showOverlayAd(overlayAd: OverlayAd.OverlayAdStub) {
        val ad = overlayAd.adStub.ad ?: return
        when (ad) {
            is Ad.BranodexBannerAd -> updateBranodexOverlay(ad, overlayAd)
            is Ad.FacebookBannerAd -> updateFacebookOverlay(ad, overlayAd)
            is Ad.GoogleBannerAd -> updateGoogleOverlay(ad, overlayAd)
            is Ad.AdgenerationBannerAd -> updateAdgenerationBanner(ad, overlayAd)
        }
    }

    // The progress row is always appended after the last current row.
    override fun showProgress() {
        adapter.addItem(adapter.itemCount, VideoContentRow.getProgress())
    }

    // Wraps the ADG view in a white, full-width container anchored to the parent's bottom edge,
    // and the ADG view is centred inside it with a 44 dp bottom margin.
    private fun updateAdgenerationBanner(ad: Ad.AdgenerationBannerAd, overlayAd: OverlayAd.OverlayAdStub) {
        if (adView != null) return
        val parent = parent as ViewGroup
        val adContainer = FrameLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            ad.setOnClick {
                presenter.onClick(overlayAd)
            }
            addView(ad.adg, createAdLayoutParams())
        }.also { adView ->
            parent.addView(
                adView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                ).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            )
        }
        // Adds 70 dp of list padding, reports the impression, then records the container so later
        // overlay calls return early.
        updatePaddingForAd(true)
        presenter.onImp(overlayAd)
        this.adView = adContainer
    }

    // The Facebook view is added to the parent as it is, with no wrapper.
    private fun updateFacebookOverlay(ad: Ad.FacebookBannerAd, overlayAd: OverlayAd.OverlayAdStub) {
        if (adView != null) return
        val parent = parent as ViewGroup
        ad.setOnClick {
            presenter.onClick(overlayAd)
        }
        parent.addView(ad.fan, createAdLayoutParams())
        updatePaddingForAd(true)
        presenter.onImp(overlayAd)
        this.adView = ad.fan
    }

    // The Google banner gets a white background before it is attached.
    private fun updateGoogleOverlay(ad: Ad.GoogleBannerAd, overlayAd: OverlayAd.OverlayAdStub) {
        if (adView != null) return
        val parent = parent as ViewGroup
        ad.google.setBackgroundColor(Color.WHITE)
        ad.setOnClick {
            presenter.onClick(overlayAd)
        }
        parent.addView(ad.google, createAdLayoutParams())
        updatePaddingForAd(true)
        presenter.onImp(overlayAd)
        this.adView = ad.google
    }

    // Unlike the other paths, this one reuses an adView that already has a title view (a Branodex
    // layout) and returns if a different banner type is showing. The first call inflates the
    // layout; later calls only refresh text, image and colours, and each call reports an
    // impression.
    private fun updateBranodexOverlay(ad: Ad.BranodexBannerAd, overlayAd: OverlayAd.OverlayAdStub) {
        val parent = parent as ViewGroup
        val isLargeImage = overlayAd.overlayAdType == OverlayAdType.LargeImage
        adView?.let { if (it.findViewById<View>(R.id.title) == null) return }
        val view = adView ?: LayoutInflater.from(context).inflate(
            if (isLargeImage) R.layout.view_cache_overlay_large_ad else R.layout.view_cache_overlay_ad, parent, false
        ).apply {
            // Inflating with the parent and attachToRoot false gives the view layout params built
            // by that parent; the cast expects FrameLayout params.
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.BOTTOM
            lp.bottomMargin = context.dp2px(44).toInt()
            adView = this
            parent.addView(this, lp)
            // Example: LargeImage gives 70 dp and the other types give 60 dp, added to the list's
            // current bottom padding.
            overlayPaddingBottom = context.dp2px(if (isLargeImage) 70 else 60).toInt()
            this@ArticleVideoView.recyclerView.run {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom + overlayPaddingBottom
                )
            }
        }
        view.findViewById<TextView>(R.id.title).text = ad.ad.title
        view.findViewById<TextView>(R.id.subtext).text = ad.ad.prSponsorText
        view.findViewById<TextView>(R.id.adLabel).text = ad.ad.prTypeText
        val imageView = view.findViewById<ImageView>(R.id.image)
        if (isLargeImage) {
            // The large variant loads bigImage and becomes INVISIBLE on a load error, so it keeps
            // its space; the small variant loads smallImage.
            imageView.loadWithListener(ad.ad.bigImage, visibilityOnError = View.INVISIBLE)
        } else {
            imageView.load(ad.ad.smallImage)
        }
        // The close button is optional in the layout. Closing reports to the presenter, detaches
        // the view and clears adView, so the next Branodex call inflates a fresh layout.
        view.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener {
            presenter.onClickClose(overlayAd)
            parent.removeView(view)
            adView = null
            // Remove the same bottom padding that was added for this overlay
            recyclerView.run {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom - overlayPaddingBottom
                )
            }
        }
        presenter.onImp(overlayAd)
        // White shows the border with dark text on white; Gray, Black and BlackTransparent hide
        // the border and use white text on their own backgrounds. LargeImage and any other type
        // keep the layout's default colours.
        when (overlayAd.overlayAdType) {
            OverlayAdType.White -> {
                view.findViewById<View>(R.id.border).show()
                view.findViewById<TextView>(R.id.title).setTextColor(context.getColorCompat(R.color.font))
                view.findViewById<TextView>(R.id.subtext).setTextColor(context.getColorCompat(R.color.gray_95))
                view.findViewById<TextView>(R.id.adLabel).setTextColor(context.getColorCompat(R.color.gray_95))
                view.setBackgroundColor(context.getColorCompat(R.color.white))
            }
            OverlayAdType.Gray -> {
                view.findViewById<View>(R.id.border).hide()
                view.findViewById<TextView>(R.id.title).setTextColor(context.getColorCompat(R.color.white))
                view.findViewById<TextView>(R.id.subtext).setTextColor(context.getColorCompat(R.color.white))
                view.findViewById<TextView>(R.id.adLabel).setTextColor(context.getColorCompat(R.color.white))
                view.setBackgroundColor(context.getColorCompat(R.color.bg_overlay_gray))
            }
            OverlayAdType.Black -> {
                view.findViewById<View>(R.id.border).hide()
                view.findViewById<TextView>(R.id.title).setTextColor(context.getColorCompat(R.color.white))
                view.findViewById<TextView>(R.id.subtext).setTextColor(context.getColorCompat(R.color.white))
                view.findViewById<TextView>(R.id.adLabel).setTextColor(context.getColorCompat(R.color.white))
                view.setBackgroundColor(context.getColorCompat(R.color.black))
            }
            OverlayAdType.BlackTransparent -> {
                view.findViewById<View>(R.id.border).hide()
                view.findViewById<TextView>(R.id.title).setTextColor(context.getColorCompat(R.color.white))
                view.findViewById<TextView>(R.id.subtext).setTextColor(context.getColorCompat(R.color.white))
                view.findViewById<TextView>(R.id.adLabel).setTextColor(context.getColorCompat(R.color.white))
                view.setBackgroundColor(context.getColorCompat(R.color.bg_overlay_black_transparent))
            }
            else -> Unit
        }
        // A tap anywhere else on the overlay counts as an ad click.
        view.setOnClickListener { presenter.onClick(overlayAd) }
    }

    // Adds or subtracts a fixed 70 dp; on a 3x density screen that is 210 px, so a padding of 0
    // becomes 210. This method is only ever called with true.
    private fun updatePaddingForAd(isShowAd: Boolean) {
        recyclerView.run {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                if (isShowAd) {
                    paddingBottom + context.dp2px(70).toInt()
                } else {
                    paddingBottom - context.dp2px(70).toInt()
                }
            )
        }
    }

    companion object
}
