/*
 * Presenter for a coupon special page that loads the page for a given id, turns its coupons into
 * list rows and pushes the title and rows to the view. Intents from resume and pause become
 * actions, reduce folds actions into state, and side effects go through onEffect to the view or to
 * the log repository. The time between resume and pause is recorded in state and sent as a read
 * log on pause. setup must be called before location, initialActions or any effect is used,
 * because it fills pageId, sourceLocation and view.
 */
package com.branodex.android.feature.couponspecial

import com.branodex.android.domain.repository.CouponRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.filterNotNull
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.calcDiff
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate
import com.branodex.client.schema.log.ReadCouponSpecialPage
import rx.Observable
import javax.inject.Inject

/**
 * ContentListCallback calls go to the injected delegate, which setup prepares with this page's
 * location.
 */
internal class CouponSpecialPagePresenter @Inject constructor(
  private val kinesisRepository: KinesisRepository,
  private val couponRepository: CouponRepository,
  private val delegate: ContentListCallbackDelegate
) : FluxPresenter<CouponSpecialPageContract.State, CouponSpecialPageContract.Intent, CouponSpecialPageContract.Action, CouponSpecialPageContract.Effect>(),
    ContentListCallback by delegate {

  /**
   * Stays 0 until setup assigns it; the page request, the location and the read log all read it.
   */
  private var pageId: Long = 0
  private lateinit var sourceLocation: Location
  /**
   * The lazy value reads pageId once, on first access, and keeps it; if location were read before
   * setup, the location would hold id 0.
   */
  private val lazyLocation = lazy { Location.CouponSpecialPage(pageId) }

  private lateinit var view: CouponSpecialPageContract.View

  /**
   * The list starts empty and the other three fields start null, so nothing is shown and no read
   * time is running.
   */
  override val initialState: CouponSpecialPageContract.State =
    CouponSpecialPageContract.State(null, emptyList(), null, null)

  override val location: Location
    get() = lazyLocation.value

  override fun onAttachView() {
    super.onAttachView()

    // Values and errors are ignored.
    val subscription = states().subscribe({ }, { })
    add(subscription)

    // Each state emission feeds both the title stream and the row stream set up there.
    bindStates(states())
  }

  override fun actions(
    intents: Observable<CouponSpecialPageContract.Intent>,
    getState: () -> CouponSpecialPageContract.State
  ): Observable<CouponSpecialPageContract.Action> {
    // Each intent yields exactly one action: resume gives OnAttach and pause gives OnDetach.
    return intents.flatMap { intent ->
      when (intent) {
        is CouponSpecialPageContract.Intent.OnResume -> Observable.just(
          CouponSpecialPageContract.Action.OnAttach
        )
        is CouponSpecialPageContract.Intent.OnPause -> Observable.just(
          CouponSpecialPageContract.Action.OnDetach
        )
      }
    }
  }

  override fun reduce(
    state: CouponSpecialPageContract.State,
    action: CouponSpecialPageContract.Action,
    effectHandler: (CouponSpecialPageContract.Effect) -> Unit
  ): CouponSpecialPageContract.State {
    return when (action) {
      is CouponSpecialPageContract.Action.OnLoadSpecialPage ->
        state.copy(title = action.specialPage.title, specialPage = action.specialPage).withCouponRows()

      is CouponSpecialPageContract.Action.OnAttach -> {
        // Marks when the page became visible; OnDetach uses it to compute reading time.
        state.copy(startAt = System.currentTimeMillis())
      }
      is CouponSpecialPageContract.Action.OnDetach -> {
        // With no prior OnAttach there is no start time, so no read log is sent.
        state.startAt?.let {
          effectHandler(CouponSpecialPageContract.Effect.SendReadLog(it))
        }
        state
      }
      is CouponSpecialPageContract.Action.ShowToast -> {
        effectHandler(CouponSpecialPageContract.Effect.ShowToast(action.message))
        state
      }
    }
  }

  private fun CouponSpecialPageContract.State.withCouponRows(): CouponSpecialPageContract.State {
    // Before a page is loaded the rows stay as they are.
    val page = specialPage ?: return this
    return copy(rows = page.coupons.map { ContentListRow.CouponRow(it) })
  }

  override fun initialActions(): Observable<CouponSpecialPageContract.Action> {
    // An exception thrown by getSpecialPage or emitted by its observable falls back to the toast action.
    return runCatching {
      couponRepository.getSpecialPage(pageId)
    }.getOrNull()?.map<CouponSpecialPageContract.Action> { CouponSpecialPageContract.Action.OnLoadSpecialPage(it) }
      ?.onErrorReturn { CouponSpecialPageContract.Action.ShowToast("エラーが発生しました。時間をおいてお試しください。") }
      ?: Observable.just(CouponSpecialPageContract.Action.ShowToast("エラーが発生しました。時間をおいてお試しください。"))
  }

  override fun onEffect(
    effect: CouponSpecialPageContract.Effect,
    getState: () -> CouponSpecialPageContract.State
  ) {
    when (effect) {
      is CouponSpecialPageContract.Effect.ShowToast -> {
        view.showToast(effect.message)
      }
      is CouponSpecialPageContract.Effect.SendReadLog -> {
        // lateinit sourceLocation throws if setup was not called first.
        val logLocation = sourceLocation.convertToLogLocation()
        // Milliseconds become seconds: started 2500 ms ago gives a readTime of 2.5.
        val readTime = (System.currentTimeMillis() - effect.startAt).toFloat() / 1000
        val log = ReadCouponSpecialPage(logLocation, pageId, readTime)
        kinesisRepository.add(log)
      }
    }
  }

  fun setup(pageId: Long, sourceLocation: Location, view: CouponSpecialPageContract.View) {
    this.pageId = pageId
    this.sourceLocation = sourceLocation
    this.view = view
    // Runs after pageId is set, so the lazy location built here carries the real id.
    delegate.setUp(location)
  }

  fun onResume() {
    processIntent(CouponSpecialPageContract.Intent.OnResume)
  }

  fun onPause() {
    processIntent(CouponSpecialPageContract.Intent.OnPause)
  }

  private fun bindStates(states: Observable<CouponSpecialPageContract.State>) {

    // The view's page info is set only when the title changes to a non-null value.
    states.map { it.title }
      .distinctUntilChanged()
      .filterNotNull()
      .autoUnsubscribe()
      .observeOnMainThread()
      .safeSubscribe { view.setPageInfo(it) }

    // Pairs the current rows with a diff against the previous rows (no diff for the first emission).
    states.map { it.rows }
      .distinctUntilChanged()
      .pairWithPrevious()
      .map { (prev, curr) -> curr to prev?.let { curr.calcDiff(it) } }
      .autoUnsubscribe()
      .observeOnMainThread()
      .safeSubscribe { (rows, diff) -> view.setItems(rows, diff) }
  }
}
