package com.branodex.android.feature.fortune_top

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface FortuneTopComponent {

    fun getFactory(): Factory

    fun inject(fragment: FortuneTopFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): FortuneTopComponent
    }
}
