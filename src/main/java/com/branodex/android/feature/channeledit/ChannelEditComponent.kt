/*
 * Dagger component, scoped per activity, that injects ChannelEditActivity. It takes
 * application-level bindings from ApplicationComponent and activity-level bindings from
 * ActivityModule; the Builder needs both before build().
 */
package com.branodex.android.feature.channeledit

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface ChannelEditComponent {

    fun inject(activity: ChannelEditActivity)

    @Component.Builder
    interface Builder {

        fun appComponent(applicationComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): ChannelEditComponent
    }
}
