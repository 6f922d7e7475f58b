/*
 * Builds reward list presenters from one caller-supplied coroutine scope plus a reward repository
 * and navigation flow taken from providers. get asks both providers on each call and passes their
 * results, with the scope, to newInstance, which calls the presenter constructor. Each get
 * therefore returns a new presenter, while the repository and flow are whatever the providers
 * return at that moment.
 */
package com.branodex.android.feature.rewards;

import com.branodex.android.domain.repository.RewardRepository;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardListPresenter_Factory {
  private final Provider<RewardRepository> repositoryProvider;

  private final Provider<NavigationActionFlow> flowProvider;

  public RewardListPresenter_Factory(Provider<RewardRepository> repositoryProvider,
      Provider<NavigationActionFlow> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
  }

  public static RewardListPresenter_Factory create(Provider<RewardRepository> repositoryProvider,
      Provider<NavigationActionFlow> flowProvider) {
    return new RewardListPresenter_Factory(repositoryProvider, flowProvider);
  }

  // Argument order follows the presenter constructor: scope, repository, then flow.
  public static RewardListPresenter newInstance(CoroutineScope lifecycleScope,
      RewardRepository repository, NavigationActionFlow flow) {
    return new RewardListPresenter(lifecycleScope, repository, flow);
  }

  public RewardListPresenter get(CoroutineScope lifecycleScope) {
    return newInstance(lifecycleScope, repositoryProvider.get(), flowProvider.get());
  }
}
