/*
 * Activity-scoped Dagger component that builds on the application component and activity module,
 * injects ArticleNativeAdFragment and exposes a Factory.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
interface ArticleNativeAdComponent {

    fun getFactory(): Factory

    fun inject(fragment: ArticleNativeAdFragment)

    /**
     * Set appComponent before build(), because Dagger cannot create component dependencies itself
     * and fails when one is missing.
     */
    @Component.Builder
    interface Builder {

        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): ArticleNativeAdComponent
    }
}
