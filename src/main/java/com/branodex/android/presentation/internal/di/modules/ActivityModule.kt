/*
 * Supplies the objects shared within one activity, all built around the single BaseActivity passed
 * to the constructor. That activity is exposed both as BaseActivity and as AppCompatActivity, and
 * ArticleActionDataRepository is bound to the ArticleActionRepository interface. Dagger resolves
 * the dependencies between these providers: ArticleNavigator is built first, then
 * ActivityScopedNavigator, then NavigationActionFlow. @PerActivity keeps one instance of each per
 * component.
 */
package com.branodex.android.presentation.internal.di.modules

import androidx.appcompat.app.AppCompatActivity
import com.branodex.android.data.repository.ArticleActionDataRepository
import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.presentation.navigation.Navigator
import com.branodex.android.presentation.navigation.ShareNavigator
import com.branodex.android.util.flow.NavigationActionFlow
import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val baseActivity: BaseActivity) {
    @PerActivity
    @Provides
    fun activity(): BaseActivity = baseActivity

    @PerActivity
    @Provides
    fun activityScopedNavigator(
        navigator: Navigator,
        articleNavigator: ArticleNavigator,
        activity: BaseActivity,
        deviceInfoRepository: DeviceInfoRepository,
    ): ActivityScopedNavigator {
        return ActivityScopedNavigator(navigator, articleNavigator, activity, deviceInfoRepository)
    }

    @PerActivity
    @Provides
    fun appCompatActivity(): AppCompatActivity = baseActivity

    /**
     * Requests for the ArticleActionRepository interface receive the injected
     * ArticleActionDataRepository instance.
     */
    @PerActivity
    @Provides
    fun articleActionRepository(articleRepository: ArticleActionDataRepository): ArticleActionRepository {
        return articleRepository
    }

    @PerActivity
    @Provides
    fun articleNavigator(
        activity: BaseActivity,
        articleRepository: ArticleRepository,
    ): ArticleNavigator {
        return ArticleNavigator(activity, articleRepository)
    }

    /**
     * Uses the baseActivity field directly rather than the injected BaseActivity; both are the
     * same object, because activity() returns that field.
     */
    @PerActivity
    @Provides
    fun navigationActionFlow(
        activityScopedNavigator: ActivityScopedNavigator,
        navigator: Navigator,
    ) = NavigationActionFlow(
        activityScopedNavigator,
        navigator,
        baseActivity,
    )

    @PerActivity
    @Provides
    fun shareNavigator(): ShareNavigator = ShareNavigator(baseActivity)
}
