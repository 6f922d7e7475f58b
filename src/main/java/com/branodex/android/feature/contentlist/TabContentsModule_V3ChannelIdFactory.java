/*
 * Dagger factory that supplies the String returned by TabContentsModule.v3ChannelId(). get()
 * delegates to the static helper with the module given at construction.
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
public final class TabContentsModule_V3ChannelIdFactory implements Factory<String> {
  private final TabContentsModule module;

  public TabContentsModule_V3ChannelIdFactory(TabContentsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return v3ChannelId(module);
  }

  public static TabContentsModule_V3ChannelIdFactory create(TabContentsModule module) {
    return new TabContentsModule_V3ChannelIdFactory(module);
  }

  /**
   * Only a null channel id is rejected here, with a NullPointerException from
   * checkNotNullFromProvides. Any non-null string passes through unchanged.
   */
  public static String v3ChannelId(TabContentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.v3ChannelId());
  }
}
