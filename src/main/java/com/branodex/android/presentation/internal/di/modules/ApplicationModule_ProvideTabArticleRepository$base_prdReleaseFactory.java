package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.TabArticleDataRepository;
import com.branodex.android.domain.repository.TabArticleRepository;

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
public final class ApplicationModule_ProvideTabArticleRepository$base_prdReleaseFactory implements Factory<TabArticleRepository> {
  private final ApplicationModule module;

  private final Provider<TabArticleDataRepository> tabArticleDataRepositoryProvider;

  public ApplicationModule_ProvideTabArticleRepository$base_prdReleaseFactory(ApplicationModule module, Provider<TabArticleDataRepository> tabArticleDataRepositoryProvider) {
    this.module = module;
    this.tabArticleDataRepositoryProvider = tabArticleDataRepositoryProvider;
  }

  @Override
  public TabArticleRepository get() {
    return provideTabArticleRepository$base_prdRelease(module, tabArticleDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideTabArticleRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<TabArticleDataRepository> tabArticleDataRepositoryProvider) {
    return new ApplicationModule_ProvideTabArticleRepository$base_prdReleaseFactory(module, tabArticleDataRepositoryProvider);
  }

  public static TabArticleRepository provideTabArticleRepository$base_prdRelease(ApplicationModule instance, TabArticleDataRepository tabArticleDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideTabArticleRepository$base_prdRelease(tabArticleDataRepository));
  }
}
