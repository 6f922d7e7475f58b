/*
 * Ties presenters to the activity: they attach on the first onStart and detach in onDestroy.
 */
package com.branodex.android.presentation.modules

import com.branodex.android.presentation.presenter.Presenter

open class MultiPresenterActivity : BaseActivity() {

    /**
     * Once onStart has run, new presenters are attached here at once, because onStart will not
     * attach them again.
     */
    fun add(vararg presenter: Presenter) {
        presenters.addAll(elements = presenter.toList())
        if (isAttached) {
            presenter.forEach { it.onAttachView() }
        }
    }

    val presenters: MutableList<Presenter> = mutableListOf()

    /**
     * Set by the first onStart and never cleared here, so later onStart calls skip attaching.
     */
    var isAttached = false

    override fun onStart() {
        super.onStart()
        if (!isAttached) {
            presenters.forEach { it.onAttachView() }
            isAttached = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenters.forEach { it.onDetachView() }
    }
}
