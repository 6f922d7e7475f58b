/*
 * Dagger component that builds the per-activity graph for AuthWebViewActivity. It takes the
 * application component as a dependency and ActivityModule for activity bindings. The builder is
 * given both before build(), and inject fills the activity's injected members.
 */
package com.branodex.android.feature.authwebview

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface AuthWebViewComponent {

    fun inject(activity: AuthWebViewActivity)

    @Component.Builder
    interface Builder {

        fun appComponent(applicationComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): AuthWebViewComponent
    }
}
