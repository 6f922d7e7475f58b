package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.FacebookDataRepository;
import com.branodex.android.domain.repository.FacebookRepository;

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
public final class ApplicationModule_ProvideFacebookRepository$base_prdReleaseFactory implements Factory<FacebookRepository> {
  private final ApplicationModule module;

  private final Provider<FacebookDataRepository> facebookDataRepositoryProvider;

  public ApplicationModule_ProvideFacebookRepository$base_prdReleaseFactory(ApplicationModule module, Provider<FacebookDataRepository> facebookDataRepositoryProvider) {
    this.module = module;
    this.facebookDataRepositoryProvider = facebookDataRepositoryProvider;
  }

  @Override
  public FacebookRepository get() {
    return provideFacebookRepository$base_prdRelease(module, facebookDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideFacebookRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<FacebookDataRepository> facebookDataRepositoryProvider) {
    return new ApplicationModule_ProvideFacebookRepository$base_prdReleaseFactory(module, facebookDataRepositoryProvider);
  }

  public static FacebookRepository provideFacebookRepository$base_prdRelease(ApplicationModule instance, FacebookDataRepository facebookDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookRepository$base_prdRelease(facebookDataRepository));
  }
}
