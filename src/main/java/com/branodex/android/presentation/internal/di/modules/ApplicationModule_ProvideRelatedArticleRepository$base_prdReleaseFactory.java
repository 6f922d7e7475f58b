package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.RelatedArticleDateRepository;
import com.branodex.android.domain.repository.RelatedArticleRepository;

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
public final class ApplicationModule_ProvideRelatedArticleRepository$base_prdReleaseFactory implements Factory<RelatedArticleRepository> {
  private final ApplicationModule module;

  private final Provider<RelatedArticleDateRepository> relatedArticleDateRepositoryProvider;

  public ApplicationModule_ProvideRelatedArticleRepository$base_prdReleaseFactory(ApplicationModule module, Provider<RelatedArticleDateRepository> relatedArticleDateRepositoryProvider) {
    this.module = module;
    this.relatedArticleDateRepositoryProvider = relatedArticleDateRepositoryProvider;
  }

  @Override
  public RelatedArticleRepository get() {
    return provideRelatedArticleRepository$base_prdRelease(module, relatedArticleDateRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideRelatedArticleRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<RelatedArticleDateRepository> relatedArticleDateRepositoryProvider) {
    return new ApplicationModule_ProvideRelatedArticleRepository$base_prdReleaseFactory(module, relatedArticleDateRepositoryProvider);
  }

  public static RelatedArticleRepository provideRelatedArticleRepository$base_prdRelease(ApplicationModule instance, RelatedArticleDateRepository relatedArticleDateRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRelatedArticleRepository$base_prdRelease(relatedArticleDateRepository));
  }
}
