/*
 * Dagger component for this screen, scoped per activity. It depends on ApplicationComponent and
 * uses ActivityModule. The builder needs both supplied before build, and inject fills
 * CouponDetailActivity.
 */
package com.branodex.android.feature.coupondetail

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    modules = [ActivityModule::class],
    dependencies = [ApplicationComponent::class]
)
interface CouponDetailComponent {
    fun inject(activity: CouponDetailActivity)

    @Component.Builder
    interface Builder {
        fun appComponent(applicationComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): CouponDetailComponent
    }
}
