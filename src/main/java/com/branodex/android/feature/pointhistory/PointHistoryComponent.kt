/*
 * A per-activity Dagger component that injects PointHistoryActivity. It draws bindings from
 * ApplicationComponent and ActivityModule, both of which are supplied through its builder.
 */
package com.branodex.android.feature.pointhistory

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class)])
interface PointHistoryComponent {
    fun inject(activity: PointHistoryActivity)

    @Component.Builder
    interface Builder {
        // PointHistoryActivity calls both builder setters before build.
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): PointHistoryComponent
    }
}
