package com.branodex.android.feature.area_settings.cities;

import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.feature.area_settings.AreaSettingsContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CitiesPresenter_Factory {
  private final Provider<AreaSettingsContract.ActionFlow> actionFlowProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  public CitiesPresenter_Factory(Provider<AreaSettingsContract.ActionFlow> actionFlowProvider,
      Provider<AreaUseCase> areaUseCaseProvider) {
    this.actionFlowProvider = actionFlowProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
  }

  public CitiesPresenter get(CoroutineScope coroutineScope, long regionId, long prefectureId,
      String prefectureName) {
    return newInstance(coroutineScope, regionId, prefectureId, prefectureName, actionFlowProvider.get(), areaUseCaseProvider.get());
  }

  public static CitiesPresenter_Factory create(
      Provider<AreaSettingsContract.ActionFlow> actionFlowProvider,
      Provider<AreaUseCase> areaUseCaseProvider) {
    return new CitiesPresenter_Factory(actionFlowProvider, areaUseCaseProvider);
  }

  public static CitiesPresenter newInstance(CoroutineScope coroutineScope, long regionId,
      long prefectureId, String prefectureName, AreaSettingsContract.ActionFlow actionFlow,
      AreaUseCase areaUseCase) {
    return new CitiesPresenter(coroutineScope, regionId, prefectureId, prefectureName, actionFlow, areaUseCase);
  }
}
