/*
 * Dagger component that builds CustomizePresenter and injects it into CustomizeFragment. It takes
 * bindings from ApplicationComponent and ActivityModule, and it is scoped PerActivity.
 */
package com.branodex.android.feature.tutorial_new.view.customize

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@Component(
        modules = [
            ActivityModule::class
        ],
        dependencies = [ApplicationComponent::class]
)
@PerActivity
interface CustomizeComponent {

    fun inject(customizeFragment: CustomizeFragment)

    /**
     * The fragment sets both values before build(). The generated build() fails if the
     * ApplicationComponent dependency is missing.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): CustomizeComponent
    }
}
