package com.branodex.android.feature.articledetail

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, ArticleDetailModule::class]
)
interface ArticleDetailComponent {
    fun inject(activity: ArticleDetailActivity)

    @Component.Builder
    interface Builder {
        fun appComponent(applicationComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun articleDetailModule(articleDetailModule: ArticleDetailModule): Builder

        fun build(): ArticleDetailComponent
    }
}
