/*
 * Provides an InterestSurveyRepository by fetching an InterestSurveyDataRepository from its
 * provider and passing it to the module, whose result must be non-null. The constructor and
 * create() store only the module and provider, so building this factory triggers no lookup. Each
 * get() does the lookup and the module call again.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.InterestSurveyDataRepository;
import com.branodex.android.domain.repository.InterestSurveyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideInterestSurveyRepository$base_prdReleaseFactory implements Factory<InterestSurveyRepository> {
  private final ApplicationModule module;

  /**
   * Its get() runs before the module method, so an exception while building the data repository
   * stops the call before the module is touched.
   */
  private final Provider<InterestSurveyDataRepository> repositoryProvider;

  public ApplicationModule_ProvideInterestSurveyRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<InterestSurveyDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InterestSurveyRepository get() {
    return provideInterestSurveyRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideInterestSurveyRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<InterestSurveyDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideInterestSurveyRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * Returns only non-null values; a null from the module throws NullPointerException.
   */
  public static InterestSurveyRepository provideInterestSurveyRepository$base_prdRelease(
      ApplicationModule instance, InterestSurveyDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterestSurveyRepository$base_prdRelease(repository));
  }
}
