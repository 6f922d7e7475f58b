/*
 * Dagger factory for AppLaunchDataRepository, which draws on user data, launch, Kinesis,
 * preference and adjust repositories plus a Context. get() resolves five dependencies eagerly, but
 * passes Kinesis as a Lazy so that it is created only when the repository first asks for it. The
 * singleton scope recorded above is applied by the component holding this factory; get() itself
 * creates a new repository on every call.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.AdjustRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLaunchDataRepository_Factory implements Factory<AppLaunchDataRepository> {
  // The user data dependency is typed as the concrete UserDataRepository class, unlike the domain
  // interfaces used for the other repositories.
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AdjustRepository> adjustRepositoryProvider;

  private final Provider<Context> contextProvider;

  public AppLaunchDataRepository_Factory(
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider, Provider<Context> contextProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.adjustRepositoryProvider = adjustRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLaunchDataRepository get() {
    // DoubleCheck.lazy turns the Kinesis provider into a Lazy that calls provider.get() at most
    // once, on its first use, and returns the cached result afterwards. Replacing it with
    // kinesisRepositoryProvider.get() would create the Kinesis repository at launch-repository
    // construction time and would require changing newInstance() and the constructor to accept a
    // plain instance.
    return newInstance(userDataRepositoryProvider.get(), launchRepositoryProvider.get(), DoubleCheck.lazy(kinesisRepositoryProvider), preferenceRepositoryProvider.get(), adjustRepositoryProvider.get(), contextProvider.get());
  }

  public static AppLaunchDataRepository_Factory create(
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider, Provider<Context> contextProvider) {
    return new AppLaunchDataRepository_Factory(userDataRepositoryProvider, launchRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, adjustRepositoryProvider, contextProvider);
  }

  // Callers of newInstance() must supply the Kinesis repository as a Lazy, for example through
  // DoubleCheck.lazy, and keep the argument order in step with the AppLaunchDataRepository
  // constructor.
  public static AppLaunchDataRepository newInstance(UserDataRepository userDataRepository,
      LaunchRepository launchRepository, Lazy<KinesisRepository> kinesisRepository,
      PreferenceRepository preferenceRepository, AdjustRepository adjustRepository,
      Context context) {
    return new AppLaunchDataRepository(userDataRepository, launchRepository, kinesisRepository, preferenceRepository, adjustRepository, context);
  }
}
