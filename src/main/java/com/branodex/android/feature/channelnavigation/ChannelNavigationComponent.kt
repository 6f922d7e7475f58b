/*
 * Builds the per-activity Dagger graph that injects ChannelNavigationFragment. It takes its
 * bindings from ApplicationComponent and ActivityModule, and the builder needs both appComponent
 * and activityModule set before build().
 */
package com.branodex.android.feature.channelnavigation

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface ChannelNavigationComponent {

    fun inject(activity: ChannelNavigationFragment)

    @Component.Builder
    interface Builder {

        fun appComponent(applicationComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): ChannelNavigationComponent
    }
}
