/*
 * Creates DeviceInfoUseCaseImpl for Dagger from a Context and providers of device info,
 * preference, credential and Firebase Messaging repositories. The constructor and create store the
 * five providers. get resolves each one and forwards them to newInstance, which calls the use case
 * constructor with the same argument order.
 */
package com.branodex.android.domain.usecase;

import android.content.Context;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FirebaseMessagingRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceInfoUseCaseImpl_Factory implements Factory<DeviceInfoUseCaseImpl> {
  /**
   * Like the other four provider fields, this is set once in the constructor and never changed, so
   * one factory can serve any number of get calls.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider;

  public DeviceInfoUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.firebaseMessagingRepositoryProvider = firebaseMessagingRepositoryProvider;
  }

  @Override
  public DeviceInfoUseCaseImpl get() {
    // Java evaluates arguments left to right, so the providers are queried Context first and
    // Firebase Messaging last. Any exception propagates and no instance is built; each successful
    // call returns a new DeviceInfoUseCaseImpl.
    return newInstance(contextProvider.get(), deviceInfoRepositoryProvider.get(), preferenceRepositoryProvider.get(), credentialRepositoryProvider.get(), firebaseMessagingRepositoryProvider.get());
  }

  /**
   * Static equivalent of the public constructor, taking the same five providers in the same order.
   */
  public static DeviceInfoUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider) {
    return new DeviceInfoUseCaseImpl_Factory(contextProvider, deviceInfoRepositoryProvider, preferenceRepositoryProvider, credentialRepositoryProvider, firebaseMessagingRepositoryProvider);
  }

  /**
   * Mixes an Android Context with four repository types; the Context is passed to the use case
   * constructor as received.
   */
  public static DeviceInfoUseCaseImpl newInstance(Context context,
      DeviceInfoRepository deviceInfoRepository, PreferenceRepository preferenceRepository,
      CredentialRepository credentialRepository,
      FirebaseMessagingRepository firebaseMessagingRepository) {
    return new DeviceInfoUseCaseImpl(context, deviceInfoRepository, preferenceRepository, credentialRepository, firebaseMessagingRepository);
  }
}
