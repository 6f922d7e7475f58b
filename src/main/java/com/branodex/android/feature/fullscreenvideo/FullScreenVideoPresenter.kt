/*
 * Loads the article for the fullscreen video screen and routes the outcome to the view. setup
 * keeps the view, fetches the article by id, hands it on the main thread to ArticleSetupCallback,
 * and turns any error into a logged load error.
 */
package com.branodex.android.feature.fullscreenvideo

import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.log
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.presenter.BasePresenter
import javax.inject.Inject

class FullScreenVideoPresenter
@Inject constructor(
    val articleRepository: ArticleRepository
) : BasePresenter() {
    override val location: Location
        get() = TODO("not implemented")

    // Assigned by setup; it must be called before anything reads this field.
    lateinit var view: FullScreenVideoContract.View

    fun setup(view: FullScreenVideoContract.View, articleId: Long, playBackStatus: PlayBackStatus) {
        this.view = view

        articleRepository.articleById(articleId)
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe(
                ArticleSetupCallback(view, playBackStatus),
                {
                    it.log()
                    view.showLoadError()
                }
            )
    }
}
