package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.FeedbackDataRepository;
import com.branodex.android.domain.repository.FeedbackRepository;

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
public final class ApplicationModule_ProvideFeedbackRepository$base_prdReleaseFactory implements Factory<FeedbackRepository> {
  private final ApplicationModule module;

  private final Provider<FeedbackDataRepository> feedbackDataRepositoryProvider;

  public ApplicationModule_ProvideFeedbackRepository$base_prdReleaseFactory(ApplicationModule module, Provider<FeedbackDataRepository> feedbackDataRepositoryProvider) {
    this.module = module;
    this.feedbackDataRepositoryProvider = feedbackDataRepositoryProvider;
  }

  @Override
  public FeedbackRepository get() {
    return provideFeedbackRepository$base_prdRelease(module, feedbackDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideFeedbackRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<FeedbackDataRepository> feedbackDataRepositoryProvider) {
    return new ApplicationModule_ProvideFeedbackRepository$base_prdReleaseFactory(module, feedbackDataRepositoryProvider);
  }

  public static FeedbackRepository provideFeedbackRepository$base_prdRelease(ApplicationModule instance, FeedbackDataRepository feedbackDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackRepository$base_prdRelease(feedbackDataRepository));
  }
}
