/*
 * Builds PrefecturesPresenter objects from two values the caller passes on each call, a
 * CoroutineScope and a region id, plus an AreaUseCase taken from the held provider at call time.
 */
package com.branodex.android.feature.area_settings.prefectures;

import com.branodex.android.domain.usecase.AreaUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrefecturesPresenter_Factory {
  // Called once per get, so whether presenters share one use case depends only on what this
  // provider returns.
  private final Provider<AreaUseCase> useCaseProvider;

  public PrefecturesPresenter_Factory(Provider<AreaUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public PrefecturesPresenter get(CoroutineScope parentCoroutineContext, long regionId) {
    return newInstance(parentCoroutineContext, regionId, useCaseProvider.get());
  }

  public static PrefecturesPresenter_Factory create(Provider<AreaUseCase> useCaseProvider) {
    return new PrefecturesPresenter_Factory(useCaseProvider);
  }

  // Static path that skips the provider, for callers that already hold an AreaUseCase.
  public static PrefecturesPresenter newInstance(CoroutineScope parentCoroutineContext,
      long regionId, AreaUseCase useCaseProvider) {
    return new PrefecturesPresenter(parentCoroutineContext, regionId, useCaseProvider);
  }
}
