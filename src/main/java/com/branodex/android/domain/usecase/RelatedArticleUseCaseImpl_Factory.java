/*
 * Supplies RelatedArticleUseCaseImpl objects for Dagger from three providers: credential,
 * related-article and article repositories. Building the factory, through the constructor or
 * create, only stores the providers. Resolution is deferred to get(), which pulls one repository
 * from each provider, in field order, and hands them to newInstance. newInstance holds the only
 * call to the RelatedArticleUseCaseImpl constructor and can be used directly with ready
 * repositories.
 */
package com.branodex.android.domain.usecase;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.RelatedArticleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelatedArticleUseCaseImpl_Factory implements Factory<RelatedArticleUseCaseImpl> {
  /**
   * The provider is kept and resolved on each get(), not once at construction; a null provider
   * only fails when get() calls it.
   */
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<RelatedArticleRepository> relatedArticleRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  public RelatedArticleUseCaseImpl_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.relatedArticleRepositoryProvider = relatedArticleRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  /**
   * Returns a new RelatedArticleUseCaseImpl on every call, since the result is not stored. Any
   * repository sharing depends on what each provider returns.
   */
  @Override
  public RelatedArticleUseCaseImpl get() {
    return newInstance(
        credentialRepositoryProvider.get(),
        relatedArticleRepositoryProvider.get(),
        articleRepositoryProvider.get());
  }

  public static RelatedArticleUseCaseImpl_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<RelatedArticleRepository> relatedArticleRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new RelatedArticleUseCaseImpl_Factory(
        credentialRepositoryProvider,
        relatedArticleRepositoryProvider,
        articleRepositoryProvider);
  }

  /**
   * Argument order must match the RelatedArticleUseCaseImpl constructor, which takes credential,
   * related-article, then article repository.
   */
  public static RelatedArticleUseCaseImpl newInstance(
      CredentialRepository credentialRepository,
      RelatedArticleRepository relatedArticleRepository,
      ArticleRepository articleRepository) {
    return new RelatedArticleUseCaseImpl(
        credentialRepository,
        relatedArticleRepository,
        articleRepository);
  }
}
