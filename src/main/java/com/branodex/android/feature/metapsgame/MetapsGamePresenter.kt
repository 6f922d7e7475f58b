/*
 * Builds the final game URL and logs play time. initialActions fills the stored ad id into rawUrl,
 * reduce puts the result in State, and the states subscribed in onAttachView feed bindUrlStates,
 * which hands new URLs to the view. setUp must run first, since rawUrl and view are read later.
 */
package com.branodex.android.feature.metapsgame

import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.mapNotNull
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.metapsgame.MetapsGameContract.Action
import com.branodex.android.feature.metapsgame.MetapsGameContract.Effect
import com.branodex.android.feature.metapsgame.MetapsGameContract.Intent
import com.branodex.android.feature.metapsgame.MetapsGameContract.State
import com.branodex.client.schema.log.PlayMetapsGame

import javax.inject.Inject

import rx.Observable

class MetapsGamePresenter @Inject constructor(
  private val userDataRepository: UserDataRepository,
  private val kinesisRepository: KinesisRepository
) : FluxPresenter<State, Intent, Action, Effect>() {

  private lateinit var rawUrl: String
  private lateinit var view: MetapsGameContract.View
  /**
   * Null until the first resume, so a pause before it logs nothing.
   */
  private var resumeTimeMillis: Long? = null

  override val location by lazy(LocationProvider)
  override val initialState = State(null)

  fun setUp(url: String, view: MetapsGameContract.View, sourceLocation: Location) {
    this.rawUrl = url
    this.view = view
  }

  override fun reduce(state: State, action: Action, effectHandler: (Effect) -> Unit): State =
    when (action) {
      is Action.GetAdId -> state.copy(url = action.adId)
    }

  override fun initialActions(): Observable<Action> = Observable
    .fromCallable { userDataRepository.adId }
    .onErrorReturn(ErrorToNullFunc)
    .map<Action> { Action.GetAdId(rawUrl.replace("[adid]", it.orEmpty())) }

  override fun onAttachView() {
    super.onAttachView()
    states().subscribe(NoOpStateAction, NoOpErrorAction)?.run(::add)
    bindUrlStates(states())
  }

  fun onResume() {
    resumeTimeMillis = System.currentTimeMillis()
  }

  fun onPause() {
    resumeTimeMillis?.let {
      val resumedTime = System.currentTimeMillis() - it
      // E.g. 90500 ms gives 90.5 seconds.
      val durationSec = resumedTime / 1000F
      val log = PlayMetapsGame(rawUrl, durationSec)
      kinesisRepository.add(log)
    }
  }

  private fun bindUrlStates(states: Observable<State>) {
    states
      .mapNotNull(StateUrlMapper)
      .distinctUntilChanged()
      .autoUnsubscribe()
      .observeOnMainThread()
      .subscribe { view.loadUrl(it) }
  }
}
