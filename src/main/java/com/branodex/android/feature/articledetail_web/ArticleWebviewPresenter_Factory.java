package com.branodex.android.feature.articledetail_web;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleWebviewPresenter_Factory implements Factory<ArticleWebviewPresenter> {
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  public ArticleWebviewPresenter_Factory(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public ArticleWebviewPresenter get() {
    return provideInstance(navigatorProvider, preferenceRepositoryProvider, kinesisRepositoryProvider, credentialRepositoryProvider);
  }

  public static ArticleWebviewPresenter_Factory create(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new ArticleWebviewPresenter_Factory(navigatorProvider, preferenceRepositoryProvider, kinesisRepositoryProvider, credentialRepositoryProvider);
  }

  public static ArticleWebviewPresenter newArticleWebviewPresenter(
      ActivityScopedNavigator navigator, PreferenceRepository preferenceRepository,
      Lazy<KinesisRepository> kinesisRepository, CredentialRepository credentialRepository) {
    return new ArticleWebviewPresenter(navigator, preferenceRepository, kinesisRepository, credentialRepository);
  }

  public static ArticleWebviewPresenter provideInstance(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new ArticleWebviewPresenter(
        navigatorProvider.get(),
        preferenceRepositoryProvider.get(),
        DoubleCheck.lazy(kinesisRepositoryProvider),
        credentialRepositoryProvider.get());
  }
}
