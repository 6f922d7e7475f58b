/*
 * Dagger component scoped per activity. It depends on the application component, uses the activity
 * module, injects NotificationSettingsActivity and exposes the presenter factory.
 */
package com.branodex.android.feature.notification_settings

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

/**
 * Component which creates a specific presenter instance.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface NotificationSettingsComponent {
    fun getFactory(): Factory
    fun inject(activity: NotificationSettingsActivity)

    /**
     * appComponent must be set before build(), because Dagger's generated builder throws when a
     * component dependency is missing.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): NotificationSettingsComponent
    }
}
