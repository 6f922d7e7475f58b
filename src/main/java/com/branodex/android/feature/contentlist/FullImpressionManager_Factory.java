/*
 * Builds FullImpressionManager instances from five providers. get() resolves each provider left to
 * right and passes the values to newInstance, which calls the constructor. create is a static
 * alias for the constructor. Each get() yields a new manager, which shares objects only as far as
 * the supplied providers cache them.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FullImpressionManager_Factory implements Factory<FullImpressionManager> {
  private final Provider<Location> locationProvider;

  private final Provider<TabContentsContract.View> viewProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<KinesisRepository> repositoryProvider;

  private final Provider<String> channelIdProvider;

  /**
   * Parameters run location, view, scope, repository, channel id, whereas the presenter factories
   * put the view first. get() and newInstance keep this same order.
   */
  public FullImpressionManager_Factory(Provider<Location> locationProvider,
      Provider<TabContentsContract.View> viewProvider, Provider<CoroutineScope> scopeProvider,
      Provider<KinesisRepository> repositoryProvider, Provider<String> channelIdProvider) {
    this.locationProvider = locationProvider;
    this.viewProvider = viewProvider;
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
    this.channelIdProvider = channelIdProvider;
  }

  @Override
  public FullImpressionManager get() {
    // If any provider throws, the later ones are not called and no manager is created.
    return newInstance(locationProvider.get(), viewProvider.get(), scopeProvider.get(), repositoryProvider.get(), channelIdProvider.get());
  }

  public static FullImpressionManager_Factory create(Provider<Location> locationProvider,
      Provider<TabContentsContract.View> viewProvider, Provider<CoroutineScope> scopeProvider,
      Provider<KinesisRepository> repositoryProvider, Provider<String> channelIdProvider) {
    return new FullImpressionManager_Factory(locationProvider, viewProvider, scopeProvider, repositoryProvider, channelIdProvider);
  }

  /**
   * Works with already-resolved values. No argument is checked for null here, and nothing is
   * cached between calls.
   */
  public static FullImpressionManager newInstance(Location location, TabContentsContract.View view,
      CoroutineScope scope, KinesisRepository repository, String channelId) {
    return new FullImpressionManager(location, view, scope, repository, channelId);
  }
}
