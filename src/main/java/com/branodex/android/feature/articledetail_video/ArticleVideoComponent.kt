/*
 * Dagger component for the video article screen, scoped per activity. It is built from the
 * application component and an activity module, exposes a factory and injects the fragment.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

/**
 * Component DI for [ArticleVideoFragment]
 *
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface ArticleVideoComponent {

    val factory: Factory

    fun inject(fragment: ArticleVideoFragment)

    /**
     * Dagger's generated builder requires appComponent to be set before build.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): ArticleVideoComponent
    }

}
