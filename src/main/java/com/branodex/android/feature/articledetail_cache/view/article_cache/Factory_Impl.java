/*
 * Adapts ArticleCachePresenter_Factory to the Factory interface. create forwards its four
 * arguments unchanged to the wrapped factory's get, which builds a new presenter each time.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache;

import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final ArticleCachePresenter_Factory factory;

  Factory_Impl(ArticleCachePresenter_Factory factory) {
    this.factory = factory;
  }

  @Override
  public ArticleCachePresenter create(CoroutineScope scope, long articleId,
      Location sourceLocation, Location lastLocation) {
    return factory.get(scope, articleId, sourceLocation, lastLocation);
  }

  /**
   * InstanceFactory always returns this one Factory_Impl, so every caller of the returned provider
   * shares it.
   */
  public static Provider<Factory> create(ArticleCachePresenter_Factory factory) {
    return InstanceFactory.create(new Factory_Impl(factory));
  }
}
