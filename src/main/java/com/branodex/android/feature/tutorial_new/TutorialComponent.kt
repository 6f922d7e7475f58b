/*
 * Activity-scoped Dagger component that takes shared bindings from ApplicationComponent and
 * ActivityModule, injects TutorialActivity, and exposes the assisted Factory that builds a
 * TutorialPresenter.
 */
package com.branodex.android.feature.tutorial_new

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface TutorialComponent {
    val factory: Factory

    fun inject(activity: TutorialActivity)

    /**
     * ApplicationComponent is a component dependency, so build() throws if appComponent was never
     * called on the builder.
     */
    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): TutorialComponent
    }
}
