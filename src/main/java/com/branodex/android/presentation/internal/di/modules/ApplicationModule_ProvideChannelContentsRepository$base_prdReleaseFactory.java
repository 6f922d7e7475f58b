/*
 * Exposes ChannelContentsDataRepository as the domain ChannelContentsRepository. get() takes the
 * data repository from its provider and hands it to the module's provide method through a static
 * helper that rejects null, so the module decides what object is returned. Construction only
 * stores the module and provider, and no result is kept between calls.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ChannelContentsDataRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideChannelContentsRepository$base_prdReleaseFactory implements Factory<ChannelContentsRepository> {
  private final ApplicationModule module;

  /**
   * Asked for the data repository each time get() runs.
   */
  private final Provider<ChannelContentsDataRepository> channelContentsDataRepositoryProvider;

  public ApplicationModule_ProvideChannelContentsRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<ChannelContentsDataRepository> channelContentsDataRepositoryProvider) {
    this.module = module;
    this.channelContentsDataRepositoryProvider = channelContentsDataRepositoryProvider;
  }

  @Override
  public ChannelContentsRepository get() {
    // Order is fixed: provider lookup first, then the module call with its result.
    return provideChannelContentsRepository$base_prdRelease(module, channelContentsDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideChannelContentsRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<ChannelContentsDataRepository> channelContentsDataRepositoryProvider) {
    return new ApplicationModule_ProvideChannelContentsRepository$base_prdReleaseFactory(module, channelContentsDataRepositoryProvider);
  }

  /**
   * Static so the module call works without a factory instance; a null result throws
   * NullPointerException.
   */
  public static ChannelContentsRepository provideChannelContentsRepository$base_prdRelease(
      ApplicationModule instance, ChannelContentsDataRepository channelContentsDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelContentsRepository$base_prdRelease(channelContentsDataRepository));
  }
}
