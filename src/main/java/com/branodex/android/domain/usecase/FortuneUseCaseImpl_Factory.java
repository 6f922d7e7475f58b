/*
 * Dagger factory for FortuneUseCaseImpl, built from a credential repository provider and a fortune
 * repository provider. get resolves both, credential first, and passes them to newInstance, which
 * calls the use case constructor.
 */
package com.branodex.android.domain.usecase;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.FortuneRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FortuneUseCaseImpl_Factory implements Factory<FortuneUseCaseImpl> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<FortuneRepository> fortuneRepositoryProvider;

  public FortuneUseCaseImpl_Factory(Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<FortuneRepository> fortuneRepositoryProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.fortuneRepositoryProvider = fortuneRepositoryProvider;
  }

  @Override
  public FortuneUseCaseImpl get() {
    // Returns a new FortuneUseCaseImpl on each call; the factory caches no instance, so sharing
    // depends on the two providers.
    return newInstance(credentialRepositoryProvider.get(), fortuneRepositoryProvider.get());
  }

  public static FortuneUseCaseImpl_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<FortuneRepository> fortuneRepositoryProvider) {
    return new FortuneUseCaseImpl_Factory(credentialRepositoryProvider, fortuneRepositoryProvider);
  }

  /**
   * Parameter order, credential then fortune, matches both get and the use case constructor.
   */
  public static FortuneUseCaseImpl newInstance(CredentialRepository credentialRepository,
      FortuneRepository fortuneRepository) {
    return new FortuneUseCaseImpl(credentialRepository, fortuneRepository);
  }
}
