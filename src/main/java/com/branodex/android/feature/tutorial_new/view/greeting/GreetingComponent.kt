/*
 * Dagger component scoped per activity that fills GreetingFragment's injected fields, drawing
 * bindings from ApplicationComponent and ActivityModule.
 */
package com.branodex.android.feature.tutorial_new.view.greeting

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class],
)
interface GreetingComponent {
    /**
     * appComponent must be supplied before build(), since Dagger requires every declared component
     * dependency to be set.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): GreetingComponent
    }
    fun inject(greetingFragment: GreetingFragment)
}
