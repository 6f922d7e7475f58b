/*
 * Dagger component scoped to one BrandDetailActivity. It draws bindings from ApplicationComponent
 * and ActivityModule to inject the activity, and onCreate supplies both to the builder before
 * build.
 */
package com.branodex.android.feature.branddetail

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface BrandDetailComponent {
    fun inject(activity: BrandDetailActivity)

    @Component.Builder
    interface Builder {
        fun build(): BrandDetailComponent
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
    }
}
