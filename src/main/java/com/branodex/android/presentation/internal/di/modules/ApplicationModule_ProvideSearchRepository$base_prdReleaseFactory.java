package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.SearchDataRepository;
import com.branodex.android.domain.repository.SearchRepository;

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
public final class ApplicationModule_ProvideSearchRepository$base_prdReleaseFactory implements Factory<SearchRepository> {
  private final ApplicationModule module;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public ApplicationModule_ProvideSearchRepository$base_prdReleaseFactory(ApplicationModule module, Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.module = module;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository$base_prdRelease(module, searchDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSearchRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new ApplicationModule_ProvideSearchRepository$base_prdReleaseFactory(module, searchDataRepositoryProvider);
  }

  public static SearchRepository provideSearchRepository$base_prdRelease(ApplicationModule instance, SearchDataRepository searchDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository$base_prdRelease(searchDataRepository));
  }
}
