/*
 * Creates MetapsGamePresenter instances from a UserDataRepository and a KinesisRepository. get()
 * delegates to provideInstance, which pulls one value from each provider per call and constructs a
 * new presenter; newMetapsGamePresenter does the same from repositories that are already resolved.
 * The factory keeps only the two providers and caches no presenter, so every get() yields a
 * distinct instance.
 */
package com.branodex.android.feature.metapsgame;

import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MetapsGamePresenter_Factory implements Factory<MetapsGamePresenter> {
  private final Provider<UserDataRepository> userDataRepositoryProvider;
  private final Provider<KinesisRepository> kinesisRepositoryProvider;
  public MetapsGamePresenter_Factory(
      Provider<UserDataRepository> userDataRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }
  @Override
  public MetapsGamePresenter get() {
    return provideInstance(userDataRepositoryProvider, kinesisRepositoryProvider);
  }

  public static MetapsGamePresenter_Factory create(
      Provider<UserDataRepository> userDataRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new MetapsGamePresenter_Factory(userDataRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Used when the repositories are already in hand, skipping the providers entirely.
   */
  public static MetapsGamePresenter newMetapsGamePresenter(
      UserDataRepository userDataRepository, KinesisRepository kinesisRepository) {
    return new MetapsGamePresenter(userDataRepository, kinesisRepository);
  }

  public static MetapsGamePresenter provideInstance(
      Provider<UserDataRepository> userDataRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    // Providers are resolved in constructor order, user data first and then Kinesis; neither
    // result is checked for null here.
    return new MetapsGamePresenter(userDataRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
