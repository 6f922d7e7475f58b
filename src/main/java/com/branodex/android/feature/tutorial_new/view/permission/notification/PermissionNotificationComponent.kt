/*
 * Dagger component, scoped per activity, that builds the permission fragment's graph from the
 * application component and an activity module, then injects it into the fragment.
 */
package com.branodex.android.feature.tutorial_new.view.permission.notification

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface PermissionNotificationComponent {

    fun inject(permissionNotificationFragment: PermissionNotificationFragment)

    /**
     * Both the application component and the activity module must be supplied before build() is
     * called.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): PermissionNotificationComponent
    }
}
