/*
 * Dagger component under the PerActivity scope that draws bindings from an ApplicationComponent
 * and ActivityModule, injects SimplifyTutorialActivity and exposes the presenter factory.
 */
package com.branodex.android.feature.tutorial_simplify

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface SimplifyTutorialComponent {
    val factory: Factory

    fun inject(activity: SimplifyTutorialActivity)

    /**
     * Call appComponent before build, because Dagger gives component dependencies no default and
     * build fails without one.
     */
    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder

        fun appComponent(appComponent: ApplicationComponent): Builder

        fun build(): SimplifyTutorialComponent
    }
}
