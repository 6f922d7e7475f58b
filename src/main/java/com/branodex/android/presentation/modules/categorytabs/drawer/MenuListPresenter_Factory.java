/*
 * Builds MenuListPresenter instances for Dagger from five providers kept as fields. get() hands
 * all five to the static provideInstance, which resolves each provider and calls the presenter
 * constructor. create builds the factory itself, and newMenuListPresenter builds a presenter from
 * dependencies the caller has already resolved. The presenter constructor takes six arguments,
 * with a navigator in both the second and the last position.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.presentation.model.mapper.PlatformLinkViewMapper;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuListPresenter_Factory implements Factory<MenuListPresenter> {
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

  private final Provider<PlatformLinkViewMapper> platformLinkViewMapperProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public MenuListPresenter_Factory(Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<PlatformLinkRepository> platformLinkRepositoryProvider,
      Provider<PlatformLinkViewMapper> platformLinkViewMapperProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.platformLinkRepositoryProvider = platformLinkRepositoryProvider;
    this.platformLinkViewMapperProvider = platformLinkViewMapperProvider;
  }

  @Override
  public MenuListPresenter get() {
    // Each call to get() resolves the providers again and constructs a new presenter, so any reuse
    // of dependencies is decided by the providers, not by this factory.
    return provideInstance(kinesisRepositoryProvider, navigatorProvider, loginRepositoryProvider, platformLinkRepositoryProvider, platformLinkViewMapperProvider);
  }

  /**
   * Dependencies are resolved in argument order, as Java evaluates arguments left to right, so a
   * provider that throws stops construction before the constructor runs and later providers are
   * never asked.
   */
  public static MenuListPresenter provideInstance(Provider<KinesisRepository> kinesisRepositoryProvider, Provider<ActivityScopedNavigator> navigatorProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<PlatformLinkRepository> platformLinkRepositoryProvider, Provider<PlatformLinkViewMapper> platformLinkViewMapperProvider) {
    // The navigator provider is queried twice, once for the second and once for the sixth
    // constructor argument; the two are the same object only if that provider hands out a shared
    // instance.
    return new MenuListPresenter(kinesisRepositoryProvider.get(), navigatorProvider.get(), loginRepositoryProvider.get(), platformLinkRepositoryProvider.get(), platformLinkViewMapperProvider.get(), navigatorProvider.get());
  }

  public static MenuListPresenter_Factory create(Provider<KinesisRepository> kinesisRepositoryProvider, Provider<ActivityScopedNavigator> navigatorProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<PlatformLinkRepository> platformLinkRepositoryProvider, Provider<PlatformLinkViewMapper> platformLinkViewMapperProvider) {
    return new MenuListPresenter_Factory(kinesisRepositoryProvider, navigatorProvider, loginRepositoryProvider, platformLinkRepositoryProvider, platformLinkViewMapperProvider);
  }

  /**
   * Here both navigator arguments are passed in separately, so a caller can supply one object for
   * both positions or two different ones; no provider lookup happens.
   */
  public static MenuListPresenter newMenuListPresenter(KinesisRepository kinesisRepository, ActivityScopedNavigator navigator, LoginRepository loginRepository, PlatformLinkRepository platformLinkRepository, PlatformLinkViewMapper platformLinkViewMapper, ActivityScopedNavigator activityScopedNavigator) {
    return new MenuListPresenter(kinesisRepository, navigator, loginRepository, platformLinkRepository, platformLinkViewMapper, activityScopedNavigator);
  }
}
