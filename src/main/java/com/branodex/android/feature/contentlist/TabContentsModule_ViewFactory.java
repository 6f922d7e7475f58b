/*
 * Dagger factory that supplies the TabContentsContract.View exposed by TabContentsModule, calling
 * the module's view() each time get() runs.
 */
package com.branodex.android.feature.contentlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class TabContentsModule_ViewFactory implements Factory<TabContentsContract.View> {
  private final TabContentsModule module;

  public TabContentsModule_ViewFactory(TabContentsModule module) {
    this.module = module;
  }

  @Override
  public TabContentsContract.View get() {
    return view(module);
  }

  public static TabContentsModule_ViewFactory create(TabContentsModule module) {
    return new TabContentsModule_ViewFactory(module);
  }

  /**
   * Fails with NullPointerException through checkNotNullFromProvides when the module returns null,
   * so no null view is injected.
   */
  public static TabContentsContract.View view(TabContentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.view());
  }
}
