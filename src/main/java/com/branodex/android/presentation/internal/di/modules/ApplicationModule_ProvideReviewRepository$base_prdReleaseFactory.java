package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ReviewDataRepository;
import com.branodex.android.domain.repository.ReviewRepository;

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
public final class ApplicationModule_ProvideReviewRepository$base_prdReleaseFactory implements Factory<ReviewRepository> {
  private final ApplicationModule module;

  private final Provider<ReviewDataRepository> reviewDataReposotoryProvider;

  public ApplicationModule_ProvideReviewRepository$base_prdReleaseFactory(ApplicationModule module, Provider<ReviewDataRepository> reviewDataReposotoryProvider) {
    this.module = module;
    this.reviewDataReposotoryProvider = reviewDataReposotoryProvider;
  }

  @Override
  public ReviewRepository get() {
    return provideReviewRepository$base_prdRelease(module, reviewDataReposotoryProvider.get());
  }

  public static ApplicationModule_ProvideReviewRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<ReviewDataRepository> reviewDataReposotoryProvider) {
    return new ApplicationModule_ProvideReviewRepository$base_prdReleaseFactory(module, reviewDataReposotoryProvider);
  }

  public static ReviewRepository provideReviewRepository$base_prdRelease(ApplicationModule instance, ReviewDataRepository reviewDataReposotory) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewRepository$base_prdRelease(reviewDataReposotory));
  }
}
