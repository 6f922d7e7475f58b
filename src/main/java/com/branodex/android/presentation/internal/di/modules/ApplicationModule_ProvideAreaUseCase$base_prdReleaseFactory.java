/*
 * Exposes an AreaUseCase by letting ApplicationModule present an AreaUseCaseImpl, taken from a
 * provider, as the interface. get() resolves the implementation and passes it to the static
 * provide method. That method calls the module and refuses null.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.AreaUseCaseImpl;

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
public final class ApplicationModule_ProvideAreaUseCase$base_prdReleaseFactory implements Factory<AreaUseCase> {
  private final ApplicationModule module;

  // The concrete implementation is obtained through this provider each time get() runs, not once
  // at construction.
  private final Provider<AreaUseCaseImpl> areaUseCaseImplProvider;

  public ApplicationModule_ProvideAreaUseCase$base_prdReleaseFactory(ApplicationModule module,
      Provider<AreaUseCaseImpl> areaUseCaseImplProvider) {
    this.module = module;
    this.areaUseCaseImplProvider = areaUseCaseImplProvider;
  }

  @Override
  public AreaUseCase get() {
    // Dependency first, module second. An exception from the provider means the module is never
    // invoked.
    return provideAreaUseCase$base_prdRelease(module, areaUseCaseImplProvider.get());
  }

  public static ApplicationModule_ProvideAreaUseCase$base_prdReleaseFactory create(
      ApplicationModule module, Provider<AreaUseCaseImpl> areaUseCaseImplProvider) {
    return new ApplicationModule_ProvideAreaUseCase$base_prdReleaseFactory(module, areaUseCaseImplProvider);
  }

  public static AreaUseCase provideAreaUseCase$base_prdRelease(ApplicationModule instance,
      AreaUseCaseImpl areaUseCaseImpl) {
    // Throws NullPointerException if the module returns null for the use case.
    return Preconditions.checkNotNullFromProvides(instance.provideAreaUseCase$base_prdRelease(areaUseCaseImpl));
  }
}
