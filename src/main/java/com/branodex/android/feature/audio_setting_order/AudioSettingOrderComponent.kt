/*
 * Dagger component, scoped per activity, that injects AudioSettingOrderFragment. It takes bindings
 * from ApplicationComponent and ActivityModule, and its Builder has to be given both before
 * build() is called, so the fragment can receive its presenter.
 */
package com.branodex.android.feature.audio_setting_order

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface AudioSettingOrderComponent {

  fun inject(fragment: AudioSettingOrderFragment)

  @Component.Builder
  interface Builder {
    fun activityModule(activityModule: ActivityModule): Builder

    fun appComponent(appComponent: ApplicationComponent): Builder

    fun build(): AudioSettingOrderComponent
  }
}
