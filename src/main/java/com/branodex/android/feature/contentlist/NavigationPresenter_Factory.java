/*
 * Builds NavigationPresenter instances for Dagger from fourteen stored providers, following the
 * same three-step path as the logs presenter factory: create() or the constructor keeps the
 * providers, get() resolves them, and newInstance() calls the presenter constructor. It takes the
 * same view, location, coroutine scope, action flow and state flow types as LogsPresenter_Factory,
 * plus navigator, preference, A/B testing and area dependencies. Each get() resolves every
 * provider again and returns a new presenter, and the argument order must match across all three
 * methods.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.entity.log.Location;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationPresenter_Factory implements Factory<NavigationPresenter> {
  /**
   * Supplies the TabContentsContract.View passed first to the presenter; like every other provider
   * here, it is asked again on each get() call.
   */
  private final Provider<TabContentsContract.View> viewProvider;

  /**
   * Supplies the value that newInstance() takes as v3ChannelId; here it comes before the Location,
   * the reverse of the order in LogsPresenter_Factory, so argument lists cannot be copied between
   * the two factories by position.
   */
  private final Provider<String> stringProvider;

  private final Provider<Location> locationProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Carries suspendable Unit-returning actions in their Java form, the same element type that
   * LogsPresenter_Factory uses.
   */
  private final Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> actionFlowProvider;

  private final Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider;

  /**
   * Neither ActivityScopedNavigator nor ArticleNavigator is taken by LogsPresenter_Factory; only
   * this presenter receives them.
   */
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<ABTestingsRepository> aBTestingsRepositoryProvider;

  /**
   * Both presenters take a BranodexAdsUseCase, but only this one also takes an AreaUseCase.
   */
  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  /**
   * Stores the fourteen providers without resolving or null-checking them, so nothing is built
   * until get() runs.
   */
  public NavigationPresenter_Factory(Provider<TabContentsContract.View> viewProvider,
      Provider<String> stringProvider, Provider<Location> locationProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> actionFlowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<ABTestingsRepository> aBTestingsRepositoryProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<AreaUseCase> areaUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.stringProvider = stringProvider;
    this.locationProvider = locationProvider;
    this.scopeProvider = scopeProvider;
    this.actionFlowProvider = actionFlowProvider;
    this.stateFlowProvider = stateFlowProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.aBTestingsRepositoryProvider = aBTestingsRepositoryProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
  }

  @Override
  public NavigationPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked for values in field order
    // on each call. A provider that creates a fresh object every time gives each presenter its own
    // instance, while one that returns a shared object makes the presenters share it.
    return newInstance(viewProvider.get(), stringProvider.get(), locationProvider.get(), scopeProvider.get(), actionFlowProvider.get(), stateFlowProvider.get(), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), locationRepositoryProvider.get(), preferenceRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), aBTestingsRepositoryProvider.get(), branodexAdsUseCaseProvider.get(), areaUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same fourteen providers in the
   * same order.
   */
  public static NavigationPresenter_Factory create(Provider<TabContentsContract.View> viewProvider,
      Provider<String> stringProvider, Provider<Location> locationProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> actionFlowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<ABTestingsRepository> aBTestingsRepositoryProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<AreaUseCase> areaUseCaseProvider) {
    return new NavigationPresenter_Factory(viewProvider, stringProvider, locationProvider, scopeProvider, actionFlowProvider, stateFlowProvider, activityScopedNavigatorProvider, articleNavigatorProvider, locationRepositoryProvider, preferenceRepositoryProvider, weatherNewsRepositoryProvider, aBTestingsRepositoryProvider, branodexAdsUseCaseProvider, areaUseCaseProvider);
  }

  /**
   * Builds the presenter from values already in hand, bypassing the providers; the arguments reach
   * the NavigationPresenter constructor unchanged and in the listed order.
   */
  public static NavigationPresenter newInstance(TabContentsContract.View view, String v3ChannelId,
      Location location, CoroutineScope scope,
      MutableSharedFlow<Function1<Continuation<? super Unit>, Object>> actionFlow,
      MutableStateFlow<TabContentsContract.State> stateFlow,
      ActivityScopedNavigator activityScopedNavigator, ArticleNavigator articleNavigator,
      LocationRepository locationRepository, PreferenceRepository preferenceRepository,
      WeatherNewsRepository weatherNewsRepository, ABTestingsRepository aBTestingsRepository,
      BranodexAdsUseCase branodexAdsUseCase, AreaUseCase areaUseCase) {
    return new NavigationPresenter(view, v3ChannelId, location, scope, actionFlow, stateFlow, activityScopedNavigator, articleNavigator, locationRepository, preferenceRepository, weatherNewsRepository, aBTestingsRepository, branodexAdsUseCase, areaUseCase);
  }
}
