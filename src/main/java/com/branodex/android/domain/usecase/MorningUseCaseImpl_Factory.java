/*
 * Builds MorningUseCaseImpl objects for Dagger from five repository providers: credential, weather
 * news, fortune, article and banner. The public constructor and the static create only store the
 * providers, so no repository is resolved until get() is called. Each get() asks every provider
 * for an instance, in field order, and passes the five results to newInstance, which calls the
 * MorningUseCaseImpl constructor. newInstance can also be called directly with ready repositories,
 * which skips the providers.
 */
package com.branodex.android.domain.usecase;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.BannerRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.FortuneRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MorningUseCaseImpl_Factory implements Factory<MorningUseCaseImpl> {
  /**
   * Providers are stored instead of resolved repositories, so every get() fetches its dependencies
   * fresh. None is null-checked, so a null provider fails with a NullPointerException only once
   * get() runs.
   */
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<FortuneRepository> fortuneRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<BannerRepository> bannerRepositoryProvider;

  public MorningUseCaseImpl_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<FortuneRepository> fortuneRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<BannerRepository> bannerRepositoryProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.fortuneRepositoryProvider = fortuneRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
  }

  /**
   * Nothing is cached here, so two get() calls build two separate MorningUseCaseImpl objects. They
   * share a repository only if that repository's provider returns the same instance both times.
   */
  @Override
  public MorningUseCaseImpl get() {
    return newInstance(
        credentialRepositoryProvider.get(),
        weatherNewsRepositoryProvider.get(),
        fortuneRepositoryProvider.get(),
        articleRepositoryProvider.get(),
        bannerRepositoryProvider.get());
  }

  public static MorningUseCaseImpl_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<FortuneRepository> fortuneRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<BannerRepository> bannerRepositoryProvider) {
    return new MorningUseCaseImpl_Factory(
        credentialRepositoryProvider,
        weatherNewsRepositoryProvider,
        fortuneRepositoryProvider,
        articleRepositoryProvider,
        bannerRepositoryProvider);
  }

  /**
   * Arguments pass straight through to the constructor in the same order. This is the one place
   * that constructor is called, so a change to its parameters needs the same change here, in get()
   * and in create.
   */
  public static MorningUseCaseImpl newInstance(
      CredentialRepository credentialRepository,
      WeatherNewsRepository weatherNewsRepository,
      FortuneRepository fortuneRepository,
      ArticleRepository articleRepository,
      BannerRepository bannerRepository) {
    return new MorningUseCaseImpl(
        credentialRepository,
        weatherNewsRepository,
        fortuneRepository,
        articleRepository,
        bannerRepository);
  }
}
