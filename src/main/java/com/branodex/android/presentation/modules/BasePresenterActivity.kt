/*
 * Ties an injected presenter to the lifecycle: it is attached on the first onStart and detached in
 * onDestroy.
 */
package com.branodex.android.presentation.modules

import com.branodex.android.presentation.presenter.Presenter
import javax.inject.Inject

open class BasePresenterActivity<T : Presenter> : BaseActivity() {

    @Inject
    lateinit var presenter: T

    /**
     * Never reset, so a later onStart after a restart does not attach again.
     */
    var isAttached = false

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetachView()
    }

    override fun onStart() {
        super.onStart()
        if (!isAttached) {
            presenter.onAttachView()
            isAttached = true
        }
    }
}
