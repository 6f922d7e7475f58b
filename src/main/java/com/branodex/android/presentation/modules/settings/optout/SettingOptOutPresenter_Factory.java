/*
 * Dagger factory that builds SettingOptOutPresenter from providers of PreferenceRepository and
 * KinesisRepository. get resolves both providers at call time and passes the results to
 * newInstance, which calls the constructor in that argument order. create and the public
 * constructor only store the providers.
 */
package com.branodex.android.presentation.modules.settings.optout;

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
public final class SettingOptOutPresenter_Factory implements Factory<SettingOptOutPresenter> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public SettingOptOutPresenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  /**
   * Nothing is cached here: each get builds a new presenter and asks both providers again.
   */
  @Override
  public SettingOptOutPresenter get() {
    return newInstance(
        preferenceRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static SettingOptOutPresenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new SettingOptOutPresenter_Factory(preferenceRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * The argument order must match the presenter constructor: the preference repository first, then
   * the Kinesis repository.
   */
  public static SettingOptOutPresenter newInstance(
      PreferenceRepository preferenceRepository,
      KinesisRepository kinesisRepository) {
    return new SettingOptOutPresenter(preferenceRepository, kinesisRepository);
  }
}
