/*
 * Produces the NavigationActionFlow by giving ActivityModule both an ActivityScopedNavigator and a
 * plain Navigator. get() obtains the two from their providers and passes them to the static
 * navigationActionFlow method. That method makes the module call and turns a null result into a
 * NullPointerException. The class stores only the module and the two unresolved providers.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_NavigationActionFlowFactory implements Factory<NavigationActionFlow> {
  private final ActivityModule module;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<Navigator> navigatorProvider;

  public ActivityModule_NavigationActionFlowFactory(ActivityModule module,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public NavigationActionFlow get() {
    // Both providers are resolved fresh on each call, with the activity-scoped navigator fetched
    // before the navigator.
    return navigationActionFlow(module, activityScopedNavigatorProvider.get(), navigatorProvider.get());
  }

  public static ActivityModule_NavigationActionFlowFactory create(ActivityModule module,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<Navigator> navigatorProvider) {
    return new ActivityModule_NavigationActionFlowFactory(module, activityScopedNavigatorProvider, navigatorProvider);
  }

  /**
   * Proxies {@link ActivityModule#navigationActionFlow(ActivityScopedNavigator, Navigator)}.
   */
  public static NavigationActionFlow navigationActionFlow(ActivityModule instance,
      ActivityScopedNavigator activityScopedNavigator, Navigator navigator) {
    // Usable without a factory instance when both navigators are already at hand; null from the
    // module is still rejected.
    return Preconditions.checkNotNullFromProvides(instance.navigationActionFlow(activityScopedNavigator, navigator));
  }
}
