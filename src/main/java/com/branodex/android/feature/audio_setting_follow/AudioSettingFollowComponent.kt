/*
 * A Dagger component scoped @PerActivity that injects AudioSettingFollowFragment. It uses bindings
 * exposed by ApplicationComponent plus ActivityModule, and its Builder needs both before build().
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
@PerActivity
interface AudioSettingFollowComponent {
    fun inject(fragment: AudioSettingFollowFragment)

    @Component.Builder
    interface Builder {
        fun build(): AudioSettingFollowComponent

        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder
    }

    /**
     * A provision property: code holding the built component reads factory directly, without going
     * through inject.
     */
    val factory: Factory
}
