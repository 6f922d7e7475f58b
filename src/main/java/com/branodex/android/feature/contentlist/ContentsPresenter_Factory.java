/*
 * Builds ContentsPresenter instances from seventeen injected providers, one for each constructor
 * argument. The constructor only stores each Provider. get() then asks every provider for a value
 * and passes the results to newInstance, which calls the ContentsPresenter constructor directly.
 * create is a static shortcut to the constructor. The factory keeps no state between calls besides
 * the providers. Whether two presenters share a view, scope or flow therefore depends on whether
 * the supplied providers cache their values.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.CouponRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.HeadlineRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.ChannelContentsUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.entity.log.Location;
import com.branodex.android.util.FirebasePerformanceTraceFactory;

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

/**
 * Implements Dagger's Factory, so a component or another factory can use it wherever a Provider of
 * ContentsPresenter is expected. Every get() yields a new presenter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentsPresenter_Factory implements Factory<ContentsPresenter> {
  /**
   * The factory holds providers rather than their values, so nothing is resolved until get() runs.
   * A provider that fails is only noticed when a presenter is requested.
   */
  private final Provider<TabContentsContract.View> viewProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<Location> locationProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Function1<Continuation<? super Unit>, Object> is how a Kotlin suspend () -> Unit lambda looks
   * from Java. This shared flow therefore carries suspending actions.
   */
  private final Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> eventFlowProvider;

  /**
   * The current TabContentsContract.State arrives through a provider. Several presenters built
   * against the same caching provider therefore receive one shared state flow.
   */
  private final Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider;

  private final Provider<ChannelContentsUseCase> channelContentsUseCaseProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<HeadlineRepository> headlineRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<VideoSettingRepository> videoSettingRepositoryProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider;

  /**
   * The constructor stores its arguments without null checks. A null provider only fails, with a
   * NullPointerException, when get() calls it. Parameter order follows the ContentsPresenter
   * constructor.
   */
  public ContentsPresenter_Factory(Provider<TabContentsContract.View> viewProvider,
      Provider<String> channelIdProvider, Provider<Location> locationProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> eventFlowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<ChannelContentsUseCase> channelContentsUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<HeadlineRepository> headlineRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider) {
    this.viewProvider = viewProvider;
    this.channelIdProvider = channelIdProvider;
    this.locationProvider = locationProvider;
    this.scopeProvider = scopeProvider;
    this.eventFlowProvider = eventFlowProvider;
    this.stateFlowProvider = stateFlowProvider;
    this.channelContentsUseCaseProvider = channelContentsUseCaseProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.headlineRepositoryProvider = headlineRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.videoSettingRepositoryProvider = videoSettingRepositoryProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.firebasePerformanceTraceFactoryProvider = firebasePerformanceTraceFactoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so viewProvider is asked first and
   * firebasePerformanceTraceFactoryProvider last. If one provider throws, the later ones are never
   * called and no presenter is built.
   */
  @Override
  public ContentsPresenter get() {
    return newInstance(viewProvider.get(), channelIdProvider.get(), locationProvider.get(), scopeProvider.get(), eventFlowProvider.get(), stateFlowProvider.get(), channelContentsUseCaseProvider.get(), branodexAdsUseCaseProvider.get(), abTestingsRepositoryProvider.get(), headlineRepositoryProvider.get(), preferenceRepositoryProvider.get(), videoSettingRepositoryProvider.get(), launchRepositoryProvider.get(), couponRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), favoriteRepositoryProvider.get(), firebasePerformanceTraceFactoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor and adds no caching. Wrapping the result in a memoizing
   * provider is up to the caller.
   */
  public static ContentsPresenter_Factory create(Provider<TabContentsContract.View> viewProvider,
      Provider<String> channelIdProvider, Provider<Location> locationProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> eventFlowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<ChannelContentsUseCase> channelContentsUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<HeadlineRepository> headlineRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider) {
    return new ContentsPresenter_Factory(viewProvider, channelIdProvider, locationProvider, scopeProvider, eventFlowProvider, stateFlowProvider, channelContentsUseCaseProvider, branodexAdsUseCaseProvider, abTestingsRepositoryProvider, headlineRepositoryProvider, preferenceRepositoryProvider, videoSettingRepositoryProvider, launchRepositoryProvider, couponRepositoryProvider, weatherNewsRepositoryProvider, favoriteRepositoryProvider, firebasePerformanceTraceFactoryProvider);
  }

  /**
   * Lets callers that already hold resolved values build a presenter without providers. Its
   * parameter list must stay in step with the ContentsPresenter constructor, because get() relies
   * on this positional order.
   */
  public static ContentsPresenter newInstance(TabContentsContract.View view, String channelId,
      Location location, CoroutineScope scope,
      MutableSharedFlow<Function1<Continuation<? super Unit>, Object>> eventFlow,
      MutableStateFlow<TabContentsContract.State> stateFlow,
      ChannelContentsUseCase channelContentsUseCase, BranodexAdsUseCase branodexAdsUseCase,
      ABTestingsRepository abTestingsRepository, HeadlineRepository headlineRepository,
      PreferenceRepository preferenceRepository, VideoSettingRepository videoSettingRepository,
      LaunchRepository launchRepository, CouponRepository couponRepository,
      WeatherNewsRepository weatherNewsRepository, FavoriteRepository favoriteRepository,
      FirebasePerformanceTraceFactory firebasePerformanceTraceFactory) {
    // Creates a new ContentsPresenter on every call; nothing here caches it.
    return new ContentsPresenter(view, channelId, location, scope, eventFlow, stateFlow, channelContentsUseCase, branodexAdsUseCase, abTestingsRepository, headlineRepository, preferenceRepository, videoSettingRepository, launchRepository, couponRepository, weatherNewsRepository, favoriteRepository, firebasePerformanceTraceFactory);
  }
}
