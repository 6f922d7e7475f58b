/*
 * Binds the AudioRepository interface to whatever
 * ApplicationModule.provideAudioRepository$base_prdRelease returns for an AudioDataRepository
 * taken from the provider. Construction only stores the module and the provider, and the work
 * happens in get() or in the static method.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AudioDataRepository;
import com.branodex.android.domain.repository.AudioRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideAudioRepository$base_prdReleaseFactory implements Factory<AudioRepository> {
  private final ApplicationModule module;

  /**
   * Typed as the concrete data class, while get() returns the domain interface, and the module
   * method decides what is returned for it.
   */
  private final Provider<AudioDataRepository> audioDataRepositoryProvider;

  public ApplicationModule_ProvideAudioRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<AudioDataRepository> audioDataRepositoryProvider) {
    this.module = module;
    this.audioDataRepositoryProvider = audioDataRepositoryProvider;
  }

  @Override
  public AudioRepository get() {
    return provideAudioRepository$base_prdRelease(module, audioDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideAudioRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<AudioDataRepository> audioDataRepositoryProvider) {
    return new ApplicationModule_ProvideAudioRepository$base_prdReleaseFactory(module, audioDataRepositoryProvider);
  }

  public static AudioRepository provideAudioRepository$base_prdRelease(ApplicationModule module,
      AudioDataRepository audioDataRepository) {
    // A null from the module is rejected with NullPointerException, and a non-null result is
    // returned as is, with no caching despite the Singleton metadata.
    return Preconditions.checkNotNullFromProvides(module.provideAudioRepository$base_prdRelease(audioDataRepository));
  }
}
