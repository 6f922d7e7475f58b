/*
 * Returns ActivityModule's ShareNavigator on every get() and needs no other dependencies; the
 * PerActivity scope is metadata only and nothing is cached in this class.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.presentation.navigation.ShareNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ShareNavigatorFactory implements Factory<ShareNavigator> {
  private final ActivityModule module;

  public ActivityModule_ShareNavigatorFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ShareNavigator get() {
    return shareNavigator(module);
  }

  /**
   * Equivalent to the constructor; either one just records the module.
   */
  public static ActivityModule_ShareNavigatorFactory create(ActivityModule module) {
    return new ActivityModule_ShareNavigatorFactory(module);
  }

  /**
   * Proxies {@link ActivityModule#shareNavigator()}.
   */
  public static ShareNavigator shareNavigator(ActivityModule instance) {
    // If the module's shareNavigator() returns null, a NullPointerException is thrown here rather
    // than handing null to callers.
    return Preconditions.checkNotNullFromProvides(instance.shareNavigator());
  }
}
