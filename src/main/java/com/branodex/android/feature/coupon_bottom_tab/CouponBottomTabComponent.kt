/*
 * Dagger component in activity scope that takes an ApplicationComponent dependency and an
 * ActivityModule, and fills the @Inject fields of CouponBottomTabFragment.
 */
package com.branodex.android.feature.coupon_bottom_tab

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface CouponBottomTabComponent {
    fun inject(fragment: CouponBottomTabFragment)

    /**
     * Dagger requires a component dependency such as appComponent to be set before build(), which
     * CouponBottomTabFragment does in its injectDependencies().
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): CouponBottomTabComponent
    }
}
