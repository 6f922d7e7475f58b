/*
 * Resolves the live top fragment class by its fully qualified name, so this module never
 * references that class at compile time.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment

internal object LiveTopFragmentLoader : Function0<Class<Fragment>> {
    override fun invoke(): Class<Fragment> {
        @Suppress("UNCHECKED_CAST")
        return Class.forName("com.branodex.android.feature.livetop.LiveTopFragment") as Class<Fragment>
    }
}
