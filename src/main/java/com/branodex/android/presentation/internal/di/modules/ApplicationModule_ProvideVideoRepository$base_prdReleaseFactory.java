/*
 * Exposes the VideoRepository binding by feeding a VideoDataRepository into ApplicationModule's
 * provide method and returning its result. The constructor only stores the module and the
 * provider. The data repository is requested on each get(), which then goes through the static
 * helper for the module call and the null check.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.VideoDataRepository;
import com.branodex.android.domain.repository.VideoRepository;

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
public final class ApplicationModule_ProvideVideoRepository$base_prdReleaseFactory implements Factory<VideoRepository> {
  private final ApplicationModule module;

  private final Provider<VideoDataRepository> repositoryProvider;

  // Storing the provider rather than its value puts off resolving VideoDataRepository until get()
  // runs.
  public ApplicationModule_ProvideVideoRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<VideoDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoRepository get() {
    return provideVideoRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideVideoRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<VideoDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideVideoRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static VideoRepository provideVideoRepository$base_prdRelease(ApplicationModule instance,
      VideoDataRepository repository) {
    // The module's return value must be non-null; a null result throws rather than flowing on to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRepository$base_prdRelease(repository));
  }
}
