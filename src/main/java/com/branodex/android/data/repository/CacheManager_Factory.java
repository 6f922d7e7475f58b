/*
 * Dagger factory for CacheManager, which combines a ChannelContentsRepository with a Context. The
 * singleton scope recorded above is enforced by the component wrapping this factory, because get()
 * itself always calls the constructor anew.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.ChannelContentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public CacheManager_Factory(
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.channelContentsRepositoryProvider = channelContentsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheManager get() {
    // Both dependencies are resolved eagerly, in constructor order: channel contents first, then
    // Context. Calling get() repeatedly without a scoped wrapper would produce several independent
    // cache managers.
    return newInstance(channelContentsRepositoryProvider.get(), contextProvider.get());
  }

  public static CacheManager_Factory create(
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new CacheManager_Factory(channelContentsRepositoryProvider, contextProvider);
  }

  public static CacheManager newInstance(ChannelContentsRepository channelContentsRepository,
      Context context) {
    return new CacheManager(channelContentsRepository, context);
  }
}
