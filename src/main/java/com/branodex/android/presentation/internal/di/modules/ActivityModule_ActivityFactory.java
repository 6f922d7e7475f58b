/*
 * Supplies the activity-scoped BaseActivity by asking ActivityModule for it each time get() is
 * called; the PerActivity scope is only recorded as metadata, and the class keeps no instance of
 * its own.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.presentation.modules.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ActivityFactory implements Factory<BaseActivity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    return activity(module);
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  /**
   * Proxies {@link ActivityModule#activity()}.
   */
  public static BaseActivity activity(ActivityModule instance) {
    // Throws NullPointerException if the module returns null, so consumers of BaseActivity never
    // receive null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.activity());
  }
}
