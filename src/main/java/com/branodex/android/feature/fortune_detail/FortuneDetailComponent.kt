/*
 * Activity-scoped Dagger component that draws on ApplicationComponent and ActivityModule to expose
 * the assisted Factory that builds the presenter.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class],
)
internal interface FortuneDetailComponent {
    val factory: Factory

    /**
     * ApplicationComponent is a declared dependency, so appComponent must be called before build()
     * or Dagger throws.
     */
    @Component.Builder
    interface Builder {
        fun build(): FortuneDetailComponent
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
    }
}
