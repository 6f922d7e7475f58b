/*
 * Returns a GoogleMediationRepository by taking a GoogleMediationDataRepository from its provider
 * and passing it through the module. The module's answer is null-checked before it is returned.
 * create() and the constructor just keep the module and provider; resolution waits for get() and
 * repeats on each call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.GoogleMediationDataRepository;
import com.branodex.android.domain.repository.GoogleMediationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideGoogleMediationRepository$base_prdReleaseFactory implements Factory<GoogleMediationRepository> {
  private final ApplicationModule module;

  /**
   * Asked for a value on every get(), so sharing one data repository depends on this provider, not
   * on this class.
   */
  private final Provider<GoogleMediationDataRepository> repositoryProvider;

  public ApplicationModule_ProvideGoogleMediationRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<GoogleMediationDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GoogleMediationRepository get() {
    return provideGoogleMediationRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideGoogleMediationRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<GoogleMediationDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideGoogleMediationRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * Usable without a factory object. A null result from the module is turned into a
   * NullPointerException by checkNotNullFromProvides.
   */
  public static GoogleMediationRepository provideGoogleMediationRepository$base_prdRelease(
      ApplicationModule instance, GoogleMediationDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleMediationRepository$base_prdRelease(repository));
  }
}
