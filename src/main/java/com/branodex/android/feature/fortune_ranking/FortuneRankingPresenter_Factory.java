/*
 * Builds FortuneRankingPresenter instances from four values chosen per call plus five dependencies
 * read from providers. The providers are stored at construction and resolved only inside get, so
 * each presenter receives whatever they return at that moment. Factory_Impl calls get, and
 * newInstance is the single place that invokes the presenter constructor.
 */
package com.branodex.android.feature.fortune_ranking;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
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
public final class FortuneRankingPresenter_Factory {
  /**
   * The fields hold providers rather than instances, so nothing is looked up until get runs.
   */
  private final Provider<NavigationActionFlow> flowProvider;

  private final Provider<FortuneUseCase> fortuneUseCaseProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ArticleDetailOverlayAdPresenter> overlayAdPresenterProvider;

  public FortuneRankingPresenter_Factory(Provider<NavigationActionFlow> flowProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> overlayAdPresenterProvider) {
    this.flowProvider = flowProvider;
    this.fortuneUseCaseProvider = fortuneUseCaseProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.overlayAdPresenterProvider = overlayAdPresenterProvider;
  }

  /**
   * Equivalent to the constructor; the component uses this static form when wiring its graph.
   */
  public static FortuneRankingPresenter_Factory create(
      Provider<NavigationActionFlow> flowProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> overlayAdPresenterProvider) {
    return new FortuneRankingPresenter_Factory(flowProvider, fortuneUseCaseProvider, branodexAdsUseCaseProvider, kinesisRepositoryProvider, overlayAdPresenterProvider);
  }

  /**
   * Takes all nine constructor arguments in the constructor's order, runtime values first, so a
   * caller that already holds instances can bypass the providers.
   */
  public static FortuneRankingPresenter newInstance(CoroutineScope coroutineScope,
      ZonedDateTime date, Location location, Location recommendLocation,
      NavigationActionFlow flow, FortuneUseCase fortuneUseCase,
      BranodexAdsUseCase branodexAdsUseCase, KinesisRepository kinesisRepository,
      ArticleDetailOverlayAdPresenter overlayAdPresenter) {
    return new FortuneRankingPresenter(coroutineScope, date, location, recommendLocation, flow, fortuneUseCase, branodexAdsUseCase, kinesisRepository, overlayAdPresenter);
  }

  public FortuneRankingPresenter get(CoroutineScope coroutineScope, ZonedDateTime date,
      Location location, Location recommendLocation) {
    // Calls get on each provider once per presenter, in field order. Whether two presenters share
    // an object depends on the provider: the DoubleCheck-wrapped flow from the component yields
    // the same NavigationActionFlow every time, while the scope, date and locations come straight
    // from the caller.
    return newInstance(coroutineScope, date, location, recommendLocation, flowProvider.get(), fortuneUseCaseProvider.get(), branodexAdsUseCaseProvider.get(), kinesisRepositoryProvider.get(), overlayAdPresenterProvider.get());
  }
}
