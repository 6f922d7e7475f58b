/*
 * Builds AnnouncementsPresenter instances. The caller supplies the CoroutineScope at creation
 * time, while the navigation flow and both repositories come from Providers held by the factory. A
 * component creates one instance through create, and Factory_Impl calls get for each presenter it
 * makes.
 */
package com.branodex.android.feature.announcements;

import com.branodex.android.domain.repository.AnnouncementRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnnouncementsPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AnnouncementsPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static AnnouncementsPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AnnouncementsPresenter_Factory(navigationActionFlowProvider, announcementRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Static entry that takes all four dependencies directly, with the scope first, in the same
   * order as the presenter constructor's arguments.
   */
  public static AnnouncementsPresenter newInstance(CoroutineScope scope,
      NavigationActionFlow navigationActionFlow, AnnouncementRepository announcementRepository,
      KinesisRepository kinesisRepository) {
    return new AnnouncementsPresenter(scope, navigationActionFlow, announcementRepository, kinesisRepository);
  }

  /**
   * Each call asks every Provider again, so whether two presenters share a dependency depends on
   * how that Provider caches. The scope is never stored and goes only to the new presenter.
   */
  public AnnouncementsPresenter get(CoroutineScope scope) {
    return newInstance(scope, navigationActionFlowProvider.get(), announcementRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
