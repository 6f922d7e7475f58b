/*
 * Creates the demographic survey dialog by looking up its class by name. EndButtonListener is the
 * callback type for being told when the survey ends and whether it was answered.
 */
package com.branodex.android.presentation.fragment

import com.branodex.android.presentation.modules.BaseDialogFragment
import com.branodex.android.presentation.modules.BasePresenterDialogFragment

abstract class DemographicSurveyFragmentContract : BasePresenterDialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface EndButtonListener {
        /**
         * hasDemographicAnswered tells the listener whether the user gave an answer before ending
         * the survey.
         */
        fun onEndDemographicSurvey(hasDemographicAnswered: Boolean)
    }

    companion object {
        // Implementation class, loaded by name at runtime.
        private val cls: Class<BaseDialogFragment> by lazy {
            @Suppress("UNCHECKED_CAST")
            Class.forName("com.branodex.android.feature.tutorial.demographicsurvey.DemographicSurveyFragment") as Class<BaseDialogFragment>
        }

        /**
         * No arguments are set, so each call returns a fresh dialog with no Bundle. A failed class
         * lookup throws on the first call.
         */
        fun newInstance(): BaseDialogFragment = cls.newInstance()
    }
}
