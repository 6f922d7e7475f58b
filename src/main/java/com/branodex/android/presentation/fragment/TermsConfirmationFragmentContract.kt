/*
 * Base dialog fragment for terms confirmation, whose concrete class is loaded by name through
 * TermsConfirmationFragmentLoader the first time newInstance is called. It is then built with its
 * no-argument constructor.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.presentation.modules.BasePresenterDialogFragment

abstract class TermsConfirmationFragmentContract : BasePresenterDialogFragment() {
    companion object {
        private val fragmentClassLazy = lazy(TermsConfirmationFragmentLoader)
        private val fragmentClass: Class<Fragment>
            get() = fragmentClassLazy.value

        fun newInstance(): Fragment = fragmentClass.newInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lets the host handle the start button tap and taps on terms links, which pass the link's
     * URL.
     */
    interface StartButtonListener {
        fun onStartButtonClick()
        fun onTermsClick(url: String)
    }
}
