package com.branodex.android.service;

import com.branodex.android.data.source.NotificationStore;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushJobService_MembersInjector implements MembersInjector<PushJobService> {
  private final Provider<NotificationStore> notificationStoreProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;


  public PushJobService_MembersInjector(
      Provider<NotificationStore> notificationStoreProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.notificationStoreProvider = notificationStoreProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static MembersInjector<PushJobService> create(
      Provider<NotificationStore> notificationStoreProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new PushJobService_MembersInjector(notificationStoreProvider, preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(PushJobService instance) {
    injectNotificationStore(instance, notificationStoreProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.service.PushJobService.notificationStore")
  public static void injectNotificationStore(PushJobService instance, NotificationStore notificationStore) {
    instance.notificationStore = notificationStore;
  }

  @InjectedFieldSignature("com.branodex.android.service.PushJobService.preferenceRepository")
  public static void injectPreferenceRepository(PushJobService instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }
}
