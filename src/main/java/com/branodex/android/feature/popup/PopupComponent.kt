/*
 * Dagger component for the popup screen, scoped per activity, that takes its bindings from the
 * application component and activity module and injects PopupFragment.
 */
package com.branodex.android.feature.popup

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
internal interface PopupComponent {

    fun inject(fragment: PopupFragment)

    @Component.Builder
    interface Builder {

        // As a component dependency, Dagger requires this to be supplied before build.
        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): PopupComponent
    }
}
