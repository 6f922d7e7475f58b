/*
 * Per-activity Dagger graph for the announcements screen, built on the application component and
 * activity module; it injects the activity and exposes the presenter factory.
 */
package com.branodex.android.feature.announcements

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface AnnouncementsComponent {

    fun inject(activity: AnnouncementsActivity)

    val factory: Factory

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        /**
         * The generated builder throws at runtime if appComponent was never supplied.
         */
        fun build(): AnnouncementsComponent
    }
}
