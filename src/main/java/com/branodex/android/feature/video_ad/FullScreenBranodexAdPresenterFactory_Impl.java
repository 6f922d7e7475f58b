/*
 * Lets callers create FullScreenBranodexAdPresenter instances from per-ad runtime arguments
 * through the FullScreenBranodexAdPresenterFactory interface. The static create wraps one adapter
 * in a provider. Each create call on the adapter hands its arguments to the delegate's get, and
 * the delegate was built with the component's providers.
 */
package com.branodex.android.feature.video_ad;

import com.branodex.android.entity.log.Location;
import com.branodex.android.feature.video_ad.branodex.FullScreenBranodexAdContract;
import com.branodex.android.feature.video_ad.branodex.FullScreenBranodexAdPresenter;
import com.branodex.android.feature.video_ad.branodex.FullScreenBranodexAdPresenter_Factory;
import com.branodex.client.schema.common.AdPosition;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the delegate factory to FullScreenBranodexAdPresenterFactory. The runtime arguments are
 * forwarded unchanged in the same order, from view through location.
 */
@DaggerGenerated
public final class FullScreenBranodexAdPresenterFactory_Impl implements FullScreenBranodexAdPresenterFactory {
  private final FullScreenBranodexAdPresenter_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains an adapter only through the static
   * create.
   */
  FullScreenBranodexAdPresenterFactory_Impl(FullScreenBranodexAdPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FullScreenBranodexAdPresenter create(FullScreenBranodexAdContract.View view, String articleId,
      AdPosition position, long articlePosition, Location location) {
    return delegateFactory.get(view, articleId, position, articlePosition, location);
  }

  public static Provider<FullScreenBranodexAdPresenterFactory> create(
      FullScreenBranodexAdPresenter_Factory delegateFactory) {
    // The adapter holds nothing besides its delegate, so one shared instance can serve every
    // caller with no per-call setup.
    return InstanceFactory.create(new FullScreenBranodexAdPresenterFactory_Impl(delegateFactory));
  }
}
