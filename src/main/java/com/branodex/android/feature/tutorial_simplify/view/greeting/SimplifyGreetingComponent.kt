/*
 * Dagger component with per-activity scope that takes shared bindings from ApplicationComponent
 * and ActivityModule to fill the @Inject fields of SimplifyGreetingFragment.
 */
package com.branodex.android.feature.tutorial_simplify.view.greeting

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface SimplifyGreetingComponent {
    fun inject(fragment: SimplifyGreetingFragment)

    /**
     * The fragment supplies both the application component and a fresh activity module before
     * calling build.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): SimplifyGreetingComponent
    }
}
