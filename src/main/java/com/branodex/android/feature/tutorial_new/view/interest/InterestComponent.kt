/*
 * Per-activity Dagger component for the interest page. It injects InterestFragment and exposes the
 * assisted Factory that creates InterestPresenter with a caller-supplied CoroutineScope.
 */
package com.branodex.android.feature.tutorial_new.view.interest

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class],
)
interface InterestComponent {
    /**
     * Exposed because an assisted-injected presenter cannot be requested directly; callers must
     * pass the scope through create.
     */
    val factory: Factory

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): InterestComponent
    }
    fun inject(interestFragment: InterestFragment)
}
