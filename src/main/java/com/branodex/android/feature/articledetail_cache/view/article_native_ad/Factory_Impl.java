/*
 * Implements the Factory interface by forwarding each create call to one
 * ArticleNativeAdPresenter_Factory. Every call therefore yields a new presenter built from the
 * call's arguments plus dependencies from the component's providers.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad;

import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Factory_Impl implements Factory {
  private final ArticleNativeAdPresenter_Factory delegateFactory;

  Factory_Impl(ArticleNativeAdPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Arguments pass through unchanged, and the parameter cs becomes the presenter's scope.
  @Override
  public ArticleNativeAdPresenter create(CoroutineScope cs, long articleId,
      Location sourceLocation, Location lastLocation, String uuid, String bidId) {
    return delegateFactory.get(cs, articleId, sourceLocation, lastLocation, uuid, bidId);
  }

  // InstanceFactory returns this one Factory_Impl on every get, so all callers share it.
  public static Provider<Factory> create(
      ArticleNativeAdPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
