/*
 * Declares the per-activity Dagger component for the area-settings screens. It combines
 * ActivityModule and AreaSettingsModule with the bindings exposed by ApplicationComponent. It
 * injects the activity and both fragments, and exposes three presenter factories.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.cities.CitiesFragment
import com.branodex.android.feature.area_settings.prefectures.PrefecturesFragment
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
  modules = [ActivityModule::class, AreaSettingsModule::class],
  dependencies = [ApplicationComponent::class]
)
interface AreaSettingsComponent {
  val prefecturesPresenterFactory: PrefecturesPresenterFactory
  val citiesPresenterFactory: CitiesPresenterFactory
  val areaSettingsPresenterFactory: AreaSettingsPresenterFactory

  fun inject(activity: AreaSettingsActivity)
  fun inject(prefecturesFragment: PrefecturesFragment)
  fun inject(citiesFragment: CitiesFragment)

  /**
   * Dagger's build fails unless appComponent has been set, because every component dependency is
   * required; a module setter can be skipped only when Dagger can construct that module itself.
   */
  @Component.Builder
  interface Builder {
    fun appComponent(appComponent: ApplicationComponent): Builder
    fun activityModule(activityModule: ActivityModule): Builder
    fun areaSettingsModule(areaSettingsModule: AreaSettingsModule): Builder

    fun build(): AreaSettingsComponent
  }
}
