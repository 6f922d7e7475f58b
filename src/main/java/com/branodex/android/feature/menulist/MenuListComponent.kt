/*
 * A per-activity Dagger component for the menu list that draws bindings from ApplicationComponent
 * and ActivityModule, injects MenuListFragment and exposes the presenter Factory. The builder must
 * be given the ApplicationComponent before build, or Dagger throws.
 */
package com.branodex.android.feature.menulist

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(
    modules = [ActivityModule::class],
    dependencies = [ApplicationComponent::class]
)
interface MenuListComponent {

    val factory: Factory

    fun inject(menuListFragment: MenuListFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): MenuListComponent
    }
}
