/*
 * Dagger factory that builds AlogDataRepository from four providers: get delegates to
 * provideInstance, which pulls one value from each provider and passes them to the constructor,
 * while newAlogDataRepository takes values that are already resolved. No instance is cached here,
 * so each get call constructs a new repository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlogDataRepository_Factory implements Factory<AlogDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  /**
   * Stores the providers unresolved; none is asked for a value until get runs, so creating the
   * factory creates no dependency.
   */
  public AlogDataRepository_Factory(Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public AlogDataRepository get() {
    // Every call asks each provider again and returns a new repository object; the dependencies
    // inside are shared between results only if the providers themselves return the same ones.
    return provideInstance(contextProvider, preferenceRepositoryProvider, userDataRepositoryProvider, kinesisRepositoryProvider);
  }

  public static AlogDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AlogDataRepository_Factory(contextProvider, preferenceRepositoryProvider, userDataRepositoryProvider, kinesisRepositoryProvider);
  }

  public static AlogDataRepository provideInstance(Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    // Arguments follow the constructor's parameter order: context, preferences, user data,
    // Kinesis; if a provider throws here, the exception leaves get and no repository is built.
    return new AlogDataRepository(contextProvider.get(), preferenceRepositoryProvider.get(), userDataRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static AlogDataRepository newAlogDataRepository(Context context,
      PreferenceRepository preferenceRepository, UserDataRepository userDataRepository,
      KinesisRepository kinesisRepository) {
    return new AlogDataRepository(context, preferenceRepository, userDataRepository, kinesisRepository);
  }
}
