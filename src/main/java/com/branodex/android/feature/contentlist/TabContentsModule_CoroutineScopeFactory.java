/*
 * Dagger factory that supplies a CoroutineScope by calling coroutineScope() on the
 * TabContentsModule it was constructed with. Both get() and the static helper follow the same
 * path, so both reject a null result.
 */
package com.branodex.android.feature.contentlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class TabContentsModule_CoroutineScopeFactory implements Factory<CoroutineScope> {
  private final TabContentsModule module;

  public TabContentsModule_CoroutineScopeFactory(TabContentsModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return coroutineScope(module);
  }

  public static TabContentsModule_CoroutineScopeFactory create(TabContentsModule module) {
    return new TabContentsModule_CoroutineScopeFactory(module);
  }

  /**
   * Throws NullPointerException through Dagger's checkNotNullFromProvides when the module returns
   * null, so callers never receive a null scope.
   */
  public static CoroutineScope coroutineScope(TabContentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.coroutineScope());
  }
}
