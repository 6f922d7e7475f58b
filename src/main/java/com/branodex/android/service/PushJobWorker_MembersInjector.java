package com.branodex.android.service;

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
public final class PushJobWorker_MembersInjector implements MembersInjector<PushJobWorker> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;


  public PushJobWorker_MembersInjector(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static MembersInjector<PushJobWorker> create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new PushJobWorker_MembersInjector(preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(PushJobWorker instance) {
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.service.PushJobWorker.preferenceRepository")
  public static void injectPreferenceRepository(PushJobWorker instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }
}
