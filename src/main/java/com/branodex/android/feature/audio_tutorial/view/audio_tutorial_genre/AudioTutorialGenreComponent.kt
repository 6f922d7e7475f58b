/*
 * Dagger component, scoped per activity, for the genre tutorial screen. It builds from an
 * ActivityModule and the ApplicationComponent, injects the genre fragment, and exposes the
 * assisted factory that creates its presenter.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(
    modules = [ActivityModule::class],
    dependencies = [ApplicationComponent::class]
)
internal interface AudioTutorialGenreComponent {

    fun inject(fragment: AudioTutorialGenreFragment)

    /**
     * Exposes the assisted factory, so the presenter can be created later with a coroutine scope
     * that the graph itself does not provide.
     */
    val factory: Factory

    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): AudioTutorialGenreComponent
    }
}
