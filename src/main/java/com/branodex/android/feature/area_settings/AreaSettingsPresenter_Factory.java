/*
 * Builds AreaSettingsPresenter instances. The caller supplies the coroutine view scope at creation
 * time, and the other six dependencies come from providers the factory holds from construction.
 * get resolves each provider again on every call, so whether two presenters share a dependency
 * depends on how that provider caches. newInstance is the plain constructor call that both paths
 * reach.
 */
package com.branodex.android.feature.area_settings;

import android.content.Context;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AreaSettingsPresenter_Factory {
  /**
   * Each provider field is read only in get and none is resolved during construction, so building
   * the factory creates none of its dependencies.
   */
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<AreaSettingsContract.ActionFlow> actionFlowProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AreaSettingsPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AreaSettingsContract.ActionFlow> actionFlowProvider, Provider<Context> contextProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.actionFlowProvider = actionFlowProvider;
    this.contextProvider = contextProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  /**
   * Providers are resolved in parameter order, from the navigation flow to the Kinesis repository;
   * if any provider throws on get, creation stops before the presenter constructor runs.
   */
  public AreaSettingsPresenter get(CoroutineScope viewScope) {
    return newInstance(viewScope, navigationActionFlowProvider.get(), actionFlowProvider.get(), contextProvider.get(), areaUseCaseProvider.get(), locationRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static AreaSettingsPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AreaSettingsContract.ActionFlow> actionFlowProvider, Provider<Context> contextProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AreaSettingsPresenter_Factory(navigationActionFlowProvider, actionFlowProvider, contextProvider, areaUseCaseProvider, locationRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * The view scope comes first, ahead of the injected dependencies, matching the
   * AreaSettingsPresenter constructor; this static form lets a caller that already holds every
   * dependency skip the providers.
   */
  public static AreaSettingsPresenter newInstance(CoroutineScope viewScope,
      NavigationActionFlow navigationActionFlow, AreaSettingsContract.ActionFlow actionFlow,
      Context context, AreaUseCase areaUseCase, LocationRepository locationRepository,
      KinesisRepository kinesisRepository) {
    return new AreaSettingsPresenter(viewScope, navigationActionFlow, actionFlow, context, areaUseCase, locationRepository, kinesisRepository);
  }
}
