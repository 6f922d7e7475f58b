/*
 * Adapts the generated ArticleVideoPresenter_Factory to the Factory interface. create forwards the
 * caller's scope, article id and two locations unchanged to the delegate's get(), which adds the
 * injected dependencies. The static create wraps one instance in an InstanceFactory, so the
 * component hands out that same object every time.
 */
package com.branodex.android.feature.articledetail_video;

import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class Factory_Impl implements Factory {
  // The only state; every presenter this adapter creates comes from this delegate.
  private final ArticleVideoPresenter_Factory delegateFactory;

  Factory_Impl(ArticleVideoPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Matched by position: location becomes the delegate's sourceLocation and location2 its
  // cacheLocation, so swapping them at the call site swaps their roles in the presenter.
  @Override
  public ArticleVideoPresenter create(CoroutineScope scope, long articleId, Location location,
      Location location2) {
    return delegateFactory.get(scope, articleId, location, location2);
  }

  // Wraps one new adapter per call; the component calls this once in initialize() and reuses the
  // resulting provider.
  public static Provider<Factory> create(ArticleVideoPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
