/*
 * Dagger component that injects AudioSettingFragment using ApplicationComponent bindings and
 * ActivityModule. The fragment supplies both to the Builder in onCreate, before calling build and
 * inject.
 */
package com.branodex.android.feature.audio_setting

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
@PerActivity
interface AudioSettingComponent {
    fun inject(fragment: AudioSettingFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): AudioSettingComponent
    }
}
