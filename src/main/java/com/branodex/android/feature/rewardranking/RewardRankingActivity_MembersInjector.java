/*
 * Sets a RewardRankingActivity's presenter by resolving the supplied Provider once per
 * injectMembers call and storing the result through the base presenter activity's injector.
 * Whether the presenter is shared across activities depends only on the provider given to create
 * or the constructor.
 */
package com.branodex.android.feature.rewardranking;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardRankingActivity_MembersInjector
    implements MembersInjector<RewardRankingActivity> {
  private final Provider<RewardRankingPresenter> presenterProvider;

  public RewardRankingActivity_MembersInjector(Provider<RewardRankingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardRankingActivity> create(
      Provider<RewardRankingPresenter> presenterProvider) {
    return new RewardRankingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RewardRankingActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
