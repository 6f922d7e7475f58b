/*
 * Exposes ChannelContentsUseCaseImpl as the ChannelContentsUseCase interface. get() obtains the
 * implementation from its provider and passes it to the module's provide method, and the static
 * helper throws if the module returns null. The factory holds only the module and provider and
 * creates nothing until get() is called.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.ChannelContentsUseCase;
import com.branodex.android.domain.usecase.ChannelContentsUseCaseImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideChannelContentsUseCase$base_prdReleaseFactory implements Factory<ChannelContentsUseCase> {
  private final ApplicationModule module;

  /**
   * Supplies the implementation on each get(); this factory does not build it itself.
   */
  private final Provider<ChannelContentsUseCaseImpl> channelContentsUseCaseImplProvider;

  public ApplicationModule_ProvideChannelContentsUseCase$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<ChannelContentsUseCaseImpl> channelContentsUseCaseImplProvider) {
    this.module = module;
    this.channelContentsUseCaseImplProvider = channelContentsUseCaseImplProvider;
  }

  @Override
  public ChannelContentsUseCase get() {
    // Each call repeats the lookup and the module call; no use case is cached here.
    return provideChannelContentsUseCase$base_prdRelease(module, channelContentsUseCaseImplProvider.get());
  }

  public static ApplicationModule_ProvideChannelContentsUseCase$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<ChannelContentsUseCaseImpl> channelContentsUseCaseImplProvider) {
    return new ApplicationModule_ProvideChannelContentsUseCase$base_prdReleaseFactory(module, channelContentsUseCaseImplProvider);
  }

  /**
   * Static so callers holding an implementation can reach the module directly;
   * NullPointerException on a null return.
   */
  public static ChannelContentsUseCase provideChannelContentsUseCase$base_prdRelease(
      ApplicationModule instance, ChannelContentsUseCaseImpl channelContentsUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelContentsUseCase$base_prdRelease(channelContentsUseCaseImpl));
  }
}
