/*
 * Dagger component, scoped per activity, for the push audio setting screen. It is built from
 * ApplicationComponent and ActivityModule, injects AudioSettingPushFragment, and also exposes a
 * Factory straight from its graph.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface AudioSettingPushComponent {

  /**
   * A provision property: callers get Factory from the component without going through inject.
   */
  val factory: Factory

  fun inject(audioSettingPushFragment: AudioSettingPushFragment)

  @Component.Builder
  interface Builder {

    fun activityModule(activityModule: ActivityModule): Builder

    fun appComponent(appComponent: ApplicationComponent): Builder

    fun build(): AudioSettingPushComponent
  }
}
