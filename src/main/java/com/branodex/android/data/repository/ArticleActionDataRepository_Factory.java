/*
 * Dagger factory for ArticleActionDataRepository, which depends on an AppCompatActivity together
 * with the article, favorite, credential and image repositories. get() resolves all five providers
 * eagerly and forwards them to newInstance(), which calls the constructor. No scope is recorded,
 * so each get() gives a separate repository bound to whichever activity the provider returns at
 * that moment.
 */
package com.branodex.android.data.repository;

import androidx.appcompat.app.AppCompatActivity;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.ImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleActionDataRepository_Factory implements Factory<ArticleActionDataRepository> {
  // Because the repository takes an activity, the activity provider must return a live
  // AppCompatActivity whenever get() is called. A repository built from it holds that activity for
  // as long as the repository is kept.
  private final Provider<AppCompatActivity> appCompatActivityProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  public ArticleActionDataRepository_Factory(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider) {
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public ArticleActionDataRepository get() {
    // The providers are invoked once each, in constructor order. None of them is lazy, so every
    // dependency is created before the repository is, and a failure in any provider stops
    // construction.
    return newInstance(appCompatActivityProvider.get(), articleRepositoryProvider.get(), favoriteRepositoryProvider.get(), credentialRepositoryProvider.get(), imageRepositoryProvider.get());
  }

  public static ArticleActionDataRepository_Factory create(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider) {
    return new ArticleActionDataRepository_Factory(appCompatActivityProvider, articleRepositoryProvider, favoriteRepositoryProvider, credentialRepositoryProvider, imageRepositoryProvider);
  }

  // newInstance() mirrors the ArticleActionDataRepository constructor argument for argument.
  // Changing the constructor's dependencies requires updating this method, get(), create() and the
  // provider fields together.
  public static ArticleActionDataRepository newInstance(AppCompatActivity appCompatActivity,
      ArticleRepository articleRepository, FavoriteRepository favoriteRepository,
      CredentialRepository credentialRepository, ImageRepository imageRepository) {
    return new ArticleActionDataRepository(appCompatActivity, articleRepository, favoriteRepository, credentialRepository, imageRepository);
  }
}
