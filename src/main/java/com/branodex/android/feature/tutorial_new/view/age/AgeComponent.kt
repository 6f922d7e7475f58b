/*
 * Dagger component, scoped per activity, that joins ActivityModule bindings with what
 * ApplicationComponent exposes. Both must be handed to the Builder before build(). It injects
 * AgeFragment and exposes the assisted Factory that creates AgePresenter instances.
 */
package com.branodex.android.feature.tutorial_new.view.age

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    modules = [
        ActivityModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface AgeComponent {
    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder

        fun build(): AgeComponent
    }

    fun inject(ageFragment: AgeFragment)

    val factory: Factory
}
