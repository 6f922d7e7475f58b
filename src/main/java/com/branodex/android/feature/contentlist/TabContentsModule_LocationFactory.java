/*
 * Dagger factory that supplies a Location by asking the TabContentsModule it was built with. Each
 * get() call goes through the static location helper and calls the module again.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class TabContentsModule_LocationFactory implements Factory<Location> {
  private final TabContentsModule module;

  public TabContentsModule_LocationFactory(TabContentsModule module) {
    this.module = module;
  }

  @Override
  public Location get() {
    return location(module);
  }

  public static TabContentsModule_LocationFactory create(TabContentsModule module) {
    return new TabContentsModule_LocationFactory(module);
  }

  /**
   * Wraps the module's result in checkNotNullFromProvides, so a null Location fails with
   * NullPointerException instead of being injected.
   */
  public static Location location(TabContentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.location());
  }
}
