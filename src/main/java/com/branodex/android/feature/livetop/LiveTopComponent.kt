/*
 * Dagger component, scoped per activity, that injects LiveTopFragment using bindings exposed by
 * ApplicationComponent plus those from ActivityModule.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface LiveTopComponent {

    /**
     * Fills the fragment's injectable members; call before the fragment uses them.
     */
    fun inject(fragment: LiveTopFragment)

    @Component.Builder
    interface Builder {

        // Call after appComponent, which Dagger requires for every component dependency.
        fun build(): LiveTopComponent

        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder
    }
}
