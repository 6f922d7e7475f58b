/*
 * Builds an ActivityScopedNavigator by pulling a Navigator, ArticleNavigator, BaseActivity and
 * DeviceInfoRepository from their providers and handing them to ActivityModule. get() resolves the
 * four dependencies at call time, so each call sees whatever those providers return then. The
 * static activityScopedNavigator method makes the actual module call and adds a null check.
 * create() and the constructor are interchangeable ways to wire the module and providers in.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ActivityScopedNavigatorFactory implements Factory<ActivityScopedNavigator> {
  private final ActivityModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<BaseActivity> activityProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  /**
   * Providers are stored unresolved; nothing is fetched from them until get() runs.
   */
  public ActivityModule_ActivityScopedNavigatorFactory(ActivityModule module,
      Provider<Navigator> navigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<BaseActivity> activityProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.activityProvider = activityProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  @Override
  public ActivityScopedNavigator get() {
    // Arguments are evaluated left to right, so the providers are asked in the order navigator,
    // article navigator, activity, device info; if any of them throws, the module method is never
    // reached.
    return activityScopedNavigator(module, navigatorProvider.get(), articleNavigatorProvider.get(), activityProvider.get(), deviceInfoRepositoryProvider.get());
  }

  public static ActivityModule_ActivityScopedNavigatorFactory create(ActivityModule module,
      Provider<Navigator> navigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<BaseActivity> activityProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    return new ActivityModule_ActivityScopedNavigatorFactory(module, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider);
  }

  /**
   * Proxies {@link ActivityModule#activityScopedNavigator(Navigator, ArticleNavigator, BaseActivity, DeviceInfoRepository)}.
   */
  public static ActivityScopedNavigator activityScopedNavigator(ActivityModule instance,
      Navigator navigator, ArticleNavigator articleNavigator, BaseActivity activity,
      DeviceInfoRepository deviceInfoRepository) {
    // A null result from the module raises NullPointerException here instead of reaching the
    // navigator's users.
    return Preconditions.checkNotNullFromProvides(instance.activityScopedNavigator(navigator, articleNavigator, activity, deviceInfoRepository));
  }
}
