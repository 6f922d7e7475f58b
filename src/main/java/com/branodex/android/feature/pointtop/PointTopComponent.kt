/*
 * Per-activity Dagger component that injects PointTopActivity using bindings from
 * ApplicationComponent and ActivityModule, both of which the activity passes to the builder before
 * build.
 */
package com.branodex.android.feature.pointtop

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
internal interface PointTopComponent {
    fun inject(activity: PointTopActivity)

    @Component.Builder
    interface Builder {
        fun build(): PointTopComponent

        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder
    }
}
