package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.SessionDataRepository;
import com.branodex.android.domain.repository.SessionRepository;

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
public final class ApplicationModule_ProvideSessionRepository$base_prdReleaseFactory implements Factory<SessionRepository> {
  private final ApplicationModule module;

  private final Provider<SessionDataRepository> sessionDataRepositoryProvider;

  public ApplicationModule_ProvideSessionRepository$base_prdReleaseFactory(ApplicationModule module, Provider<SessionDataRepository> sessionDataRepositoryProvider) {
    this.module = module;
    this.sessionDataRepositoryProvider = sessionDataRepositoryProvider;
  }

  @Override
  public SessionRepository get() {
    return provideSessionRepository$base_prdRelease(module, sessionDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSessionRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<SessionDataRepository> sessionDataRepositoryProvider) {
    return new ApplicationModule_ProvideSessionRepository$base_prdReleaseFactory(module, sessionDataRepositoryProvider);
  }

  public static SessionRepository provideSessionRepository$base_prdRelease(ApplicationModule instance, SessionDataRepository sessionDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionRepository$base_prdRelease(sessionDataRepository));
  }
}
