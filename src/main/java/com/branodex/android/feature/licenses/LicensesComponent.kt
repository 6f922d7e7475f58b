/*
 * Per-activity Dagger component that injects LicensesActivity, draws bindings from
 * ApplicationComponent and ActivityModule, and exposes the presenter Factory.
 */
package com.branodex.android.feature.licenses

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface LicensesComponent {
    fun inject(activity: LicensesActivity)

    /**
     * Exposed so a caller can fetch the assisted Factory and pass in its own coroutine scope when
     * creating the presenter.
     */
    val factory: Factory

    /**
     * The ApplicationComponent dependency must be set before build(), or Dagger's generated
     * builder fails.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): LicensesComponent
    }
}
