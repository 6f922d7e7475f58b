/*
 * Produces NotificationSettingPresenter instances for Dagger from providers of the preference,
 * live video program and Kinesis repositories. get() passes the stored providers to the static
 * provideInstance, which resolves each one and constructs a new presenter. create builds the
 * factory from providers, and newNotificationSettingPresenter constructs a presenter from
 * dependencies that are already resolved.
 */
package com.branodex.android.presentation.modules.notification_setting;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LiveVideoProgramRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingPresenter_Factory implements Factory<NotificationSettingPresenter> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  /**
   * Stores the three providers without calling them; resolution is deferred to each get().
   */
  public NotificationSettingPresenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.liveVideoProgramRepositoryProvider = liveVideoProgramRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public NotificationSettingPresenter get() {
    // Every call returns a new presenter instance; whether repositories are shared between
    // presenters is decided by the providers.
    return provideInstance(preferenceRepositoryProvider, liveVideoProgramRepositoryProvider, kinesisRepositoryProvider);
  }

  public static NotificationSettingPresenter provideInstance(Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider, Provider<KinesisRepository> kinesisRepositoryProvider) {
    // Arguments are resolved in order: preferences, then live video programs, then Kinesis; this
    // order must match the presenter constructor's parameters.
    return new NotificationSettingPresenter(preferenceRepositoryProvider.get(), liveVideoProgramRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static NotificationSettingPresenter_Factory create(Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<LiveVideoProgramRepository> liveVideoProgramRepositoryProvider, Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new NotificationSettingPresenter_Factory(preferenceRepositoryProvider, liveVideoProgramRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Bypasses providers entirely, so the caller controls which repository instances the presenter
   * holds.
   */
  public static NotificationSettingPresenter newNotificationSettingPresenter(PreferenceRepository preferenceRepository, LiveVideoProgramRepository liveVideoProgramRepository, KinesisRepository kinesisRepository) {
    return new NotificationSettingPresenter(preferenceRepository, liveVideoProgramRepository, kinesisRepository);
  }
}
