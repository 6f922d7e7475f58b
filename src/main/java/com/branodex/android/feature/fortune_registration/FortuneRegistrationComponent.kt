/*
 * Activity-scoped Dagger component that injects the registration activity and its birthday,
 * constellation and completion fragments. It combines ActivityModule and FortuneRegistrationModule
 * with bindings from ApplicationComponent. Because the action flow binding is PerActivity, every
 * class injected by one component instance shares one flow. The assisted presenter factories are
 * exposed as properties, and their callers supply the coroutine scope when creating presenters.
 */
package com.branodex.android.feature.fortune_registration

import com.branodex.android.feature.fortune_registration.birthday.BirthdayFragment
import com.branodex.android.feature.fortune_registration.completion.CompletionFragment
import com.branodex.android.feature.fortune_registration.constellation.ConstellationFragment
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(
    modules = [
        ActivityModule::class,
        FortuneRegistrationModule::class,
    ],
    dependencies = [ApplicationComponent::class],
)
interface FortuneRegistrationComponent {

    fun inject(activity: FortuneRegistrationActivity)
    fun inject(birthdayFragment: BirthdayFragment)
    fun inject(constellationFragment: ConstellationFragment)
    fun inject(completionFragment: CompletionFragment)

    val birthdayPresenterFactory: BirthdayPresenterFactory
    val constellationPresenterFactory: ConstellationPresenterFactory

    /**
     * The ApplicationComponent dependency must be set before build(), or the generated builder
     * throws.
     */
    @Component.Builder
    interface Builder {
        fun activityModule(activityModule: ActivityModule): Builder
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun fortuneRegistrationModule(fortuneRegistrationModule: FortuneRegistrationModule): Builder
        fun build(): FortuneRegistrationComponent
    }
}
