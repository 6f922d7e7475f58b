/*
 * Declares an activity-scoped Dagger graph that draws bindings from the application component and
 * ActivityModule, then injects an ArticleCacheFragment and exposes a Factory.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface ArticleCacheComponent {

    val factory: Factory

    fun inject(fragment: ArticleCacheFragment)

    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        // If this dependency was never supplied, Dagger's generated build() throws.
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): ArticleCacheComponent
    }

}
