/*
 * Builds LivePresenter instances from six Providers of repositories and navigators. create and the
 * constructor only keep the providers. Each get() goes through provideInstance, which resolves
 * every provider once and calls the LivePresenter constructor, so every call yields a new
 * presenter. newLivePresenter makes the same constructor call for dependencies that are already
 * resolved. The providers are passed by position, so their order here must match the constructor's
 * parameter order.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LiveVideoStreamRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePresenter_Factory implements Factory<LivePresenter> {
  /**
   * The six provider fields are final and set once in the constructor. None is checked for null,
   * so a null provider fails only when provideInstance calls get() on it.
   */
  private final Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<NetworkStateRepository> networkStateRepositoryProvider;

  public LivePresenter_Factory(
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider) {
    this.liveVideoStreamRepositoryProvider = liveVideoStreamRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
  }

  @Override
  public LivePresenter get() {
    // Delegates to the static provideInstance with the stored providers, so get() and the static
    // path build a presenter in the same way.
    return provideInstance(liveVideoStreamRepositoryProvider, activityScopedNavigatorProvider, branodexLogRepositoryProvider, kinesisRepositoryProvider, articleNavigatorProvider, networkStateRepositoryProvider);
  }

  public static LivePresenter provideInstance(
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider) {
    // Java evaluates these get() calls left to right, from the live video stream repository to the
    // network state repository. If one of them throws, the later providers are not asked and no
    // presenter is created.
    return new LivePresenter(liveVideoStreamRepositoryProvider.get(), activityScopedNavigatorProvider.get(), branodexLogRepositoryProvider.get(), kinesisRepositoryProvider.get(), articleNavigatorProvider.get(), networkStateRepositoryProvider.get());
  }

  public static LivePresenter_Factory create(
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider) {
    // Unlike provideInstance, this resolves nothing; the providers are only wrapped for later
    // get() calls.
    return new LivePresenter_Factory(liveVideoStreamRepositoryProvider, activityScopedNavigatorProvider, branodexLogRepositoryProvider, kinesisRepositoryProvider, articleNavigatorProvider, networkStateRepositoryProvider);
  }

  public static LivePresenter newLivePresenter(
      LiveVideoStreamRepository liveVideoStreamRepository,
      ActivityScopedNavigator activityScopedNavigator, BranodexLogRepository branodexLogRepository,
      KinesisRepository kinesisRepository, ArticleNavigator articleNavigator,
      NetworkStateRepository networkStateRepository) {
    // The arguments go straight to the constructor, in the same order as in provideInstance.
    return new LivePresenter(liveVideoStreamRepository, activityScopedNavigator, branodexLogRepository, kinesisRepository, articleNavigator, networkStateRepository);
  }
}
