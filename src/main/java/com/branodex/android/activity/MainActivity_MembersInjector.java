/*
 * Dagger members injector that fills the injectable fields of MainActivity from five providers.
 * The instance method injectMembers resolves each provider and hands the value to a static setter,
 * while the static setters can also be called on their own to set a single field. The presenter
 * goes through the base activity's injector, the two navigators are fetched eagerly, and the
 * conversion service and bid API are wrapped as lazy handles so nothing is created until the
 * activity first asks for them.
 */
package com.branodex.android.activity;

import com.branodex.android.data.net.adapi.BidApi;
import com.branodex.android.data.net.adapi.ConversionService;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ConversionService> conversionServiceProvider;

  private final Provider<BidApi> bidApiProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ConversionService> conversionServiceProvider,
      Provider<BidApi> bidApiProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.conversionServiceProvider = conversionServiceProvider;
    this.bidApiProvider = bidApiProvider;
  }

  /**
   * Factory with the same arguments as the constructor; it returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ConversionService> conversionServiceProvider,
      Provider<BidApi> bidApiProvider) {
    return new MainActivity_MembersInjector(
        presenterProvider,
        navigatorProvider,
        activityScopedNavigatorProvider,
        conversionServiceProvider,
        bidApiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The presenter is set first, through the base activity injector, so the base class field is
    // filled before the fields declared on MainActivity itself.
    BasePresenterActivity_MembersInjector.<MainPresenter>injectPresenter(
        instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectActivityScopedNavigator(instance, activityScopedNavigatorProvider.get());
    // DoubleCheck.lazy calls the provider only on the first get() of the handle and keeps that
    // instance for later calls, so these two services are not built during injection.
    injectConversionService(instance, DoubleCheck.lazy(conversionServiceProvider));
    injectBidApi(instance, DoubleCheck.lazy(bidApiProvider));
  }

  /**
   * Each static setter writes the field directly, so the field must be visible from this package
   * and must not be private.
   */
  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectActivityScopedNavigator(
      MainActivity instance, ActivityScopedNavigator activityScopedNavigator) {
    instance.activityScopedNavigator = activityScopedNavigator;
  }

  public static void injectConversionService(
      MainActivity instance, Lazy<ConversionService> conversionService) {
    instance.conversionService = conversionService;
  }

  public static void injectBidApi(MainActivity instance, Lazy<BidApi> bidApi) {
    instance.bidApi = bidApi;
  }
}
