/*
 * Builds RewardRankingPresenter objects from a LiveQuizRepository provider and an
 * ABTestingsRepository provider. get forwards to provideInstance, which resolves both providers on
 * every call, so each get yields a new presenter. newRewardRankingPresenter does the same
 * construction for callers that already hold both repositories.
 */
package com.branodex.android.feature.rewardranking;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.LiveQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardRankingPresenter_Factory implements Factory<RewardRankingPresenter> {
  private final Provider<LiveQuizRepository> liveQuizRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  public RewardRankingPresenter_Factory(
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    this.liveQuizRepositoryProvider = liveQuizRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
  }

  @Override
  public RewardRankingPresenter get() {
    return provideInstance(liveQuizRepositoryProvider, abTestingsRepositoryProvider);
  }

  public static RewardRankingPresenter_Factory create(
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    return new RewardRankingPresenter_Factory(liveQuizRepositoryProvider, abTestingsRepositoryProvider);
  }

  public static RewardRankingPresenter newRewardRankingPresenter(
      LiveQuizRepository liveQuizRepository, ABTestingsRepository abTestingsRepository) {
    return new RewardRankingPresenter(liveQuizRepository, abTestingsRepository);
  }

  /**
   * The quiz repository is resolved before the A/B testing one; if the first provider throws, the
   * second is never called.
   */
  public static RewardRankingPresenter provideInstance(
      Provider<LiveQuizRepository> liveQuizRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    return new RewardRankingPresenter(
        liveQuizRepositoryProvider.get(), abTestingsRepositoryProvider.get());
  }
}
