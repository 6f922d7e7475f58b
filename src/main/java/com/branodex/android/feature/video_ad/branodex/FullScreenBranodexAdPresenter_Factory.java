/*
 * Creates presenters for the full-screen ad screen in two steps: create wraps the four dependency
 * providers once, and each later get call supplies the screen-specific arguments. get resolves one
 * value from every provider per call and forwards everything to newInstance. newInstance is a
 * plain constructor call that callers can also use directly with dependencies they already hold.
 * The factory keeps no state beyond the four providers, so one instance can serve any number of
 * presenters.
 */
package com.branodex.android.feature.video_ad.branodex;

import com.branodex.android.domain.repository.AdRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.entity.log.Location;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.client.schema.common.AdPosition;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds FullScreenBranodexAdPresenter by combining per-call values (view, adStubId, position,
 * tappedPos, location) with dependencies taken from providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FullScreenBranodexAdPresenter_Factory {
  /**
   * Provider fields are final and set only in the constructor; whether each get returns a shared
   * or a new object depends on how the provider was bound.
   */
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public FullScreenBranodexAdPresenter_Factory(Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static FullScreenBranodexAdPresenter_Factory create(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new FullScreenBranodexAdPresenter_Factory(navigatorProvider, branodexAdsUseCaseProvider, adRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Passes its nine arguments straight to the presenter constructor in the same order, with no
   * null checks or defaults.
   */
  public static FullScreenBranodexAdPresenter newInstance(FullScreenBranodexAdContract.View view,
      String adStubId, AdPosition position, long tappedPos, Location location,
      ActivityScopedNavigator navigator, BranodexAdsUseCase branodexAdsUseCase,
      AdRepository adRepository, KinesisRepository kinesisRepository) {
    return new FullScreenBranodexAdPresenter(view, adStubId, position, tappedPos, location, navigator, branodexAdsUseCase, adRepository, kinesisRepository);
  }

  /**
   * Resolves the four providers in declaration order on every call, so each presenter receives
   * whatever each provider hands out at that moment.
   */
  public FullScreenBranodexAdPresenter get(FullScreenBranodexAdContract.View view, String adStubId,
      AdPosition position, long tappedPos, Location location) {
    return newInstance(view, adStubId, position, tappedPos, location, navigatorProvider.get(), branodexAdsUseCaseProvider.get(), adRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
