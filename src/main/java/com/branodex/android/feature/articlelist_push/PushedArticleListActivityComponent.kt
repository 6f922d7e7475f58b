/*
 * This is the activity-scoped Dagger component for the pushed article list activity, built on the
 * application component. Its builder takes that component before build, and Dagger rejects build
 * without it.
 */
package com.branodex.android.feature.articlelist_push

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class]
)
interface PushedArticleListActivityComponent {
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): PushedArticleListActivityComponent
    }

    fun inject(activity: PushedArticleListActivity)
}
