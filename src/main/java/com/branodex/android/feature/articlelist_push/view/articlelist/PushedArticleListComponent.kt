/*
 * This is the activity-scoped Dagger component for the pushed article list screen. It draws on the
 * bindings the application component exposes plus ActivityModule. It hands out the presenter
 * factory and can inject either the activity or the fragment. The application component must be
 * given to the builder before build.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist

import com.branodex.android.feature.articlelist_push.PushedArticleListActivity
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        ApplicationComponent::class,
    ],
    modules = [
        ActivityModule::class,
    ]
)
internal interface PushedArticleListComponent {
    /**
     * Callers use this to make a presenter for a given coroutine scope, and each create call
     * returns a presenter for the scope passed in.
     */
    val factory: Factory

    @Component.Builder
    interface Builder {
        fun appComponent(applicationComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): PushedArticleListComponent
    }

    fun inject(activity: PushedArticleListActivity)
    fun inject(fragment: PushedArticleListFragment)
}
