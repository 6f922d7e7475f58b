/*
 * Builds ArticleCachePresenter objects for Dagger from sixteen dependency providers. The
 * constructor and create only store the providers, and nothing is resolved until get(), which
 * hands them to provideInstance and gets a brand-new presenter on every call. Fourteen
 * dependencies are fetched at that moment. The feedback and Kinesis repositories are passed as
 * Lazy wrappers and are only obtained when the presenter first asks for them.
 * newArticleCachePresenter is the path for callers that already hold resolved objects, and it
 * skips every provider.
 */
package com.branodex.android.feature.articledetail_cache;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.FeedbackRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.LiveVideoStreamRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.RelatedArticleRepository;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.log.BranodexArticleDetailLogger;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleCachePresenter_Factory implements Factory<ArticleCachePresenter> {
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

  private final Provider<RelatedArticleRepository> relatedArticleRepositoryProvider;

  private final Provider<BranodexArticleDetailLogger> articleDetailLoggerProvider;

  private final Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

  private final Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<ArticleActionRepository> articleActionRepositoryProvider;

  /**
   * Kept as a Provider like the others, but provideInstance wraps it with DoubleCheck.lazy instead
   * of calling get(), so building a presenter does not create this repository.
   */
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  /**
   * Treated like the feedback provider: it is turned into a Lazy when a presenter is built rather
   * than being resolved up front.
   */
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider;

  private final Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  /**
   * Only stores the sixteen providers and calls none of them, so constructing the factory creates
   * no dependencies. The parameter order is the same one that create and provideInstance use, and
   * get() passes the fields back in that order.
   */
  public ArticleCachePresenter_Factory(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<BranodexArticleDetailLogger> articleDetailLoggerProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    // The fields are final, so one factory builds every presenter from the same sixteen providers
    // for its whole lifetime.
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.legacyArticleAdRepositoryProvider = legacyArticleAdRepositoryProvider;
    this.relatedArticleRepositoryProvider = relatedArticleRepositoryProvider;
    this.articleDetailLoggerProvider = articleDetailLoggerProvider;
    this.cachedArticleRepositoryProvider = cachedArticleRepositoryProvider;
    this.articleDetailAdPresenterProvider = articleDetailAdPresenterProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.articleActionRepositoryProvider = articleActionRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.liveVideoStreamRepositoryProvider = liveVideoStreamRepositoryProvider;
    this.articleDetailOverlayAdPresenterProvider = articleDetailOverlayAdPresenterProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
  }

  /**
   * Each call builds a new ArticleCachePresenter, and the factory holds no instance of its own, so
   * whether two presenters share a dependency depends only on what the supplied providers return.
   */
  @Override
  public ArticleCachePresenter get() {
    return provideInstance(activityScopedNavigatorProvider, articleNavigatorProvider, legacyArticleAdRepositoryProvider, relatedArticleRepositoryProvider, articleDetailLoggerProvider, cachedArticleRepositoryProvider, articleDetailAdPresenterProvider, preferenceRepositoryProvider, abTestingsRepositoryProvider, articleActionRepositoryProvider, feedbackRepositoryProvider, branodexLogRepositoryProvider, kinesisRepositoryProvider, liveVideoStreamRepositoryProvider, articleDetailOverlayAdPresenterProvider, audioRepositoryProvider);
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it returns a new factory
   * that holds the given providers and resolves nothing yet.
   */
  public static ArticleCachePresenter_Factory create(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<BranodexArticleDetailLogger> articleDetailLoggerProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    // No null check is made, so a missing provider is not noticed until a presenter is built.
    return new ArticleCachePresenter_Factory(activityScopedNavigatorProvider, articleNavigatorProvider, legacyArticleAdRepositoryProvider, relatedArticleRepositoryProvider, articleDetailLoggerProvider, cachedArticleRepositoryProvider, articleDetailAdPresenterProvider, preferenceRepositoryProvider, abTestingsRepositoryProvider, articleActionRepositoryProvider, feedbackRepositoryProvider, branodexLogRepositoryProvider, kinesisRepositoryProvider, liveVideoStreamRepositoryProvider, articleDetailOverlayAdPresenterProvider, audioRepositoryProvider);
  }

  /**
   * Builds the presenter from objects the caller has already resolved, without touching any
   * provider. The feedback and Kinesis repositories must be supplied as Lazy values, the same
   * types that provideInstance produces with DoubleCheck.lazy.
   */
  public static ArticleCachePresenter newArticleCachePresenter(
      ActivityScopedNavigator activityScopedNavigator, ArticleNavigator articleNavigator,
      LegacyArticleAdRepository legacyArticleAdRepository,
      RelatedArticleRepository relatedArticleRepository,
      BranodexArticleDetailLogger articleDetailLogger,
      CachedArticleRepository cachedArticleRepository,
      ArticleDetailAdPresenter articleDetailAdPresenter,
      PreferenceRepository preferenceRepository, ABTestingsRepository abTestingsRepository,
      ArticleActionRepository articleActionRepository,
      Lazy<FeedbackRepository> feedbackRepository, BranodexLogRepository branodexLogRepository,
      Lazy<KinesisRepository> kinesisRepository,
      LiveVideoStreamRepository liveVideoStreamRepository,
      ArticleDetailOverlayAdPresenter articleDetailOverlayAdPresenter,
      AudioRepository audioRepository) {
    // Arguments go to the presenter constructor unchanged and in the same order; nothing is
    // checked, so a null argument reaches the presenter as it is.
    return new ArticleCachePresenter(activityScopedNavigator, articleNavigator, legacyArticleAdRepository, relatedArticleRepository, articleDetailLogger, cachedArticleRepository, articleDetailAdPresenter, preferenceRepository, abTestingsRepository, articleActionRepository, feedbackRepository, branodexLogRepository, kinesisRepository, liveVideoStreamRepository, articleDetailOverlayAdPresenter, audioRepository);
  }

  /**
   * Does the work behind get() and runs once per presenter. Unlike newArticleCachePresenter it
   * takes providers, so it decides which dependencies are fetched now and which are deferred.
   */
  public static ArticleCachePresenter provideInstance(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<BranodexArticleDetailLogger> articleDetailLoggerProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<LiveVideoStreamRepository> liveVideoStreamRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    // Arguments are evaluated left to right, so the providers are called in this order; if one
    // throws, the later ones are not called and no presenter is built. The two DoubleCheck.lazy
    // calls do not touch their providers. Each returns a Lazy whose first get() calls the provider
    // and caches the result under a lock, so later get() calls on that Lazy return the same
    // repository, even across threads. A new Lazy is made on every call here, so two presenters do
    // not share that cache.
    return new ArticleCachePresenter(
        activityScopedNavigatorProvider.get(),
        articleNavigatorProvider.get(),
        legacyArticleAdRepositoryProvider.get(),
        relatedArticleRepositoryProvider.get(),
        articleDetailLoggerProvider.get(),
        cachedArticleRepositoryProvider.get(),
        articleDetailAdPresenterProvider.get(),
        preferenceRepositoryProvider.get(),
        abTestingsRepositoryProvider.get(),
        articleActionRepositoryProvider.get(),
        DoubleCheck.lazy(feedbackRepositoryProvider),
        branodexLogRepositoryProvider.get(),
        DoubleCheck.lazy(kinesisRepositoryProvider),
        liveVideoStreamRepositoryProvider.get(),
        articleDetailOverlayAdPresenterProvider.get(),
        audioRepositoryProvider.get());
  }
}
