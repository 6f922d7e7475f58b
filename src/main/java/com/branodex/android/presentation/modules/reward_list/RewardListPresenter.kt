/*
 * Shows a paged list of quiz rewards: the pager fetches pages from the repository by a since-id
 * token, and each emitted page becomes rows appended to the view. setUp must run before
 * onAttachView, which subscribes and then loads the first page. Scrolling near the end loads
 * further pages, and refresh empties the pager and view, subscribes again and loads again.
 */
package com.branodex.android.presentation.modules.reward_list

import androidx.core.util.Pair

import com.branodex.android.domain.repository.RewardRepository
import com.branodex.android.entity.QuizReward
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.presence
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.android.util.Pager

import javax.inject.Inject

import timber.log.Timber

class RewardListPresenter @Inject constructor(
    val rewardRepository: RewardRepository,
    val navigator: ActivityScopedNavigator
) : BasePresenter(), RewardListContract.RewardListCallback {

    override val location = Location("")

    /**
     * When a page has no nextSinceId, the current token is kept, so the next load asks for the
     * same token again.
     */
    private val rewardPager = Pager<String, QuizReward.Reward>("") { token ->
        rewardRepository.fetchRewards(token.presence())
            .map { Pair(it.rewards, it.nextSinceId ?: token) }
    }

    private fun observeRewards() {
        rewardPager.observable()
            .autoUnsubscribe()
            .observeOnMainThread()
            .map { rewards -> rewards.map { RewardListContract.RewardRow(it) } }
            .subscribe({
                view.addItems(it)
                view.hideProgress()
            }, {
                onRewardsError(it)
            })
    }

    private fun onRewardsError(error: Throwable) {
        Timber.e(error, error.localizedMessage)
        view.addItems(emptyList())
        view.showLoadingError()
    }

    /**
     * setUp must assign this before onAttachView or onViewItem reads it, or the lateinit access
     * throws.
     */
    lateinit var view: RewardListContract.QuizRewardView

    fun setUp(view: RewardListContract.QuizRewardView) {
        this.view = view
        view.showProgress()
    }

    override fun onAttachView() {
        super.onAttachView()
        observeRewards()
        rewardPager.loadFirstPage()
    }

    override fun onNavigationButtonClick(url: String) {
        navigator.navigateToExternalBrowser(url)
    }

    fun onViewItem(position: Int) {
        // With 20 items, 20 - 5 = 15, so viewing positions 16 to 19 requests the next page.
        if (view.items.size - 5 < position) {
            rewardPager.loadNext()
        }
    }

    fun refresh() {
        rewardPager.clear()
        view.clearItems()
        observeRewards()
        rewardPager.loadNext()
    }
}
