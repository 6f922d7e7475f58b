/*
 * Dagger component that injects WidgetPreferenceFragment using bindings from ApplicationComponent,
 * scoped per activity.
 */
package com.branodex.android.ui.weather

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
)
interface WidgetPreferenceComponent {
    fun inject(fragment: WidgetPreferenceFragment)

    /**
     * build() fails unless appComponent has been supplied, because Dagger requires every component
     * dependency to be set.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(applicationComponent: ApplicationComponent): Builder
        fun build(): WidgetPreferenceComponent
    }
}
