/*
 * Provides RelatedArticleDateRepository objects whose only dependency is a RelatedArticleService
 * from the serviceapi network package. get() resolves the service on each call and passes it
 * through newInstance, so every call returns a new repository over whatever service instance the
 * provider supplies.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.RelatedArticleService;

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
public final class RelatedArticleDateRepository_Factory implements Factory<RelatedArticleDateRepository> {
  // Stored unchanged and not called until get(), so creating the factory does not create the
  // service.
  private final Provider<RelatedArticleService> relatedArticleServiceProvider;

  public RelatedArticleDateRepository_Factory(
      Provider<RelatedArticleService> relatedArticleServiceProvider) {
    this.relatedArticleServiceProvider = relatedArticleServiceProvider;
  }

  @Override
  public RelatedArticleDateRepository get() {
    return newInstance(relatedArticleServiceProvider.get());
  }

  public static RelatedArticleDateRepository_Factory create(
      Provider<RelatedArticleService> relatedArticleServiceProvider) {
    return new RelatedArticleDateRepository_Factory(relatedArticleServiceProvider);
  }

  // Builds the repository directly from an already resolved service, without checks.
  public static RelatedArticleDateRepository newInstance(
      RelatedArticleService relatedArticleService) {
    return new RelatedArticleDateRepository(relatedArticleService);
  }
}
