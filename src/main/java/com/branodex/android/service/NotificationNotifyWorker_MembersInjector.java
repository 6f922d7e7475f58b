/*
 * Fills two fields of an already constructed NotificationNotifyWorker: a PreferenceRepository and
 * an ABTestingsDataRepository. injectMembers pulls one value from each stored provider and writes
 * it through a static setter. Callers that already hold the values can use those setters directly,
 * and either field can be set without the other.
 */
package com.branodex.android.service;

import com.branodex.android.data.repository.ABTestingsDataRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NotificationNotifyWorker_MembersInjector implements MembersInjector<NotificationNotifyWorker> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Typed as the concrete data class rather than a domain interface, so the worker's field must
   * accept ABTestingsDataRepository.
   */
  private final Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider;

  public NotificationNotifyWorker_MembersInjector(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.abTestingsDataRepositoryProvider = abTestingsDataRepositoryProvider;
  }

  public static MembersInjector<NotificationNotifyWorker> create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider) {
    return new NotificationNotifyWorker_MembersInjector(preferenceRepositoryProvider, abTestingsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationNotifyWorker instance) {
    // The preference repository is resolved and written before the A/B testing provider is asked,
    // so if that second provider throws, the worker is left with only the first field set.
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    injectAbTestingsDataRepository(instance, abTestingsDataRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.service.NotificationNotifyWorker.preferenceRepository")
  public static void injectPreferenceRepository(NotificationNotifyWorker instance,
      PreferenceRepository preferenceRepository) {
    // A direct write with no null check, so the field must be visible to this package, and a
    // repeat call overwrites the earlier value.
    instance.preferenceRepository = preferenceRepository;
  }

  @InjectedFieldSignature("com.branodex.android.service.NotificationNotifyWorker.abTestingsDataRepository")
  public static void injectAbTestingsDataRepository(NotificationNotifyWorker instance,
      ABTestingsDataRepository abTestingsDataRepository) {
    instance.abTestingsDataRepository = abTestingsDataRepository;
  }
}
