/*
 * Binds registered presenters to the fragment's view: each attaches after the view is created and
 * detaches after it is destroyed.
 */
package com.branodex.android.presentation.modules

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.branodex.android.presentation.presenter.Presenter

open class BasePresenterFragment : BaseFragment() {

    /**
     * Does not attach anything itself. Presenters added after onViewCreated are first attached
     * when a new view is created.
     */
    fun add(vararg presenter: Presenter) {
        presenters.addAll(elements = presenter.toList())
    }

    private val presenters = mutableListOf<Presenter>()

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenters.forEach { it.onAttachView() }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        presenters.forEach { it.onDetachView() }
    }
}
