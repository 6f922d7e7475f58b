package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment

/**
 * Loads the terms confirmation fragment class by its fully qualified name, so it is reached only
 * through reflection at run time.
 */
internal object TermsConfirmationFragmentLoader : Function0<Class<Fragment>> {
    override fun invoke(): Class<Fragment> {
        @Suppress("UNCHECKED_CAST")
        return Class.forName("com.branodex.android.feature.tutorial.termsconfirmation.TermsConfirmationFragment") as Class<Fragment>
    }
}
