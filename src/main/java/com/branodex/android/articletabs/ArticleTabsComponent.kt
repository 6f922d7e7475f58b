/*
 * Dagger component that builds per-activity dependencies for the article tabs screen from
 * ActivityModule and ApplicationComponent, injects them into ArticleTabsFragment and exposes a
 * Factory.
 */
package com.branodex.android.articletabs

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import dagger.Component

@PerActivity
@Component(modules = [ActivityModule::class], dependencies = [ApplicationComponent::class])
interface ArticleTabsComponent {

    fun getFactory(): Factory

    fun inject(fragment: ArticleTabsFragment)

    /**
     * appComponent must be set before build(), because Dagger's generated builder throws when a
     * declared component dependency is missing.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: ApplicationComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun build(): ArticleTabsComponent
    }

}
