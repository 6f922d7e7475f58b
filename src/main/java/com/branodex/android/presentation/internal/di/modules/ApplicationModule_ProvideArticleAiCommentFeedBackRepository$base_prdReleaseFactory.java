/*
 * Supplies an ArticleAiCommentFeedBackRepository by handing an
 * ArticleAiCommentFeedBackDataRepository, resolved from a provider, to ApplicationModule. get()
 * and the static provide method divide the work. The first fetches the dependency and the second
 * calls the module and rejects null. The Singleton scope annotation records scope only; this class
 * keeps no instance.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ArticleAiCommentFeedBackDataRepository;
import com.branodex.android.domain.repository.ArticleAiCommentFeedBackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideArticleAiCommentFeedBackRepository$base_prdReleaseFactory implements Factory<ArticleAiCommentFeedBackRepository> {
  private final ApplicationModule module;

  // A Provider is stored instead of the repository itself. The constructor therefore triggers no
  // creation, and each get() asks the provider again.
  private final Provider<ArticleAiCommentFeedBackDataRepository> articleAiCommentFeedBackDataRepositoryProvider;

  public ApplicationModule_ProvideArticleAiCommentFeedBackRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<ArticleAiCommentFeedBackDataRepository> articleAiCommentFeedBackDataRepositoryProvider) {
    this.module = module;
    this.articleAiCommentFeedBackDataRepositoryProvider = articleAiCommentFeedBackDataRepositoryProvider;
  }

  @Override
  public ArticleAiCommentFeedBackRepository get() {
    // The provider is consulted before the module, so if resolving the data repository throws, the
    // module method is never called. Nothing is cached, so repeated calls repeat both steps.
    return provideArticleAiCommentFeedBackRepository$base_prdRelease(module, articleAiCommentFeedBackDataRepositoryProvider.get());
  }

  // Does the same as the constructor. No argument is validated here; a null module or provider
  // shows up only as a NullPointerException from get().
  public static ApplicationModule_ProvideArticleAiCommentFeedBackRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<ArticleAiCommentFeedBackDataRepository> articleAiCommentFeedBackDataRepositoryProvider) {
    return new ApplicationModule_ProvideArticleAiCommentFeedBackRepository$base_prdReleaseFactory(module, articleAiCommentFeedBackDataRepositoryProvider);
  }

  public static ArticleAiCommentFeedBackRepository provideArticleAiCommentFeedBackRepository$base_prdRelease(
      ApplicationModule instance,
      ArticleAiCommentFeedBackDataRepository articleAiCommentFeedBackDataRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null and
    // otherwise returns the module's object as is.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleAiCommentFeedBackRepository$base_prdRelease(articleAiCommentFeedBackDataRepository));
  }
}
