/*
 * A Dagger component scoped per activity that injects the three tutorial fragments, taking its
 * bindings from ApplicationComponent and ActivityModule. Its Builder must be given both before
 * build() creates the component.
 */
package com.branodex.android.feature.tutorial

import com.branodex.android.feature.tutorial.demographicsurvey.DemographicSurveyFragment
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyFragment
import com.branodex.android.feature.tutorial.termsconfirmation.TermsConfirmationFragment
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [ActivityModule::class])
interface TutorialComponent {
    /**
     * The overload is chosen by the argument's static type, so callers must pass the concrete
     * fragment type.
     */
    fun inject(fragment: TermsConfirmationFragment)
    fun inject(fragment: InterestSurveyFragment)
    fun inject(fragment: DemographicSurveyFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): TutorialComponent
    }
}
