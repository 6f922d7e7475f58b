/*
 * Dagger factory that hands out the MutableStateFlow of TabContentsContract.State built by
 * TabContentsModule. get() routes through the static stateFlow helper, so direct callers and the
 * factory check the value the same way.
 */
package com.branodex.android.feature.contentlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.flow.MutableStateFlow;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class TabContentsModule_StateFlowFactory implements Factory<MutableStateFlow<TabContentsContract.State>> {
  private final TabContentsModule module;

  public TabContentsModule_StateFlowFactory(TabContentsModule module) {
    this.module = module;
  }

  @Override
  public MutableStateFlow<TabContentsContract.State> get() {
    return stateFlow(module);
  }

  public static TabContentsModule_StateFlowFactory create(TabContentsModule module) {
    return new TabContentsModule_StateFlowFactory(module);
  }

  /**
   * Calls the module's stateFlow() on each use and rejects a null flow with NullPointerException
   * via checkNotNullFromProvides.
   */
  public static MutableStateFlow<TabContentsContract.State> stateFlow(TabContentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.stateFlow());
  }
}
