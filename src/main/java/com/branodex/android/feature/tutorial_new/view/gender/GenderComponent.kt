/*
 * Activity-scoped Dagger component that pulls bindings from ApplicationComponent and
 * ActivityModule, then gives GenderFragment its injected fields and the presenter factory.
 */
package com.branodex.android.feature.tutorial_new.view.gender

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface GenderComponent {
    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        /**
         * This component dependency is required, so build fails if it was never set.
         */
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): GenderComponent
    }

    val factory: Factory
    fun inject(fragment: GenderFragment)
}
