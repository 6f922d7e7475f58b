/*
 * Builds HeaderVideoAdsPresenter instances. The constructor stores five providers, and get()
 * resolves them left to right, then calls newInstance, which invokes the presenter constructor.
 * create is a static alias for the constructor. The view, scope and both flows use the same
 * provider types as the other tab presenters. The presenter shares them with its siblings only
 * when the supplied providers cache their values, as the DoubleCheck providers in the tab
 * component do.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.VideoAdRepository;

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
public final class HeaderVideoAdsPresenter_Factory implements Factory<HeaderVideoAdsPresenter> {
  private final Provider<TabContentsContract.View> viewProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Function1<Continuation<? super Unit>, Object> is how a Kotlin suspend () -> Unit lambda
   * appears to Java, so this flow carries suspending actions.
   */
  private final Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> eventFlowProvider;

  private final Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider;

  private final Provider<VideoAdRepository> videoAdRepositoryProvider;

  /**
   * Stores the providers without null checks. A null provider only fails, with a
   * NullPointerException, when get() calls it.
   */
  public HeaderVideoAdsPresenter_Factory(Provider<TabContentsContract.View> viewProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> eventFlowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<VideoAdRepository> videoAdRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.scopeProvider = scopeProvider;
    this.eventFlowProvider = eventFlowProvider;
    this.stateFlowProvider = stateFlowProvider;
    this.videoAdRepositoryProvider = videoAdRepositoryProvider;
  }

  @Override
  public HeaderVideoAdsPresenter get() {
    // If any provider throws, the later ones are never called and no presenter is created.
    return newInstance(viewProvider.get(), scopeProvider.get(), eventFlowProvider.get(), stateFlowProvider.get(), videoAdRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; it adds no memoization around the factory.
   */
  public static HeaderVideoAdsPresenter_Factory create(
      Provider<TabContentsContract.View> viewProvider, Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> eventFlowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<VideoAdRepository> videoAdRepositoryProvider) {
    return new HeaderVideoAdsPresenter_Factory(viewProvider, scopeProvider, eventFlowProvider, stateFlowProvider, videoAdRepositoryProvider);
  }

  /**
   * Takes already-resolved values and caches nothing, so each call creates a separate presenter.
   */
  public static HeaderVideoAdsPresenter newInstance(TabContentsContract.View view,
      CoroutineScope scope,
      MutableSharedFlow<Function1<Continuation<? super Unit>, Object>> eventFlow,
      MutableStateFlow<TabContentsContract.State> stateFlow,
      VideoAdRepository videoAdRepository) {
    return new HeaderVideoAdsPresenter(view, scope, eventFlow, stateFlow, videoAdRepository);
  }
}
