/*
 * Dagger component, scoped per activity, that draws bindings from ApplicationComponent and
 * ActivityModule, injects LoginActivity and exposes the presenter Factory.
 */
package com.branodex.android.feature.login

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class)])
interface LoginComponent {
    fun inject(activity: LoginActivity)

    val factory: Factory

    @Component.Builder
    interface Builder {
        /**
         * Dagger fails at build time if appComponent was not set, because a component dependency
         * has no default instance.
         */
        fun build(): LoginComponent

        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder
    }
}
