/*
 * Declares the Dagger component that builds the per-activity graph for the coupon special page and
 * injects it into the activity.
 */
package com.branodex.android.feature.couponspecial

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
internal interface CouponSpecialPageComponent {

    /**
     * build() throws if the ApplicationComponent dependency was not supplied.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(component: ApplicationComponent): Builder

        fun activityModule(module: ActivityModule): Builder

        fun build(): CouponSpecialPageComponent
    }

    /**
     * The activity calls this at the start of onCreate, before it uses its presenter.
     */
    fun inject(activity: CouponSpecialPageActivity)
}
