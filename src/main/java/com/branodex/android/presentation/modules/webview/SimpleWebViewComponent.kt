/*
 * Dagger component scoped per activity that injects SimpleWebViewActivity and exposes the assisted
 * Factory. It draws on ApplicationComponent and ActivityModule, and its Builder needs both
 * supplied before build.
 */
package com.branodex.android.presentation.modules.webview

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface SimpleWebViewComponent {

  fun inject(activity: SimpleWebViewActivity)

  val factory: Factory

  @Component.Builder
  interface Builder {
    fun build(): SimpleWebViewComponent

    fun activityModule(activityModule: ActivityModule): Builder

    fun appComponent(appComponent: ApplicationComponent): Builder
  }
}
