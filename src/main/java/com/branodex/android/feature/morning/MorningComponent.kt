/*
 * Dagger component scoped per activity: its builder takes the application component and an
 * ActivityModule and produces a Factory. The application component must be set before build(),
 * because Dagger's generated builder rejects a missing component dependency.
 */
package com.branodex.android.feature.morning

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class]
)
interface MorningComponent {
    fun getFactory(): Factory

    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun build(): MorningComponent
    }
}
