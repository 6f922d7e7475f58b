/*
 * Helpers that let dialog fragments reach the injection objects of their host activity and
 * application; each helper throws if the fragment is detached or the host has an unexpected type.
 */
package com.branodex.android.presentation.modules

import androidx.appcompat.app.AppCompatDialogFragment
import com.branodex.android.BranodexApplication
import com.branodex.android.presentation.internal.di.HasComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

open class BaseDialogFragment : AppCompatDialogFragment() {

    protected fun createActivityModule(): ActivityModule = ActivityModule((requireActivity() as BaseActivity))

    protected fun <C> getComponent(componentType: Class<C>): C? = componentType.cast((activity as HasComponent<*>).component)

    protected val applicationComponent
        get() = (requireContext().applicationContext as BranodexApplication).applicationComponent

}
