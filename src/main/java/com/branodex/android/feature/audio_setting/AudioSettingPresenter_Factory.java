/*
 * Builds AudioSettingPresenter instances for Dagger from three providers: an
 * ActivityScopedNavigator, a KinesisRepository and a PreferenceRepository. get resolves all three
 * providers on every call and forwards them to newInstance. newInstance is static, so a component
 * can construct the presenter without holding a factory.
 */
package com.branodex.android.feature.audio_setting;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioSettingPresenter_Factory implements Factory<AudioSettingPresenter> {
  /**
   * The provider is kept rather than resolved up front, so each get can receive a new navigator if
   * the provider yields one.
   */
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public AudioSettingPresenter_Factory(Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public AudioSettingPresenter get() {
    // Arguments are evaluated left to right, so a navigator provider that throws stops the call
    // before either repository is requested.
    return newInstance(navigatorProvider.get(), kinesisRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static AudioSettingPresenter_Factory create(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new AudioSettingPresenter_Factory(navigatorProvider, kinesisRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * The argument order must match the presenter constructor: navigator, then KinesisRepository,
   * then PreferenceRepository.
   */
  public static AudioSettingPresenter newInstance(ActivityScopedNavigator navigator,
      KinesisRepository kinesisRepository, PreferenceRepository preferenceRepository) {
    return new AudioSettingPresenter(navigator, kinesisRepository, preferenceRepository);
  }
}
