/*
 * Yields a BranodexLogRepository by pulling a BranodexLogDataRepository from its provider and
 * giving it to the module. The module's return value is null-checked before it leaves get(). The
 * order inside get() is fixed: the provider is called first, so any failure while building the
 * data repository surfaces before the module is reached. create() is a thin static wrapper around
 * the constructor.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.BranodexLogDataRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Binds BranodexLogRepository to the module's result for a BranodexLogDataRepository. No instance is
 * held here, so the singleton scope is left to whatever wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBranodexLogRepository$base_prdReleaseFactory implements Factory<BranodexLogRepository> {
  private final ApplicationModule module;

  /**
   * Not called until get(), and called again on every get().
   */
  private final Provider<BranodexLogDataRepository> repositoryProvider;

  public ApplicationModule_ProvideBranodexLogRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<BranodexLogDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BranodexLogRepository get() {
    return provideBranodexLogRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideBranodexLogRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<BranodexLogDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideBranodexLogRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * Same null check as the instance path: a null from the module raises NullPointerException here.
   */
  public static BranodexLogRepository provideBranodexLogRepository$base_prdRelease(
      ApplicationModule instance, BranodexLogDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBranodexLogRepository$base_prdRelease(repository));
  }
}
