/*
 * Dagger component for the audio tutorial follow screen, scoped per activity. It draws bindings
 * from ApplicationComponent and ActivityModule, injects the fragment, and exposes the assisted
 * Factory that builds the presenter.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
internal interface AudioTutorialFollowComponent {

    fun inject(fragment: AudioTutorialFollowFragment)

    /**
     * Exposed so callers can build the presenter with the scope and genres that only exist at
     * runtime.
     */
    val factory: Factory

    /**
     * Both setters must be called before build(), because the component declares both as inputs.
     */
    @Component.Builder
    interface Builder {

        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): AudioTutorialFollowComponent
    }
}
