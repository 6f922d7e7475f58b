/*
 * Dagger factory for LiveQuizDataRepository that supplies six dependencies: a Context,
 * credentials, LiveVideoApi, QuizService, the v3 RewardsApi and preferences. get delegates to
 * provideInstance, which calls each of the six providers once and passes the results to the
 * constructor, creating a new repository on every call. newLiveQuizDataRepository accepts the six
 * values directly and performs no provider lookups.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.quizapi.QuizService;
import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi;
import com.branodex.android.data.net.serviceapi.v3.RewardsApi;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveQuizDataRepository_Factory implements Factory<LiveQuizDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<LiveVideoApi> liveVideoApiProvider;

  private final Provider<QuizService> quizServiceProvider;

  private final Provider<RewardsApi> rewardsApiProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Keeps all six providers unresolved, so creating the factory asks none of them for a value.
   */
  public LiveQuizDataRepository_Factory(Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider, Provider<QuizService> quizServiceProvider,
      Provider<RewardsApi> rewardsApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.liveVideoApiProvider = liveVideoApiProvider;
    this.quizServiceProvider = quizServiceProvider;
    this.rewardsApiProvider = rewardsApiProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public LiveQuizDataRepository get() {
    // The factory holds no instance, so each call constructs a new repository and resolves all six
    // providers again.
    return provideInstance(contextProvider, credentialRepositoryProvider, liveVideoApiProvider, quizServiceProvider, rewardsApiProvider, preferenceRepositoryProvider);
  }

  public static LiveQuizDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider, Provider<QuizService> quizServiceProvider,
      Provider<RewardsApi> rewardsApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new LiveQuizDataRepository_Factory(contextProvider, credentialRepositoryProvider, liveVideoApiProvider, quizServiceProvider, rewardsApiProvider, preferenceRepositoryProvider);
  }

  public static LiveQuizDataRepository provideInstance(Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider, Provider<QuizService> quizServiceProvider,
      Provider<RewardsApi> rewardsApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Argument order is Context, credentials, LiveVideoApi, QuizService, RewardsApi, preferences,
    // matching the constructor. All six are resolved eagerly, unlike the ad factories that defer
    // their bid APIs through Lazy, and a provider that throws stops construction before the
    // repository exists.
    return new LiveQuizDataRepository(contextProvider.get(), credentialRepositoryProvider.get(), liveVideoApiProvider.get(), quizServiceProvider.get(), rewardsApiProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Used when all six dependencies are already built; it must receive them in the same order as
   * the constructor.
   */
  public static LiveQuizDataRepository newLiveQuizDataRepository(Context context,
      CredentialRepository credentialRepository, LiveVideoApi liveVideoApi, QuizService quizService,
      RewardsApi rewardsApi, PreferenceRepository preferenceRepository) {
    return new LiveQuizDataRepository(context, credentialRepository, liveVideoApi, quizService, rewardsApi, preferenceRepository);
  }
}
