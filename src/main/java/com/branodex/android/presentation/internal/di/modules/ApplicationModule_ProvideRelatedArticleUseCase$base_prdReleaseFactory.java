package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.RelatedArticleUseCase;
import com.branodex.android.domain.usecase.RelatedArticleUseCaseImpl;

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
public final class ApplicationModule_ProvideRelatedArticleUseCase$base_prdReleaseFactory implements Factory<RelatedArticleUseCase> {
  private final ApplicationModule module;

  private final Provider<RelatedArticleUseCaseImpl> relatedArticleUseCaseImplProvider;

  public ApplicationModule_ProvideRelatedArticleUseCase$base_prdReleaseFactory(ApplicationModule module, Provider<RelatedArticleUseCaseImpl> relatedArticleUseCaseImplProvider) {
    this.module = module;
    this.relatedArticleUseCaseImplProvider = relatedArticleUseCaseImplProvider;
  }

  @Override
  public RelatedArticleUseCase get() {
    return provideRelatedArticleUseCase$base_prdRelease(module, relatedArticleUseCaseImplProvider.get());
  }

  public static ApplicationModule_ProvideRelatedArticleUseCase$base_prdReleaseFactory create(ApplicationModule module, Provider<RelatedArticleUseCaseImpl> relatedArticleUseCaseImplProvider) {
    return new ApplicationModule_ProvideRelatedArticleUseCase$base_prdReleaseFactory(module, relatedArticleUseCaseImplProvider);
  }

  public static RelatedArticleUseCase provideRelatedArticleUseCase$base_prdRelease(ApplicationModule instance, RelatedArticleUseCaseImpl relatedArticleUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideRelatedArticleUseCase$base_prdRelease(relatedArticleUseCaseImpl));
  }
}
