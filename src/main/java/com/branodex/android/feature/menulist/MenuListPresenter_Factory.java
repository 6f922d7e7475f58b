/*
 * Creates MenuListPresenter instances whose CoroutineScope is supplied by the caller. All other
 * constructor arguments come from stored providers. The providers are captured once at
 * construction and resolved only inside get, so each presenter receives whatever those providers
 * return at that moment. Instances are set up through create, and presenters are built through
 * get, which forwards to newInstance.
 */
package com.branodex.android.feature.menulist;

import android.content.Context;

import com.branodex.android.data.repository.CacheManager;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MenuListPresenter_Factory {
  /**
   * Each provider field is resolved once per presenter in get, never at construction.
   */
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  /**
   * Supplies the ActivityScopedNavigator that is passed as the presenter's navigator argument.
   */
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<Context> contextProvider;

  public MenuListPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<Context> contextProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.platformLinkRepositoryProvider = platformLinkRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Equivalent to the constructor, taking the same providers in the same order.
   */
  public static MenuListPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<Context> contextProvider) {
    return new MenuListPresenter_Factory(navigationActionFlowProvider, platformLinkRepositoryProvider, kinesisRepositoryProvider, navigatorProvider, loginRepositoryProvider, abTestingsRepositoryProvider, cacheManagerProvider, contextProvider);
  }

  /**
   * Takes resolved values, except the AB testing repository, which arrives as a Lazy. The argument
   * order matches the presenter constructor.
   */
  public static MenuListPresenter newInstance(CoroutineScope coroutineScope,
      NavigationActionFlow navigationActionFlow,
      PlatformLinkRepository platformLinkRepository, KinesisRepository kinesisRepository,
      ActivityScopedNavigator navigator, LoginRepository loginRepository,
      Lazy<ABTestingsRepository> abTestingsRepository, CacheManager cacheManager,
      Context context) {
    return new MenuListPresenter(coroutineScope, navigationActionFlow, platformLinkRepository, kinesisRepository, navigator, loginRepository, abTestingsRepository, cacheManager, context);
  }

  public MenuListPresenter get(CoroutineScope coroutineScope) {
    // Every call creates a new presenter and calls get on seven providers. DoubleCheck.lazy defers
    // the AB testing repository until the presenter first asks for it, then caches it in that
    // presenter's Lazy only, so two presenters each trigger their own lookup. Providers that are
    // memoized upstream still hand each presenter the same object.
    return newInstance(coroutineScope, navigationActionFlowProvider.get(), platformLinkRepositoryProvider.get(), kinesisRepositoryProvider.get(), navigatorProvider.get(), loginRepositoryProvider.get(), DoubleCheck.lazy(abTestingsRepositoryProvider), cacheManagerProvider.get(), contextProvider.get());
  }
}
