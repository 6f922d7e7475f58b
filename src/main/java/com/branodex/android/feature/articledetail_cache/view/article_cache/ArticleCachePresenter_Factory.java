/*
 * Creates ArticleCachePresenter objects from four values known only at the call site (a coroutine
 * scope, an article id and two Location values) plus sixteen dependencies drawn from providers.
 * Its get takes those four arguments, so it cannot serve as a Dagger Factory, whose get takes
 * none. Factory_Impl wraps it instead and forwards its create call here. create only stores
 * providers, and get reads each provider once per call and passes everything to newInstance, which
 * calls the presenter constructor. Nothing is cached here, so each get builds a new presenter.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache;

import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.FeedbackRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.domain.usecase.RelatedArticleUseCase;
import com.branodex.android.entity.log.Location;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter;
import com.branodex.android.feature.video.VideoPresenter;
import com.branodex.android.log.BranodexArticleDetailLogger;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleCachePresenter_Factory {
  /**
   * Every field is a provider, so whether presenters share a value depends on the provider. In
   * DaggerArticleCacheComponent only the navigation action flow, article action repository and
   * article navigator are cached per component. The rest are not cached at that level.
   */
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

  private final Provider<ArticleActionRepository> articleActionRepositoryProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  private final Provider<RelatedArticleUseCase> relatedArticleUseCaseProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<BranodexArticleDetailLogger> branodexArticleDetailLoggerProvider;

  private final Provider<VideoPresenter> videoPresenterProvider;

  /**
   * In DaggerArticleCacheComponent this provider is an ArticleDetailAdPresenter_Factory, whose get
   * builds a new ad presenter each time. Two cached-article presenters from that component
   * therefore never share one ad presenter.
   */
  private final Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider;

  private final Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<ArticleAiCommentFeedBackUseCase> articleAiCommentFeedBackUseCaseProvider;

  /**
   * Stores the sixteen providers without calling them, so no dependency is built until get runs. A
   * null provider is accepted here and only fails when get dereferences it.
   */
  public ArticleCachePresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<RelatedArticleUseCase> relatedArticleUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<BranodexArticleDetailLogger> branodexArticleDetailLoggerProvider,
      Provider<VideoPresenter> videoPresenterProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<ArticleAiCommentFeedBackUseCase> articleAiCommentFeedBackUseCaseProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.cachedArticleRepositoryProvider = cachedArticleRepositoryProvider;
    this.articleActionRepositoryProvider = articleActionRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.relatedArticleUseCaseProvider = relatedArticleUseCaseProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.branodexArticleDetailLoggerProvider = branodexArticleDetailLoggerProvider;
    this.videoPresenterProvider = videoPresenterProvider;
    this.articleDetailAdPresenterProvider = articleDetailAdPresenterProvider;
    this.articleDetailOverlayAdPresenterProvider = articleDetailOverlayAdPresenterProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.articleAiCommentFeedBackUseCaseProvider = articleAiCommentFeedBackUseCaseProvider;
  }

  /**
   * The four caller arguments are passed through untouched, then each provider's get is called
   * left to right in field order. Example: two calls with article ids 10 and 11 yield two
   * presenters, each holding its own id. Both receive the same NavigationActionFlow when, as in
   * DaggerArticleCacheComponent, that provider caches its value.
   */
  public ArticleCachePresenter get(CoroutineScope scope, long articleId,
      Location sourceLocation, Location lastLocation) {
    return newInstance(scope, articleId, sourceLocation, lastLocation, navigationActionFlowProvider.get(), preferenceRepositoryProvider.get(), articleRepositoryProvider.get(), cachedArticleRepositoryProvider.get(), articleActionRepositoryProvider.get(), feedbackRepositoryProvider.get(), kinesisRepositoryProvider.get(), channelNavigationRepositoryProvider.get(), relatedArticleUseCaseProvider.get(), branodexAdsUseCaseProvider.get(), branodexArticleDetailLoggerProvider.get(), videoPresenterProvider.get(), articleDetailAdPresenterProvider.get(), articleDetailOverlayAdPresenterProvider.get(), articleNavigatorProvider.get(), articleAiCommentFeedBackUseCaseProvider.get());
  }

  /**
   * DaggerArticleCacheComponent calls this in initialize. It only forwards to the constructor, so
   * the parameter order here must stay the same as the field order.
   */
  public static ArticleCachePresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<RelatedArticleUseCase> relatedArticleUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<BranodexArticleDetailLogger> branodexArticleDetailLoggerProvider,
      Provider<VideoPresenter> videoPresenterProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<ArticleAiCommentFeedBackUseCase> articleAiCommentFeedBackUseCaseProvider) {
    return new ArticleCachePresenter_Factory(navigationActionFlowProvider, preferenceRepositoryProvider, articleRepositoryProvider, cachedArticleRepositoryProvider, articleActionRepositoryProvider, feedbackRepositoryProvider, kinesisRepositoryProvider, channelNavigationRepositoryProvider, relatedArticleUseCaseProvider, branodexAdsUseCaseProvider, branodexArticleDetailLoggerProvider, videoPresenterProvider, articleDetailAdPresenterProvider, articleDetailOverlayAdPresenterProvider, articleNavigatorProvider, articleAiCommentFeedBackUseCaseProvider);
  }

  /**
   * This is a positional constructor call. sourceLocation and lastLocation share a type, so
   * swapping them still compiles but inverts their meaning in the presenter. It lets callers that
   * already hold every dependency build a presenter without providers.
   */
  public static ArticleCachePresenter newInstance(CoroutineScope scope, long articleId,
      Location sourceLocation, Location lastLocation, NavigationActionFlow navigationActionFlow,
      PreferenceRepository preferenceRepository, ArticleRepository articleRepository,
      CachedArticleRepository cachedArticleRepository,
      ArticleActionRepository articleActionRepository, FeedbackRepository feedbackRepository,
      KinesisRepository kinesisRepository, ChannelNavigationRepository channelNavigationRepository,
      RelatedArticleUseCase relatedArticleUseCase, BranodexAdsUseCase branodexAdsUseCase,
      BranodexArticleDetailLogger branodexArticleDetailLogger, VideoPresenter videoPresenter,
      ArticleDetailAdPresenter articleDetailAdPresenter,
      ArticleDetailOverlayAdPresenter articleDetailOverlayAdPresenter,
      ArticleNavigator articleNavigator,
      ArticleAiCommentFeedBackUseCase articleAiCommentFeedBackUseCase) {
    return new ArticleCachePresenter(scope, articleId, sourceLocation, lastLocation, navigationActionFlow, preferenceRepository, articleRepository, cachedArticleRepository, articleActionRepository, feedbackRepository, kinesisRepository, channelNavigationRepository, relatedArticleUseCase, branodexAdsUseCase, branodexArticleDetailLogger, videoPresenter, articleDetailAdPresenter, articleDetailOverlayAdPresenter, articleNavigator, articleAiCommentFeedBackUseCase);
  }
}
