/*
 * Declares the per-activity Dagger graph for a content tab, built from the application component
 * plus the activity and tab modules, and exposes its presenters and the full impression manager.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    modules = [
        ActivityModule::class,
        TabContentsModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface TabContentsComponent {

    val contentsPresenter: ContentsPresenter

    val navigationPresenter: NavigationPresenter

    val logsPresenter: LogsPresenter

    val videosPresenter: VideosPresenter

    val headerVideoAdsPresenter: HeaderVideoAdsPresenter

    val fullImpressionManager: FullImpressionManager

    /**
     * Dagger generates this builder; each setter supplies one input, and build() throws if the
     * ApplicationComponent dependency was never set.
     */
    @Component.Builder
    interface Builder {

        fun appComponent(applicationComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun tabContentsModule(tabContentsModule: TabContentsModule): Builder

        fun build(): TabContentsComponent
    }
}
