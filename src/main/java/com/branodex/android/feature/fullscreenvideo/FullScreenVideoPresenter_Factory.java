/*
 * Builds FullScreenVideoPresenter instances from an ArticleRepository provider. Through get, the
 * provider is queried on every call and a new presenter is returned each time. The static
 * newInstance lets callers that already hold a repository construct a presenter directly, and
 * create wraps a provider in a new factory.
 */
package com.branodex.android.feature.fullscreenvideo;

import com.branodex.android.domain.repository.ArticleRepository;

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
public final class FullScreenVideoPresenter_Factory implements Factory<FullScreenVideoPresenter> {
  private final Provider<ArticleRepository> repositoryProvider;

  public FullScreenVideoPresenter_Factory(Provider<ArticleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FullScreenVideoPresenter get() {
    // Asks the provider on each call, so the repository instance depends on how that provider is
    // scoped.
    return newInstance(repositoryProvider.get());
  }

  public static FullScreenVideoPresenter_Factory create(Provider<ArticleRepository> repositoryProvider) {
    return new FullScreenVideoPresenter_Factory(repositoryProvider);
  }

  public static FullScreenVideoPresenter newInstance(ArticleRepository repository) {
    return new FullScreenVideoPresenter(repository);
  }
}
