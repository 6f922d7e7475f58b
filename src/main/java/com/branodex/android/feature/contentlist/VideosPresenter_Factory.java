/*
 * Dagger factory that builds VideosPresenter from five dependencies: a CoroutineScope, a shared
 * flow of suspending Unit actions, the state flow of TabContentsContract.State, a VideoRepository
 * and a VideoSettingRepository. get() pulls one value from each provider and hands them to
 * newInstance, which calls the presenter constructor. The flow types match those produced by the
 * TabContentsModule factories for syncFlow and stateFlow. The empty ScopeMetadata records no scope
 * for this binding.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;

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
public final class VideosPresenter_Factory implements Factory<VideosPresenter> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> flowProvider;

  private final Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider;

  private final Provider<VideoRepository> repositoryProvider;

  private final Provider<VideoSettingRepository> settingRepositoryProvider;

  public VideosPresenter_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> flowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<VideoRepository> repositoryProvider,
      Provider<VideoSettingRepository> settingRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.flowProvider = flowProvider;
    this.stateFlowProvider = stateFlowProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  @Override
  public VideosPresenter get() {
    // Providers are read in constructor-parameter order on every call, so each get() builds a new
    // VideosPresenter. Whether the dependencies it receives are shared depends on how those
    // providers are bound.
    return newInstance(scopeProvider.get(), flowProvider.get(), stateFlowProvider.get(), repositoryProvider.get(), settingRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static VideosPresenter_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> flowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<VideoRepository> repositoryProvider,
      Provider<VideoSettingRepository> settingRepositoryProvider) {
    return new VideosPresenter_Factory(scopeProvider, flowProvider, stateFlowProvider, repositoryProvider, settingRepositoryProvider);
  }

  /**
   * Builds the presenter directly from ready values, without providers. Arguments must follow the
   * VideosPresenter constructor's order.
   */
  public static VideosPresenter newInstance(CoroutineScope scope,
      MutableSharedFlow<Function1<Continuation<? super Unit>, Object>> flow,
      MutableStateFlow<TabContentsContract.State> stateFlow, VideoRepository repository,
      VideoSettingRepository settingRepository) {
    return new VideosPresenter(scope, flow, stateFlow, repository, settingRepository);
  }
}
