/*
 * Dagger component scoped per activity, built from the application component and an activity
 * module. It fills the activity's injected fields and exposes the assisted factory for the
 * Branodex ad presenter.
 */
package com.branodex.android.feature.video_ad

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(modules = [ActivityModule::class], dependencies = [ApplicationComponent::class])
interface FullScreenAdVideoComponent {

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): FullScreenAdVideoComponent
    }

    fun inject(activity: FullScreenAdVideoActivity)
    fun getFullScreenBranodexAdPresenterFactory(): FullScreenBranodexAdPresenterFactory
}
