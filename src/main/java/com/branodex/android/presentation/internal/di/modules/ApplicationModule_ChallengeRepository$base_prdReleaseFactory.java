/*
 * Dagger factory for the ChallengeRepository binding. get() pulls a ChallengeDataRepository from
 * its provider and hands it to ApplicationModule.challengeRepository$base_prdRelease, whose result
 * becomes the instance. No instance is kept, so each get() asks the provider and the module again.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ChallengeDataRepository;
import com.branodex.android.domain.repository.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ChallengeRepository$base_prdReleaseFactory implements Factory<ChallengeRepository> {
  private final ApplicationModule module;

  private final Provider<ChallengeDataRepository> repositoryProvider;

  public ApplicationModule_ChallengeRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<ChallengeDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChallengeRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static ChallengeRepository provideInstance(ApplicationModule module, Provider<ChallengeDataRepository> repositoryProvider) {
    return proxyChallengeRepository$base_prdRelease(module, repositoryProvider.get());
  }

  /**
   * create and the public constructor build the same factory, and the static methods let callers
   * get a value without an instance.
   */
  public static ApplicationModule_ChallengeRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ChallengeDataRepository> repositoryProvider) {
    return new ApplicationModule_ChallengeRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static ChallengeRepository proxyChallengeRepository$base_prdRelease(
      ApplicationModule instance, ChallengeDataRepository repository) {
    // Rejects a null return from the module through checkNotNull, so callers never receive null
    // from this binding.
    return Preconditions.checkNotNull(
        instance.challengeRepository$base_prdRelease(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
