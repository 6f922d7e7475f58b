/*
 * Creates the ArticleNavigator for an activity by combining a BaseActivity and an
 * ArticleRepository through ActivityModule. Both dependencies come from providers resolved inside
 * get(). The static articleNavigator method then invokes the module and throws if it returns null;
 * no navigator is kept between calls.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ArticleNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ArticleNavigatorFactory implements Factory<ArticleNavigator> {
  private final ActivityModule module;

  private final Provider<BaseActivity> activityProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  public ActivityModule_ArticleNavigatorFactory(ActivityModule module,
      Provider<BaseActivity> activityProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public ArticleNavigator get() {
    // The activity is requested before the article repository; an exception from the activity
    // provider stops the repository from being requested at all.
    return articleNavigator(module, activityProvider.get(), articleRepositoryProvider.get());
  }

  public static ActivityModule_ArticleNavigatorFactory create(ActivityModule module,
      Provider<BaseActivity> activityProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new ActivityModule_ArticleNavigatorFactory(module, activityProvider, articleRepositoryProvider);
  }

  /**
   * Proxies {@link ActivityModule#articleNavigator(BaseActivity, ArticleRepository)}.
   */
  public static ArticleNavigator articleNavigator(ActivityModule instance, BaseActivity activity,
      ArticleRepository articleRepository) {
    // Callers that already hold an activity and a repository can use this static method directly,
    // without creating a factory; the null check still applies.
    return Preconditions.checkNotNullFromProvides(instance.articleNavigator(activity, articleRepository));
  }
}
