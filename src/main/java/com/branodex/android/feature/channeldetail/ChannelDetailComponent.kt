/*
 * Declares the Dagger component that injects ChannelDetailActivity. It is scoped per activity and
 * combines ActivityModule with bindings exposed by ApplicationComponent. Its generated
 * DaggerChannelDetailComponent is built in ChannelDetailActivity.onCreate.
 */
package com.branodex.android.feature.channeldetail

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    modules = [ActivityModule::class],
    dependencies = [ApplicationComponent::class]
)
interface ChannelDetailComponent {
    // inject元の引数は継承しないクラスに限る
    fun inject(activity: ChannelDetailActivity)

    @Component.Builder
    interface Builder {
        // Dagger requires this dependency before build() and throws if it was not supplied.
        fun appComponent(applicationComponent: ApplicationComponent): ChannelDetailComponent.Builder
        fun activityModule(activityModule: ActivityModule): ChannelDetailComponent.Builder
        fun build(): ChannelDetailComponent
    }
}
