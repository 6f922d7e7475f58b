/*
 * Dagger component that injects the location permission fragment, taking its bindings from the
 * application component and the activity module; both are passed in through the builder.
 */
package com.branodex.android.feature.tutorial_new.view.permission.location

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class],
)
interface PermissionLocationComponent {
    fun inject(permissionLocationFragment: PermissionLocationFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): PermissionLocationComponent
    }
}
