/*
 * Dagger component for activity-scoped objects: it takes shared bindings from
 * ApplicationComponent, adds the ones from ActivityModule, and fills the injected fields of
 * IntentHandleActivity.
 */
package com.branodex.android.presentation.modules

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ActivityComponent
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity
import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class]
)
interface BaseActivityComponent : ActivityComponent {
    /**
     * Must be called before the activity reads any injected field.
     */
    fun inject(intentHandleActivity: IntentHandleActivity)
}
