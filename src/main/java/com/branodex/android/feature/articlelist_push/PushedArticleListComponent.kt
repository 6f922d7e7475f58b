/*
 * Dagger component for the pushed article list screen, scoped per activity, that takes the
 * application component as a dependency and injects the screen's activity and fragment.
 */
package com.branodex.android.feature.articlelist_push

import com.branodex.android.feature.articlelist.ArticleListModule
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, ArticleListModule::class])
interface PushedArticleListComponent {

    fun inject(activity: PushedArticleListActivity)

    fun inject(fragment: PushedArticleListFragment)

    /**
     * Only the application component and activity module have setters, so ArticleListModule must
     * be one Dagger can create itself before build().
     */
    @Component.Builder
    interface Builder {

        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): PushedArticleListComponent
    }
}
