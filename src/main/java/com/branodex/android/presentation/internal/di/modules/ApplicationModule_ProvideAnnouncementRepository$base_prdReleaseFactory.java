/*
 * Supplies an AppLaunchRepository to Dagger by passing an AppLaunchDataRepository, taken from a
 * provider, to ApplicationModule. get() resolves the dependency first and then hands it to the
 * static provide method. That method calls the module and refuses a null result.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AnnouncementDataRepository;
import com.branodex.android.domain.repository.AnnouncementRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata. This class keeps no instance, so
 * single-instance behaviour depends on whatever wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideAnnouncementRepository$base_prdReleaseFactory implements Factory<AnnouncementRepository> {
  private final ApplicationModule module;

  // Held as a Provider rather than as an instance. Nothing is resolved when the factory is built;
  // resolution happens inside get().
  private final Provider<AnnouncementDataRepository> announcementDataRepositoryProvider;

  public ApplicationModule_ProvideAnnouncementRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<AnnouncementDataRepository> announcementDataRepositoryProvider) {
    this.module = module;
    this.announcementDataRepositoryProvider = announcementDataRepositoryProvider;
  }

  @Override
  public AnnouncementRepository get() {
    // The provider is queried before the module runs, so an exception from the provider means the
    // module method is never reached.
    return provideAnnouncementRepository$base_prdRelease(module, announcementDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideAnnouncementRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<AnnouncementDataRepository> announcementDataRepositoryProvider) {
    return new ApplicationModule_ProvideAnnouncementRepository$base_prdReleaseFactory(module, announcementDataRepositoryProvider);
  }

  public static AnnouncementRepository provideAnnouncementRepository$base_prdRelease(
      ApplicationModule instance, AnnouncementDataRepository announcementDataRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null and
    // otherwise returns the same object unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideAnnouncementRepository$base_prdRelease(announcementDataRepository));
  }
}
