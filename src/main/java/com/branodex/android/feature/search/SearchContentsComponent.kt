/*
 * Dagger component that injects SearchContentsActivity using bindings from ApplicationComponent
 * and ActivityModule. Both must be given to the builder before build(), otherwise Dagger's
 * generated builder throws.
 */
package com.branodex.android.feature.search

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class)])
interface SearchContentsComponent {
    /**
     * Fills the activity's injected fields, including the presenter.
     */
    fun inject(activity: SearchContentsActivity)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): SearchContentsComponent
    }
}
