/*
 * Builds QuizReducers for Dagger from providers of the live quiz, credential and live life
 * repositories. get() resolves all three on every call and returns a new instance, while
 * newQuizReducers takes repositories that are already resolved.
 */
package com.branodex.android.feature.articledetail_live;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.LiveLifeRepository;
import com.branodex.android.domain.repository.LiveQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizReducers_Factory implements Factory<QuizReducers> {
  private final Provider<LiveQuizRepository> liveQuizRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<LiveLifeRepository> liveLifeRepositoryProvider;

  /**
   * Stores the three providers without calling them, so no repository is created until get().
   */
  public QuizReducers_Factory(
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider) {
    this.liveQuizRepositoryProvider = liveQuizRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.liveLifeRepositoryProvider = liveLifeRepositoryProvider;
  }

  /**
   * No instance is cached: two get() calls give two QuizReducers, each built from whatever the
   * providers return at that moment.
   */
  @Override
  public QuizReducers get() {
    return provideInstance(liveQuizRepositoryProvider, credentialRepositoryProvider, liveLifeRepositoryProvider);
  }

  public static QuizReducers_Factory create(
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider) {
    return new QuizReducers_Factory(liveQuizRepositoryProvider, credentialRepositoryProvider, liveLifeRepositoryProvider);
  }

  /**
   * Passes the arguments through unchanged and with no null checks.
   */
  public static QuizReducers newQuizReducers(LiveQuizRepository liveQuizRepository,
      CredentialRepository credentialRepository, LiveLifeRepository liveLifeRepository) {
    return new QuizReducers(liveQuizRepository, credentialRepository, liveLifeRepository);
  }

  public static QuizReducers provideInstance(
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveLifeRepository> liveLifeRepositoryProvider) {
    // Providers are called left to right, starting with the live quiz one; if one throws, the
    // remaining ones are not called and no QuizReducers is built.
    return new QuizReducers(liveQuizRepositoryProvider.get(), credentialRepositoryProvider.get(), liveLifeRepositoryProvider.get());
  }
}
