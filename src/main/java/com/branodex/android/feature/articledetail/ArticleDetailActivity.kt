/*
 * Shows one article chosen from the launch intent's URI. The article is shown as a native-ad,
 * cached-article or video fragment, or as a web view container added directly to the swipe-back
 * layout. onCreate injects dependencies, reads the article key and calls presenter.setup with this
 * activity as its view; the overriding view methods then let the presenter push content, errors
 * and footer state back. Footer clicks, back presses, swipes and lifecycle events all go to the
 * same presenter. The binding and presenter.childView, which is assigned once a child fragment
 * starts, are the state shared across these calls.
 */
package com.branodex.android.feature.articledetail

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.branodex.android.R as CommonR
import com.branodex.android.domain.repository.PreferenceRepository.FontZoom
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Pattern
import com.branodex.android.extension.closeActivityTransition
import com.branodex.android.extension.delay
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.get
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.getQueryLastLocation
import com.branodex.android.extension.getQueryPlacement
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.makeSnackbar
import com.branodex.android.extension.openActivityTransition
import com.branodex.android.extension.presence
import com.branodex.android.extension.showPopupMenu
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.databinding.ActivityArticleDetailFooterToolbarBinding
import com.branodex.android.feature.articledetail_cache.view.toPx
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheFragment
import com.branodex.android.feature.articledetail_cache.view.article_native_ad.ArticleNativeAdFragment
import com.branodex.android.feature.articledetail_video.ArticleVideoFragment
import com.branodex.android.feature.articledetail_web.ArticleWebviewContainer
import com.branodex.android.feature.articledetail_web.ArticleWebviewPresenter
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.activity.FullScreenAdVideoActivityContract
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.modules.MultiPresenterActivity
import com.branodex.client.schema.log.ClickFontZoom.FontZoomButtonPosition
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class ArticleDetailActivity :
  MultiPresenterActivity(),
  ArticleDetailView,
  BackgroundLogView {

  /**
   * Uses US grouping for the like bubble, so 12345 is formatted as "12,345".
   */
  private val numberFormat = NumberFormat.getNumberInstance(Locale.US)
  /**
   * Built on the first read of articleDetailComponent. It reads the intent's source location, so
   * that first read has to come after the intent is set, which the inject call in onCreate
   * satisfies.
   */
  private val articleDetailComponentLazy = lazy {
    DaggerArticleDetailComponent.builder()
      .appComponent(applicationComponent)
      .activityModule(activityModule)
      .articleDetailModule(ArticleDetailModule(getQuerySourceLocation(intent)))
      .build()
  }
  /**
   * Each read returns the same lazily built component instance.
   */
  val articleDetailComponent: ArticleDetailComponent
    get() = articleDetailComponentLazy.value
  /**
   * Read once from the launch URI and then cached; null when the intent has no data. In this file,
   * clickId and bidId are passed only to the native-ad fragment.
   */
  private val clickIdLazy = lazy { intent.data?.get(ArticleDetailActivityContract.CLICK_ID)?.presence() }
  val clickId: String? get() = clickIdLazy.value
  private val bidIdLazy = lazy { intent.data?.get(ArticleDetailActivityContract.BID_ID)?.presence() }
  val bidId: String? get() = bidIdLazy.value
  /**
   * The column parameter must be numeric when present, for example "3" becomes 3; it is forwarded
   * to both setup overloads.
   */
  private val columnLazy = lazy { intent.data?.get(ArticleDetailActivityContract.COLUMN)?.presence()?.toInt() }
  val column: Int? get() = columnLazy.value

  private lateinit var binding: ActivityArticleDetailFooterToolbarBinding
  /**
   * The location always comes from the presenter, and the placement is always null.
   */
  override fun getCurrentLocationAndPlacement(): Pair<Location, Int?>? = presenter.location to null

  @Inject
  lateinit var presenter: ArticleDetailPresenter

  @Inject
  lateinit var videoPresenterProvider: Provider<VideoPresenter>

  @Inject
  lateinit var webPresenterProvider: Provider<ArticleWebviewPresenter>

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs first, so presenter and both providers are assigned before any later line in
    // this method reads them.
    articleDetailComponent.inject(this)
    openActivityTransition(CommonR.anim.activity_in, CommonR.anim.activity_out)
    super.onCreate(savedInstanceState)
    onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          try {
            // When the presenter intercepts the event, the press is consumed here and the activity
            // stays open.
            if (presenter.onInterceptBackPressEvent().not()) {
              presenter.onBeforeBackPressed()
              // The callback disables itself before re-dispatching. Otherwise onBackPressed would
              // land back in this same callback instead of the next handler or the default
              // finishing behaviour.
              isEnabled = false
              onBackPressedDispatcher.onBackPressed()
              // Overrides the exit animation of the back navigation that was just dispatched.
              this@ArticleDetailActivity.closeActivityTransition(
                0,
                CommonR.anim.activity_back_out
              )
              presenter.onBackPressed()
            }
          } catch (e: IllegalStateException) {
            // Any IllegalStateException thrown during this back sequence is logged instead of
            // propagating.
            Timber.e(e, e.message)
          }
        }
      }
    )

    binding = ActivityArticleDetailFooterToolbarBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The web presenter created in showWebViewArticle is registered through the same add call.
    add(presenter)
    // A "branodex" scheme URI carries the article key as its first query parameter name; any other
    // URI uses the second path segment, e.g. "abc" for the path "/x/abc".
    val articlePath = intent?.data?.run {
      when {
        scheme == "branodex" -> queryParameterNames.firstOrNull()
        else -> pathSegments.getOrNull(1)
      }
    }

    // Without an article key there is nothing to load, so the user sees an error toast and the
    // early return keeps setup from ever running.
    if (articlePath == null) {
      Toast.makeText(this, CommonR.string.message_error_loading, Toast.LENGTH_SHORT).show()
      finish()
      return
    }

    // A key such as "id:42" is passed as the numeric id 42L; any other key goes as the raw string
    // to the other setup overload. Both calls pass the same source location, last location,
    // placement and column.
    if (articlePath.startsWith("id:")) {
      presenter.setup(
        lifecycleScope,
        this,
        articlePath.substring(3).toLong(),
        getQuerySourceLocation(intent),
        intent.getQueryLastLocation(),
        intent.getQueryPlacement(),
        column
      )
    } else {
      presenter.setup(
        lifecycleScope,
        this,
        articlePath,
        getQuerySourceLocation(intent),
        intent.getQueryLastLocation(),
        intent.getQueryPlacement(),
        column
      )
    }

    // Completing a swipe runs the same pre-back hook as the back button, then the swipe-specific
    // hook, then finishes with no exit animation.
    binding.swipeBackLayout.setOnSwipeBack {
      presenter.onBeforeBackPressed()
      presenter.onSwipedBacked()
      finish()
      closeActivityTransition(0, 0)
    }
    binding.swipeBackLayout.setOnSwipeStart {
      // Clearing the background at swipe start lets whatever is behind the layout show through
      // while it moves.
      binding.swipeBackLayout.setBackgroundColor(Color.TRANSPARENT)
    }
    // The spinner appears only if 400 ms pass first. If no progress view is found, nothing is
    // shown.
    delay(400L) {
      findViewById<View?>(CommonR.id.progress)?.show()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish() // バックボタンを押し下げられた時の処理
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()
    presenter.onPause()
  }

  /**
   * onResumeFragments runs once the fragments are resumed, so presenter.onResume comes after any
   * child fragment has resumed.
   */
  override fun onResumeFragments() {
    super.onResumeFragments()
    presenter.onResume()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only results for the full-screen ad video request are handled, and resultCode is ignored.
    // The status is forwarded only when both the data and its "playback_status" extra are present.
    if (requestCode == FullScreenAdVideoActivityContract.REQUEST_ID && data != null) {
      val playbackStatus = data.getParcelableExtra<PlayBackStatus>("playback_status")
      if (playbackStatus != null) {
        presenter.updatePlaybackStatus(playbackStatus)
      }
    }
  }

  // region Footer Toolbar
  override fun setupFooterToolbar(
    lastShareService: String?,
    shouldShowFontZoomButton: Boolean,
    shouldShowPopUpMenuButton: Boolean
  ) {
    // Wires every footer button to its presenter handler. The font-zoom and more buttons are
    // removed from the layout entirely when their flag is false. The share button's icon and
    // handler are chosen by updateSnsShareBtn.
    binding.likeBubbleContainer.setBubbleColor(getColorCompat(R.color.like_hert_background))
    with(binding) {
      like.background = getDrawableCompat(R.drawable.btn_article_like)
      likeBtn.setOnClickListener(::onLikeBtnClick)

      if (shouldShowFontZoomButton) {
        fontZoomBtn.show()
        fontZoomBtn.setOnClickListener(::onFontZoomBtnClick)
      } else {
        fontZoomBtn.gone()
      }

      if (shouldShowPopUpMenuButton) {
        more.show()
        more.setOnClickListener(::onMoreBtnClick)
      } else {
        more.gone()
      }

      updateSnsShareBtn(lastShareService)
    }
  }

  override fun updateFooterLikeBtn(isLike: Boolean, likeCount: Int?, withAnimation: Boolean) {
    // The checked state is always applied. The bubble appears only when animation is requested,
    // the article is liked and a count is known, so unliking never shows it.
    binding.like.isChecked = isLike

    if (withAnimation.not()) return

    if (likeCount != null && isLike) {
      showLikeBubble(likeCount)
    }
  }

  override fun updateSnsShareBtn(lastShareService: String?) {
    // The last share service picks the icon and the handler. Any other value, including null,
    // falls back to the line share.
    if (lastShareService == Pattern.Share.Facebook.value) {
      binding.snsShare.setImageResource(R.drawable.btn_article_footer_share_facebook)
      binding.snsShare.setOnClickListener(::onSnsFacebookClick)
    } else if (lastShareService == Pattern.Share.Twitter.value) {
      binding.snsShare.setImageResource(R.drawable.btn_article_footer_share_x)
      binding.snsShare.setOnClickListener(::onSnsTwitterClick)
    } else {
      binding.snsShare.setImageResource(R.drawable.btn_article_footer_share_line)
      binding.snsShare.setOnClickListener(::onSnsLineClick)
    }
  }

  private fun onFontZoomBtnClick(v: View) {
    presenter.onDisplayFontZoomSelector(FontZoomButtonPosition.FooterToolbar)
  }

  private fun onMoreBtnClick(v: View) {
    presenter.onClickShowMoreMenu()
  }

  private fun showLikeBubble(likeCount: Int) {
    // This guard stops a second like from restarting a bubble that is already showing.
    if (binding.likeBubbleContainer.visibility == View.VISIBLE) return

    binding.likeBubbleContainer.show()
    binding.likeBubbleContainer.alpha = 1f
    binding.likeBubbleText.hide()
    binding.likeBubbleContainer.apply {
      // With the pivot at the right edge and scale starting at 0, scaleXBy(1f) grows the bubble
      // leftward to full width over 300 ms. Only then does the count text appear.
      pivotX = width.toFloat()
      scaleX = 0f
      animate().scaleXBy(1f)
        .setDuration(300L)
        .setInterpolator(FastOutSlowInInterpolator())
        .withEndAction {
          showLikeCountText(likeCount)
        }.start()
    }
  }

  private fun showLikeCountText(likeCount: Int) {
    binding.likeBubbleText.show()
    // The formatted count, for example "1,234" for 1234, is placed before a fixed suffix. After
    // the text fades in and 1000 ms pass, the bubble is hidden.
    binding.likeBubbleText.text = "${numberFormat.format(likeCount)}人がいいねしました"
    binding.likeBubbleText.fadeIn {
      delay(1000L) {
        hideLikeBubble()
      }
    }
  }

  private fun hideLikeBubble() {
    // Once the bubble is hidden, repeated calls do nothing. The fade-out ends by hiding both the
    // container and the text.
    if (binding.likeBubbleContainer.visibility != View.VISIBLE) return

    binding.likeBubbleContainer.fadeOut {
      binding.likeBubbleContainer.hide()
      binding.likeBubbleText.hide()
    }
  }

  private fun onLikeBtnClick(v: View) {
    // Sends the opposite of the current checked state. This method does not change the state
    // itself; that happens through later updateFooterLikeBtn calls.
    presenter.onClickLike(!binding.like.isChecked)
  }

  private fun onSnsFacebookClick(v: View) {
    presenter.onShareInFacebook()
  }

  private fun onSnsLineClick(v: View) {
    presenter.onShareInLine()
  }

  private fun onSnsTwitterClick(v: View) {
    presenter.onShareInTwitter()
  }
  // endregion

  // region Top Toolbar
  private fun setupToolbar(viewGroup: ViewGroup) {
    // Used only in survey mode. The given view group gets top padding equal to the theme's action
    // bar height so its content starts below the toolbar. If the attribute does not resolve, no
    // padding is set.
    binding.toolbar.show()
    setSupportActionBar(binding.toolbar)
    setHomeAsUpEnabled()
    // タイトルを非表示にする
    supportActionBar?.setDisplayShowTitleEnabled(false)
    val tv = TypedValue()
    if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      val actionBarHeight =
        TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
      viewGroup.setPadding(0, actionBarHeight, 0, 0)
    }
  }
  // endregion

  // region Web frame interaction
  private fun applyBottomPadding(viewGroup: ViewGroup) {
    // Bottom padding leaves room for the footer, which stays visible outside survey mode.
    viewGroup.setPadding(0, 0, 0, 44.0f.toPx(this))
  }
  // endregion

  // region Popup menu
  override fun showPopUpMenu(enableShare: Boolean, enableClip: Boolean, enableFeedback: Boolean) {
    // Menu resources are added in the order share, clip, feedback, and only when their flags are
    // true. The click handler maps each item id to the matching presenter call.
    val menuItems = ArrayList<Int>()
    if (enableShare) {
      menuItems.add(R.menu.menu_article_share)
    }
    if (enableClip) {
      menuItems.add(R.menu.menu_article_clip)
    }
    if (enableFeedback) {
      menuItems.add(R.menu.menu_article_feedback)
    }
    binding.more.showPopupMenu(
      menuIds = menuItems,
      onClick = { id ->
        when (id) {
          R.id.twitter -> presenter.onShareInTwitter()
          R.id.facebook -> presenter.onShareInFacebook()
          R.id.line -> presenter.onShareInLine()
          R.id.share -> presenter.onShare()
          R.id.clip -> presenter.onClip()
          R.id.feedback -> presenter.onFeedback()
        }
      },
      popupStyleRes = R.style.ArticleDetailPopupMenu
    )
  }
  // endregion

  // region Font zoom selector
  override fun showFontZoomSelector(fontZoom: FontZoom, buttonPosition: FontZoomButtonPosition) {
    // The selector marks the entry matching the current zoom. An id missing from the map is
    // reported as REGULAR.
    val fontZoomMenuMap = mapOf(
      R.id.font_extra_small to FontZoom.EXTRA_SMALL,
      R.id.font_small to FontZoom.SMALL,
      R.id.font_regular to FontZoom.REGULAR,
      R.id.font_large to FontZoom.LARGE,
      R.id.font_extra_large to FontZoom.EXTRA_LARGE
    )
    binding.fontZoomBtn.showPopupMenu(
      menuIds = listOf(R.menu.menu_article_font_size),
      selector = { id -> fontZoomMenuMap[id] == fontZoom },
      onClick = { id -> presenter.onFontZoomSelected(fontZoomMenuMap[id] ?: FontZoom.REGULAR, buttonPosition) },
      popupStyleRes = R.style.ArticleDetailPopupMenu
    )
  }
  // endregion

  // region Feedback dialog
  override fun showFeedbackDialog(article: Article) {
    // The selection made in the dialog goes straight to the presenter.
    FeedbackDialog(this).show(article) { feedback ->

      presenter.onFeedbackSelected(feedback)
    }
  }

  override fun showFeedbackInputDialog() {
    // Create an alert builder
    // Set the custom layout as alert dialog view
    val dailogView = LayoutInflater.from(this).inflate(
      R.layout.view_dialog_feedback,
      null
    )
    val inputEditText = dailogView.findViewById<AppCompatEditText>(R.id.editTextDialog)
    // setCancelable(false) means the dialog can only be left through its two buttons. OK forwards
    // the typed text; cancel dismisses explicitly.
    val dialog = MaterialAlertDialogBuilder(this, CommonR.style.Base_MaterialDialog)
      .setTitle(R.string.feedback_input_dialog_title)
      .setMessage(R.string.feedback_input_dialog_body)
      .setView(dailogView)
      .setPositiveButton(R.string.feedback_input_dialog_ok) { dialog, _ -> onFeedbackInputOk(inputEditText, dialog) }
      .setCancelable(false)
      .setNegativeButton(R.string.feedback_input_dialog_cancel) { dialog, _ -> onFeedbackInputCancel(dialog) }
      .create()
    // Focus is requested after the dialog is shown, posted to the edit text so it runs after the
    // view is laid out.
    dialog.setOnShowListener { onFeedbackInputShow(inputEditText, dialog, it) }
    dialog.show()
  }

  private fun onFeedbackInputOk(inputEditText: AppCompatEditText, dialog: DialogInterface) {
    presenter.onInputFeedback(inputEditText.text.toString())
  }

  private fun onFeedbackInputCancel(dialog: DialogInterface) {
    dialog.dismiss()
  }

  private fun onFeedbackInputShow(
    inputEditText: AppCompatEditText,
    alertDialog: AlertDialog,
    dialog: DialogInterface
  ) {
    inputEditText.post { focusInputAndShowKeyboard(inputEditText, alertDialog) }
  }

  private fun focusInputAndShowKeyboard(
    inputEditText: AppCompatEditText,
    alertDialog: AlertDialog
  ) {
    // Taking focus from touch and forcing the soft input visible opens the keyboard without a tap.
    inputEditText.requestFocusFromTouch()
    alertDialog.window?.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
    )
  }

  override fun showFeedbackSentSnackBar() {
    makeSnackbar(CommonR.string.feedback_sent_success).show()
  }
  // endregion

  override fun showClipSuccess() = Toast.makeText(
    this,
    getString(CommonR.string.article_action_clippd),
    Toast.LENGTH_SHORT
  ).show()

  override fun showClipError() = Toast.makeText(
    this,
    getString(CommonR.string.article_action_clip_error),
    Toast.LENGTH_SHORT
  ).show()

  override fun showArticle(article: Article, cache: CachedArticle) {
    // Native-ad articles get the ad fragment; all others get the cached-article fragment. In both
    // cases presenter.childView is assigned once the fragment reaches STARTED. The add transaction
    // waits until this activity is started, while the progress container is removed at once.
    if (article.isNativeAdArticle()) {
      val articleDetailChildFragment = ArticleNativeAdFragment.newInstance(article.id, clickId, bidId)
      articleDetailChildFragment.lifecycleScope.launchWhenStarted {
        presenter.childView = articleDetailChildFragment.articleDetailChildView
      }
      lifecycleScope.launchWhenStarted {
        supportFragmentManager.beginTransaction()
          .add(R.id.swipeBackLayout, articleDetailChildFragment, "ArticleNativeAdFragment")
          .commit()
      }
    } else {
      val articleDetailChildFragment = ArticleCacheFragment.newInstance(article.id)
      articleDetailChildFragment.lifecycleScope.launchWhenStarted {
        presenter.childView = articleDetailChildFragment.articleDetailChildView
      }
      lifecycleScope.launchWhenStarted {
        supportFragmentManager.beginTransaction()
          .add(R.id.swipeBackLayout, articleDetailChildFragment, "ArticleCacheFragment")
          .commit()
      }
    }
    binding.swipeBackLayout.removeView(binding.progressContainer)
  }

  override fun hideLikeButton() {
    binding.like.hide()
  }

  override fun hideShareButtons() {
    binding.snsShare.hide()
    binding.like.hide()
  }

  override fun showWebViewArticle(article: Article, isSurveyMode: Boolean): ArticleDetailChildView? {
    // Each call takes a new web presenter from the provider and registers it. Unlike the other
    // article kinds, the container is added directly as a view rather than as a fragment, and it
    // is returned to the caller.
    val articleWebviewPresenter = webPresenterProvider.get()
    add(articleWebviewPresenter)
    val container = ArticleWebviewContainer(this, article, articleWebviewPresenter, !isSurveyMode)
    // Survey mode hides the footer and shows the top toolbar. Otherwise only bottom padding is
    // applied.
    if (isSurveyMode) {
      binding.footer.gone()
      setupToolbar(container)
    } else {
      applyBottomPadding(container)
    }
    binding.swipeBackLayout.addView(container)
    binding.swipeBackLayout.removeView(binding.progressContainer)
    // The web view counts as able to scroll left whenever its scrollX is non-zero; at scrollX 0
    // this returns false.
    binding.swipeBackLayout.canChildViewScrollLeft = { container.binding.webview.scrollX != 0 }
    articleWebviewPresenter.setup(container, this, article)
    return container
  }

  override fun showVideoArticle(article: Article, video: Article.Video) {
    // The video fragment follows the same deferred pattern as showArticle, and it never reports
    // that it can scroll left.
    val articleDetailChildFragment = ArticleVideoFragment.newInstance(article.id)
    articleDetailChildFragment.lifecycleScope.launchWhenStarted {
      presenter.childView = articleDetailChildFragment.articleDetailChildView
    }
    lifecycleScope.launchWhenStarted {
      supportFragmentManager.beginTransaction()
        .add(R.id.swipeBackLayout, articleDetailChildFragment, "ArticleVideoFragment")
        .commit()
    }
    binding.swipeBackLayout.removeView(binding.progressContainer)
    binding.swipeBackLayout.canChildViewScrollLeft = { false }
  }

  override fun showLoadArticleError() {
    // A load error shows a toast and closes the activity.
    Toast.makeText(
      this,
      getString(CommonR.string.error_empty_articles),
      Toast.LENGTH_SHORT
    ).show()
    finish()
  }
}
