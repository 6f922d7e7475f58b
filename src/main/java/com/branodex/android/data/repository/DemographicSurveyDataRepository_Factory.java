/*
 * Builds DemographicSurveyDataRepository instances for injection from a CredentialRepository and a
 * ServiceApiV2Adapter. get pulls one of each from the stored providers and hands them to
 * newInstance.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding as unscoped, so repeated get calls never share a
 * repository object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DemographicSurveyDataRepository_Factory implements Factory<DemographicSurveyDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  public DemographicSurveyDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public DemographicSurveyDataRepository get() {
    // The credential repository is requested before the adapter. If either provider throws, no
    // repository is built and the exception reaches the caller of get.
    return newInstance(credentialRepositoryProvider.get(), serviceApiV2AdapterProvider.get());
  }

  public static DemographicSurveyDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new DemographicSurveyDataRepository_Factory(credentialRepositoryProvider, serviceApiV2AdapterProvider);
  }

  /**
   * Parameter order matches the constructor, credential repository first and adapter second, with
   * no null checks.
   */
  public static DemographicSurveyDataRepository newInstance(
      CredentialRepository credentialRepository, ServiceApiV2Adapter serviceApiV2Adapter) {
    return new DemographicSurveyDataRepository(credentialRepository, serviceApiV2Adapter);
  }
}
