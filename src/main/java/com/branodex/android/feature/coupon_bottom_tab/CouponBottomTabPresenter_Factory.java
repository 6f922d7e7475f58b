/*
 * Builds CouponBottomTabPresenter instances from two providers, one for the tab session manager
 * and one for the log repository. get asks each provider for a value on every call and passes both
 * values to newInstance. A presenter shares its dependencies with others only if the supplied
 * providers return the same objects. create builds the factory, and newInstance builds a presenter
 * from values already in hand without going through any provider.
 */
package com.branodex.android.feature.coupon_bottom_tab;

import com.branodex.android.articletabs.TabSessionManagerImpl;
import com.branodex.android.domain.repository.BranodexLogRepository;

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
public final class CouponBottomTabPresenter_Factory implements Factory<CouponBottomTabPresenter> {
  private final Provider<TabSessionManagerImpl> tabSessionManagerProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  public CouponBottomTabPresenter_Factory(
      Provider<TabSessionManagerImpl> tabSessionManagerProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    this.tabSessionManagerProvider = tabSessionManagerProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
  }

  @Override
  public CouponBottomTabPresenter get() {
    // The providers are read in constructor-argument order: the session manager first, then the
    // log repository.
    return newInstance(tabSessionManagerProvider.get(), branodexLogRepositoryProvider.get());
  }

  public static CouponBottomTabPresenter_Factory create(
      Provider<TabSessionManagerImpl> tabSessionManagerProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    return new CouponBottomTabPresenter_Factory(tabSessionManagerProvider, branodexLogRepositoryProvider);
  }

  public static CouponBottomTabPresenter newInstance(TabSessionManagerImpl tabSessionManager,
      BranodexLogRepository branodexLogRepository) {
    return new CouponBottomTabPresenter(tabSessionManager, branodexLogRepository);
  }
}
