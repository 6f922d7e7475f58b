/*
 * Builds ReviewDataRepository from a Context and an ABTestingsDataRepository. get() resolves both
 * on each call and passes them through newInstance to the constructor, so each call yields a new
 * repository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewDataRepository_Factory implements Factory<ReviewDataRepository> {
  private final Provider<Context> contextProvider;

  // Typed as the concrete ABTestingsDataRepository class rather than the ABTestingsRepository
  // interface the other factories take, so the component must be able to supply that class itself.
  private final Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider;

  public ReviewDataRepository_Factory(Provider<Context> contextProvider,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.abTestingsDataRepositoryProvider = abTestingsDataRepositoryProvider;
  }

  @Override
  public ReviewDataRepository get() {
    return newInstance(contextProvider.get(), abTestingsDataRepositoryProvider.get());
  }

  public static ReviewDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider) {
    return new ReviewDataRepository_Factory(contextProvider, abTestingsDataRepositoryProvider);
  }

  // Direct construction path taking the same concrete A/B testing class, for callers working
  // without Dagger.
  public static ReviewDataRepository newInstance(Context context,
      ABTestingsDataRepository abTestingsDataRepository) {
    return new ReviewDataRepository(context, abTestingsDataRepository);
  }
}
