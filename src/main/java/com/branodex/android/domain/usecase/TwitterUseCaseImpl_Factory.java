/*
 * Supplies TwitterUseCaseImpl objects for Dagger from providers of the Twitter, login and
 * preference repositories. The factory stores the three providers at construction, or through
 * create, and calls none of them then. Each get() resolves all three in that order and builds a
 * new use case through newInstance. newInstance takes ready repositories directly and holds the
 * only constructor call.
 */
package com.branodex.android.domain.usecase;

import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.TwitterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TwitterUseCaseImpl_Factory implements Factory<TwitterUseCaseImpl> {
  private final Provider<TwitterRepository> twitterRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public TwitterUseCaseImpl_Factory(Provider<TwitterRepository> twitterRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.twitterRepositoryProvider = twitterRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * A new TwitterUseCaseImpl is built on every call, and the three providers are called again each
   * time.
   */
  @Override
  public TwitterUseCaseImpl get() {
    return newInstance(twitterRepositoryProvider.get(), loginRepositoryProvider.get(),
        preferenceRepositoryProvider.get());
  }

  public static TwitterUseCaseImpl_Factory create(
      Provider<TwitterRepository> twitterRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new TwitterUseCaseImpl_Factory(twitterRepositoryProvider, loginRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Arguments must stay in the Twitter, login, preference order that the TwitterUseCaseImpl
   * constructor expects.
   */
  public static TwitterUseCaseImpl newInstance(TwitterRepository twitterRepository,
      LoginRepository loginRepository, PreferenceRepository preferenceRepository) {
    return new TwitterUseCaseImpl(twitterRepository, loginRepository, preferenceRepository);
  }
}
