/*
 * Creates PushedArticleListPresenter instances from a tab article repository and an article list
 * dependency. Both providers are resolved on every request, so no instance is cached here.
 */
package com.branodex.android.feature.articlelist_push;

import com.branodex.android.domain.repository.TabArticleRepository;
import com.branodex.android.feature.articlelist.ArticleListDependency;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushedArticleListPresenter_Factory implements Factory<PushedArticleListPresenter> {
  private final Provider<TabArticleRepository> repositoryProvider;

  private final Provider<ArticleListDependency> dependencyProvider;

  public PushedArticleListPresenter_Factory(Provider<TabArticleRepository> repositoryProvider,
      Provider<ArticleListDependency> dependencyProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PushedArticleListPresenter get() {
    // Each get() resolves both providers again and builds a new presenter.
    return provideInstance(repositoryProvider, dependencyProvider);
  }

  /**
   * Static form of get(): it pulls the repository first, then the dependency, and passes both to
   * the constructor.
   */
  public static PushedArticleListPresenter provideInstance(
      Provider<TabArticleRepository> repositoryProvider,
      Provider<ArticleListDependency> dependencyProvider) {
    return new PushedArticleListPresenter(repositoryProvider.get(), dependencyProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static PushedArticleListPresenter_Factory create(
      Provider<TabArticleRepository> repositoryProvider,
      Provider<ArticleListDependency> dependencyProvider) {
    return new PushedArticleListPresenter_Factory(repositoryProvider, dependencyProvider);
  }

  /**
   * Takes ready values instead of providers, for a caller that already holds the repository and
   * dependency, such as a component building the presenter inline.
   */
  public static PushedArticleListPresenter newPushedArticleListPresenter(
      TabArticleRepository repository, ArticleListDependency dependency) {
    return new PushedArticleListPresenter(repository, dependency);
  }
}
