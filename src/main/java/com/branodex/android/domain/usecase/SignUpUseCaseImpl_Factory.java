/*
 * Creates SignUpUseCaseImpl objects for Dagger from twelve repository providers. Besides
 * preference, device info, login, util, A/B testing, credential, channel navigation and tab
 * preference repositories, they cover the Adjust, Facebook, Firebase Analytics and Firebase
 * Crashlytics repositories. The constructor and create only keep the providers. get() resolves all
 * twelve, in field order, and passes them to newInstance, which calls the SignUpUseCaseImpl
 * constructor with the same ordering. Calling newInstance directly needs all twelve repositories
 * up front and skips the providers entirely. No step caches a result, so every get() builds a
 * fresh use case.
 */
package com.branodex.android.domain.usecase;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AdjustRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FacebookRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;
import com.branodex.android.domain.repository.UtilRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignUpUseCaseImpl_Factory implements Factory<SignUpUseCaseImpl> {
  /**
   * The twelve provider fields follow the order of the constructor parameters, get() calls and
   * newInstance arguments. Keeping that order in all four places is what keeps each repository
   * paired with the right SignUpUseCaseImpl parameter when one is added or removed.
   */
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UtilRepository> utilRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  private final Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider;

  private final Provider<AdjustRepository> adjustRepositoryProvider;

  private final Provider<FacebookRepository> facebookRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider;

  private final Provider<FirebaseCrashlyticsRepository> firebaseCrashlyticsRepositoryProvider;

  /**
   * Only assigns fields and calls no provider, so creating the factory never triggers repository
   * construction or its failures. Null providers are accepted here and only surface as a
   * NullPointerException when get() runs.
   */
  public SignUpUseCaseImpl_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UtilRepository> utilRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider,
      Provider<FacebookRepository> facebookRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider,
      Provider<FirebaseCrashlyticsRepository> firebaseCrashlyticsRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.utilRepositoryProvider = utilRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.tabPreferenceRepositoryProvider = tabPreferenceRepositoryProvider;
    this.adjustRepositoryProvider = adjustRepositoryProvider;
    this.facebookRepositoryProvider = facebookRepositoryProvider;
    this.firebaseAnalyticsRepositoryProvider = firebaseAnalyticsRepositoryProvider;
    this.firebaseCrashlyticsRepositoryProvider = firebaseCrashlyticsRepositoryProvider;
  }

  /**
   * Calls all twelve providers on every invocation, even ones the sign-up flow may not use in a
   * given path. A provider that throws stops construction, and the providers listed after it are
   * not called. Java evaluates arguments left to right, so the preference provider runs first and
   * the Firebase Crashlytics provider last.
   */
  @Override
  public SignUpUseCaseImpl get() {
    return newInstance(
        preferenceRepositoryProvider.get(),
        deviceInfoRepositoryProvider.get(),
        loginRepositoryProvider.get(),
        utilRepositoryProvider.get(),
        abTestingsRepositoryProvider.get(),
        credentialRepositoryProvider.get(),
        channelNavigationRepositoryProvider.get(),
        tabPreferenceRepositoryProvider.get(),
        adjustRepositoryProvider.get(),
        facebookRepositoryProvider.get(),
        firebaseAnalyticsRepositoryProvider.get(),
        firebaseCrashlyticsRepositoryProvider.get());
  }

  /**
   * Same effect as the public constructor, offered as a static entry point; the twelve providers
   * must be passed in this exact order.
   */
  public static SignUpUseCaseImpl_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UtilRepository> utilRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider,
      Provider<FacebookRepository> facebookRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider,
      Provider<FirebaseCrashlyticsRepository> firebaseCrashlyticsRepositoryProvider) {
    return new SignUpUseCaseImpl_Factory(
        preferenceRepositoryProvider,
        deviceInfoRepositoryProvider,
        loginRepositoryProvider,
        utilRepositoryProvider,
        abTestingsRepositoryProvider,
        credentialRepositoryProvider,
        channelNavigationRepositoryProvider,
        tabPreferenceRepositoryProvider,
        adjustRepositoryProvider,
        facebookRepositoryProvider,
        firebaseAnalyticsRepositoryProvider,
        firebaseCrashlyticsRepositoryProvider);
  }

  /**
   * The only call site of the SignUpUseCaseImpl constructor in this factory. A change to that
   * constructor's parameter list or order has to be mirrored here, in get() and in create, or the
   * wrong repository ends up in a parameter.
   */
  public static SignUpUseCaseImpl newInstance(PreferenceRepository preferenceRepository,
      DeviceInfoRepository deviceInfoRepository, LoginRepository loginRepository,
      UtilRepository utilRepository, ABTestingsRepository abTestingsRepository,
      CredentialRepository credentialRepository,
      ChannelNavigationRepository channelNavigationRepository,
      TabPreferenceRepository tabPreferenceRepository, AdjustRepository adjustRepository,
      FacebookRepository facebookRepository,
      FirebaseAnalyticsRepository firebaseAnalyticsRepository,
      FirebaseCrashlyticsRepository firebaseCrashlyticsRepository) {
    return new SignUpUseCaseImpl(
        preferenceRepository,
        deviceInfoRepository,
        loginRepository,
        utilRepository,
        abTestingsRepository,
        credentialRepository,
        channelNavigationRepository,
        tabPreferenceRepository,
        adjustRepository,
        facebookRepository,
        firebaseAnalyticsRepository,
        firebaseCrashlyticsRepository);
  }
}
