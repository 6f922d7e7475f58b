/*
 * Creates ArticleDetailPresenter objects from seven dependencies held as providers. get resolves
 * six of them on the spot. The article action repository is passed to the presenter as a dagger
 * Lazy instead, so that repository is only obtained when the presenter first asks for it.
 * newInstance performs the constructor call and also accepts ready-made arguments. The article
 * detail component calls the same constructor directly and does not use this class.
 */
package com.branodex.android.feature.articledetail;

import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.FeedbackRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.log.BranodexArticleDetailLogger;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleDetailPresenter_Factory implements Factory<ArticleDetailPresenter> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

  private final Provider<BranodexArticleDetailLogger> loggerProvider;

  // Never resolved here; each get wraps it in a fresh DoubleCheck.lazy instead.
  private final Provider<ArticleActionRepository> articleActionRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  // Only stores providers; nothing is resolved until get.
  public ArticleDetailPresenter_Factory(Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<BranodexArticleDetailLogger> loggerProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.cachedArticleRepositoryProvider = cachedArticleRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.articleActionRepositoryProvider = articleActionRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  // Example: two calls to get yield two presenters, each with its own Lazy. Each Lazy calls
  // articleActionRepositoryProvider at most once, on its first get(), and returns that same object
  // afterwards. If a presenter never touches the repository, the provider is never called for it.
  @Override
  public ArticleDetailPresenter get() {
    return newInstance(articleRepositoryProvider.get(), cachedArticleRepositoryProvider.get(), loggerProvider.get(), DoubleCheck.lazy(articleActionRepositoryProvider), preferenceRepositoryProvider.get(), kinesisRepositoryProvider.get(), feedbackRepositoryProvider.get());
  }

  public static ArticleDetailPresenter_Factory create(
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<BranodexArticleDetailLogger> loggerProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new ArticleDetailPresenter_Factory(articleRepositoryProvider, cachedArticleRepositoryProvider, loggerProvider, articleActionRepositoryProvider, preferenceRepositoryProvider, kinesisRepositoryProvider, feedbackRepositoryProvider);
  }

  // Takes the Lazy rather than the repository, so a caller must supply something whose get()
  // yields the ArticleActionRepository. The logger is whatever the caller passes; the component in
  // this package builds a new BranodexArticleDetailLogger per presenter.
  public static ArticleDetailPresenter newInstance(ArticleRepository articleRepository,
      CachedArticleRepository cachedArticleRepository, BranodexArticleDetailLogger logger,
      Lazy<ArticleActionRepository> articleActionRepository,
      PreferenceRepository preferenceRepository, KinesisRepository kinesisRepository,
      FeedbackRepository feedbackRepository) {
    return new ArticleDetailPresenter(articleRepository, cachedArticleRepository, logger, articleActionRepository, preferenceRepository, kinesisRepository, feedbackRepository);
  }
}
