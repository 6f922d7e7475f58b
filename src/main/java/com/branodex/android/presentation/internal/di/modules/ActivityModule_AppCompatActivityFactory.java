/*
 * Hands out the AppCompatActivity that ActivityModule exposes, asking the module again on each
 * get(); the PerActivity scope appears only as metadata and no instance is held here.
 */
package com.branodex.android.presentation.internal.di.modules;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_AppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_AppCompatActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return appCompatActivity(module);
  }

  public static ActivityModule_AppCompatActivityFactory create(ActivityModule module) {
    return new ActivityModule_AppCompatActivityFactory(module);
  }

  /**
   * Proxies {@link ActivityModule#appCompatActivity()}.
   */
  public static AppCompatActivity appCompatActivity(ActivityModule instance) {
    // A null AppCompatActivity from the module is turned into a NullPointerException at this
    // point, so downstream code can assume non-null.
    return Preconditions.checkNotNullFromProvides(instance.appCompatActivity());
  }
}
