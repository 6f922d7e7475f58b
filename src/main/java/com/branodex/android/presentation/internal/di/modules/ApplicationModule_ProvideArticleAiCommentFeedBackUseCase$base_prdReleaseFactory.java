/*
 * Exposes an ArticleAiCommentFeedBackUseCase by letting ApplicationModule present an
 * ArticleAiCommentFeedBackUseCaseImpl, taken from a provider, as the interface type. get()
 * resolves the implementation, then calls the static provide method. That method invokes the
 * module and rejects a null result. Callers depending on the interface never see the concrete type
 * through this factory.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase;
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCaseImpl;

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
public final class ApplicationModule_ProvideArticleAiCommentFeedBackUseCase$base_prdReleaseFactory implements Factory<ArticleAiCommentFeedBackUseCase> {
  private final ApplicationModule module;

  // The implementation is reached only through this provider, so it is resolved on every get()
  // rather than once when the factory is built.
  private final Provider<ArticleAiCommentFeedBackUseCaseImpl> articleAiCommentFeedBackUseCaseImplProvider;

  public ApplicationModule_ProvideArticleAiCommentFeedBackUseCase$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<ArticleAiCommentFeedBackUseCaseImpl> articleAiCommentFeedBackUseCaseImplProvider) {
    this.module = module;
    this.articleAiCommentFeedBackUseCaseImplProvider = articleAiCommentFeedBackUseCaseImplProvider;
  }

  @Override
  public ArticleAiCommentFeedBackUseCase get() {
    // Order matters: the implementation must exist before the module can wrap or return it. A
    // provider failure therefore leaves the module uncalled. No result is kept between calls.
    return provideArticleAiCommentFeedBackUseCase$base_prdRelease(module, articleAiCommentFeedBackUseCaseImplProvider.get());
  }

  // Equivalent to the constructor. Its arguments are stored unchecked, so null values fail only
  // later in get().
  public static ApplicationModule_ProvideArticleAiCommentFeedBackUseCase$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<ArticleAiCommentFeedBackUseCaseImpl> articleAiCommentFeedBackUseCaseImplProvider) {
    return new ApplicationModule_ProvideArticleAiCommentFeedBackUseCase$base_prdReleaseFactory(module, articleAiCommentFeedBackUseCaseImplProvider);
  }

  public static ArticleAiCommentFeedBackUseCase provideArticleAiCommentFeedBackUseCase$base_prdRelease(
      ApplicationModule instance,
      ArticleAiCommentFeedBackUseCaseImpl articleAiCommentFeedBackUseCaseImpl) {
    // A null from the module raises NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleAiCommentFeedBackUseCase$base_prdRelease(articleAiCommentFeedBackUseCaseImpl));
  }
}
