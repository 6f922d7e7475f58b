/*
 * Dagger component with PerActivity scope, built on ApplicationComponent, that injects the device
 * notification settings fragment and exposes the assisted Factory for creating its presenter.
 */
package com.branodex.android.feature.notification_settings.view

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class]
)
interface DeviceNotificationSettingsComponent {
    fun inject(fragment: DeviceNotificationSettingsFragment)

    val factory: Factory

    /**
     * The builder must be given the application component before build is called.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): DeviceNotificationSettingsComponent
    }
}
