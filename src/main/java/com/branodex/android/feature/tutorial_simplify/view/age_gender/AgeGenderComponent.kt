/*
 * Dagger component scoped to one activity that draws bindings from ApplicationComponent and
 * ActivityModule, is built through its Builder, and injects AgeGenderFragment.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class))
interface AgeGenderComponent
{
    fun inject(ageFragment: AgeGenderFragment)

    @Component.Builder
    interface Builder
    {
        // ApplicationComponent is a component dependency, so Dagger requires it to be set before
        // build().
        fun appComponent(appComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun build(): AgeGenderComponent
    }

    // Provision property whose getter returns a Factory from this graph.
    val factory: Factory
}
