/*
 * Creates the interest survey dialog reflectively from its class name. NextButtonListener is the
 * callback type for reporting the survey's end and whether it was answered.
 */
package com.branodex.android.presentation.fragment

import com.branodex.android.presentation.modules.BaseDialogFragment
import com.branodex.android.presentation.modules.BasePresenterDialogFragment

abstract class InterestSurveyFragmentContract : BasePresenterDialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface NextButtonListener {
        /**
         * hasInterestAnswered tells the listener whether the user answered the interest survey
         * before moving on.
         */
        fun onEndInterestSurvey(hasInterestAnswered: Boolean)
    }

    companion object {
        // Implementation class, loaded by name at runtime.
        private val cls: Class<BaseDialogFragment> by lazy {
            @Suppress("UNCHECKED_CAST")
            Class.forName("com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyFragment") as Class<BaseDialogFragment>
        }

        /**
         * Each call makes a new instance through the no-argument constructor, with no arguments
         * Bundle. The class is resolved only once, when cls is first read.
         */
        fun newInstance(): BaseDialogFragment = cls.newInstance()
    }
}
