/*
 * Builds RewardListPresenter from a RewardRepository and an ActivityScopedNavigator. get()
 * resolves both providers and delegates to newInstance. Because this factory caches nothing and
 * its scope metadata is empty, each call returns a new presenter.
 */
package com.branodex.android.presentation.modules.reward_list;

import com.branodex.android.domain.repository.RewardRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RewardListPresenter_Factory implements Factory<RewardListPresenter> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  /**
   * A Provider is stored so the navigator is looked up at each get() rather than fixed when the
   * factory is built.
   */
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  public RewardListPresenter_Factory(Provider<RewardRepository> rewardRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RewardListPresenter get() {
    // The repository is resolved before the navigator, and an exception from either provider means
    // no presenter is created.
    return newInstance(rewardRepositoryProvider.get(), navigatorProvider.get());
  }

  public static RewardListPresenter_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider) {
    return new RewardListPresenter_Factory(rewardRepositoryProvider, navigatorProvider);
  }

  public static RewardListPresenter newInstance(RewardRepository rewardRepository,
      ActivityScopedNavigator navigator) {
    // No null checks are made, so null arguments pass straight into the presenter constructor.
    return new RewardListPresenter(rewardRepository, navigator);
  }
}
