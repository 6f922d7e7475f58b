/*
 * Provides VideoSettingRepository. get() obtains a VideoSettingDataRepository from its provider
 * and passes it, with the stored ApplicationModule, to the static helper, which invokes the
 * module's provide method and checks the result for null. create() and the constructor only store
 * these two references, so all the work happens on each get() call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.VideoSettingDataRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope appears only as metadata; the factory keeps no instance, so repeated get() calls
 * each invoke the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideVideoSettingRepository$base_prdReleaseFactory implements Factory<VideoSettingRepository> {
  private final ApplicationModule module;

  private final Provider<VideoSettingDataRepository> repositoryProvider;

  public ApplicationModule_ProvideVideoSettingRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<VideoSettingDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoSettingRepository get() {
    return provideVideoSettingRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideVideoSettingRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<VideoSettingDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideVideoSettingRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  // Static, so a caller holding a module and a data repository can get the binding without a
  // provider; the null check still applies.
  public static VideoSettingRepository provideVideoSettingRepository$base_prdRelease(
      ApplicationModule instance, VideoSettingDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoSettingRepository$base_prdRelease(repository));
  }
}
