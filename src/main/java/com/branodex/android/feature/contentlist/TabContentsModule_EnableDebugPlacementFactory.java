/*
 * Dagger factory that supplies the module's enableDebugPlacement flag. get() delegates to the
 * static helper, which reads the flag from the TabContentsModule passed at construction.
 */
package com.branodex.android.feature.contentlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class TabContentsModule_EnableDebugPlacementFactory implements Factory<Boolean> {
  private final TabContentsModule module;

  public TabContentsModule_EnableDebugPlacementFactory(TabContentsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return enableDebugPlacement(module);
  }

  public static TabContentsModule_EnableDebugPlacementFactory create(TabContentsModule module) {
    return new TabContentsModule_EnableDebugPlacementFactory(module);
  }

  /**
   * Returns a primitive boolean, which get() boxes to Boolean. A primitive cannot be null, so no
   * not-null check is applied here.
   */
  public static boolean enableDebugPlacement(TabContentsModule instance) {
    return instance.enableDebugPlacement();
  }
}
