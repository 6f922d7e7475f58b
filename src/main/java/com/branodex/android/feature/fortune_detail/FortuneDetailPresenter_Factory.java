/*
 * Builds FortuneDetailPresenter objects from two sources: five per-call values (coroutine scope,
 * constellation, date, current location and last valid location) and five dependencies read from
 * providers stored at construction. get adds a fresh get() from each provider to the call-time
 * values and passes all ten to newInstance, which calls the presenter constructor in the same
 * order. The component reaches this class through create, and Factory_Impl sits in front so
 * callers see only the five call-time parameters.
 */
package com.branodex.android.feature.fortune_detail;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.entity.HoroscopeData;
import com.branodex.android.entity.log.Location;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.ZonedDateTime;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FortuneDetailPresenter_Factory {
  // Providers are stored unchanged; whether a value is reused across presenters depends on how the
  // caller wrapped them, e.g. the component memoizes the navigation flow but not the overlay-ad
  // presenter.
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<FortuneUseCase> fortuneUseCaseProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ArticleDetailOverlayAdPresenter> overlayAdPresenterProvider;

  // No null checks; a null provider throws NullPointerException only when get is called.
  public FortuneDetailPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> overlayAdPresenterProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.fortuneUseCaseProvider = fortuneUseCaseProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.overlayAdPresenterProvider = overlayAdPresenterProvider;
  }

  public static FortuneDetailPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> overlayAdPresenterProvider) {
    return new FortuneDetailPresenter_Factory(navigationActionFlowProvider, fortuneUseCaseProvider, branodexAdsUseCaseProvider, kinesisRepositoryProvider, overlayAdPresenterProvider);
  }

  // Parameter order is five call-time values, then five dependencies. currentLocation and
  // lastValidLoc share a type, so swapping them compiles silently.
  public static FortuneDetailPresenter newInstance(CoroutineScope scope,
      HoroscopeData.Horoscope.Constellation constellation, ZonedDateTime date, Location currentLocation,
      Location lastValidLoc, NavigationActionFlow navigationActionFlow,
      FortuneUseCase fortuneUseCase, BranodexAdsUseCase branodexAdsUseCase,
      KinesisRepository kinesisRepository, ArticleDetailOverlayAdPresenter overlayAdPresenter) {
    return new FortuneDetailPresenter(scope, constellation, date, currentLocation, lastValidLoc, navigationActionFlow, fortuneUseCase, branodexAdsUseCase, kinesisRepository, overlayAdPresenter);
  }

  // Provider arguments are evaluated left to right before construction, so if any provider throws
  // (for example a null from the app component), no presenter is created.
  public FortuneDetailPresenter get(CoroutineScope scope, HoroscopeData.Horoscope.Constellation constellation, ZonedDateTime date,
      Location currentLocation, Location lastValidLoc) {
    return newInstance(scope, constellation, date, currentLocation, lastValidLoc, navigationActionFlowProvider.get(), fortuneUseCaseProvider.get(), branodexAdsUseCaseProvider.get(), kinesisRepositoryProvider.get(), overlayAdPresenterProvider.get());
  }
}
