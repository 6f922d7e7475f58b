/*
 * Declares a per-activity Dagger component that takes bindings from ActivityModule and from what
 * ApplicationComponent exposes, and hands out a Factory through getFactory.
 */
package com.branodex.android.feature.ai_character_detail

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class]
)
@PerActivity
interface AiCharacterDetailComponent {
    fun getFactory(): Factory

    /**
     * appComponent must be supplied before build, because Dagger cannot create a component
     * dependency itself.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): AiCharacterDetailComponent
    }
}
