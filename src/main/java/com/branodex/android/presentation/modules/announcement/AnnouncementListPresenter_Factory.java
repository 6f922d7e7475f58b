/*
 * Builds AnnouncementListPresenter from a BranodexLogRepository, an AnnouncementRepository and a
 * KinesisRepository. get delegates to the static provideInstance, which resolves all three
 * Providers and calls the constructor with them in that order. The factory stores no presenter, so
 * each get yields a new instance. newAnnouncementListPresenter is for callers already holding the
 * three repositories.
 */
package com.branodex.android.presentation.modules.announcement;

import com.branodex.android.domain.repository.AnnouncementRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnnouncementListPresenter_Factory implements Factory<AnnouncementListPresenter> {
  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AnnouncementListPresenter_Factory(
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public AnnouncementListPresenter get() {
    return provideInstance(branodexLogRepositoryProvider, announcementRepositoryProvider, kinesisRepositoryProvider);
  }

  public static AnnouncementListPresenter_Factory create(
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AnnouncementListPresenter_Factory(branodexLogRepositoryProvider, announcementRepositoryProvider, kinesisRepositoryProvider);
  }

  public static AnnouncementListPresenter provideInstance(
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    // The Providers are queried left to right on every call, and their results go straight to the
    // constructor in the order log, announcement, Kinesis, which must match the presenter's
    // constructor parameters.
    return new AnnouncementListPresenter(branodexLogRepositoryProvider.get(), announcementRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static AnnouncementListPresenter newAnnouncementListPresenter(
      BranodexLogRepository branodexLogRepository, AnnouncementRepository announcementRepository,
      KinesisRepository kinesisRepository) {
    return new AnnouncementListPresenter(branodexLogRepository, announcementRepository, kinesisRepository);
  }
}
