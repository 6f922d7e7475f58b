/*
 * Builds AudioSettingOrderPresenter instances from two repository providers. get pulls one
 * PreferenceRepository and one KinesisRepository from the providers and hands them to newInstance,
 * the one place in this class that calls the presenter constructor. The public constructor and
 * create only store the providers.
 */
package com.branodex.android.feature.audio_setting_order;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioSettingOrderPresenter_Factory implements Factory<AudioSettingOrderPresenter> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AudioSettingOrderPresenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public AudioSettingOrderPresenter get() {
    // Both providers are queried on every get call, preference first, so repeated calls may give
    // presenters different repository instances unless the providers are scoped.
    return newInstance(preferenceRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static AudioSettingOrderPresenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AudioSettingOrderPresenter_Factory(preferenceRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Static, so component code that already holds both repositories can build a presenter without a
   * factory object.
   */
  public static AudioSettingOrderPresenter newInstance(
      PreferenceRepository preferenceRepository, KinesisRepository kinesisRepository) {
    return new AudioSettingOrderPresenter(preferenceRepository, kinesisRepository);
  }
}
