/*
 * Ties each registered presenter to the dialog fragment's view lifecycle: all of them attach once
 * the view exists and detach when it is torn down.
 */
package com.branodex.android.presentation.modules

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.branodex.android.presentation.presenter.Presenter

open class BasePresenterDialogFragment : BaseDialogFragment() {

    /**
     * Only stores presenters, so call it before onViewCreated. A later one waits for the next
     * view, and adding one twice attaches it twice.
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
