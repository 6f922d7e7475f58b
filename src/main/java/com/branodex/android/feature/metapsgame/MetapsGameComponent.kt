/*
 * Dagger component that injects MetapsGameActivity at activity scope, taking app-wide bindings
 * from ApplicationComponent and activity bindings from ActivityModule. The builder needs both set
 * before build, and the activity then calls inject in onCreate.
 */
package com.branodex.android.feature.metapsgame

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class))
interface MetapsGameComponent {

  @Component.Builder
  interface Builder {
    fun appComponent(applicationComponent: ApplicationComponent): Builder
    fun activityModule(activityModule: ActivityModule): Builder
    fun build(): MetapsGameComponent
  }

  fun inject(activity: MetapsGameActivity)
}
